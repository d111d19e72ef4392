/*
 * Applies loaded items to the favourites screen: stops the pull-to-refresh spinner, replaces the
 * adapter contents, and toggles content, empty-state and action-button visibility.
 */
package app.favoriteitems

import android.view.View
import app.config.AppConfig

/** Invoked when adapter data is ready. */
class ListLoadedHandler(private val fragment: FavoritesFragment) : (List<Any>) -> Unit {
    override fun invoke(items: List<Any>) {
        fragment.binding.fragmentRefresh.isRefreshing = false
        if (items.isNotEmpty()) {
            fragment.adapter.clear()
            // In Auto_Favourite mode an AutoFavoriteHeaderItem is prepended, so three items become
            // a four-element list.
            val finalItems = if (AppConfig.favoritesMode() == "Auto_Favourite") {
                val markerItem = AutoFavoriteHeaderItem()
                listOf(markerItem) + items
            } else {
                items
            }
            fragment.adapter.addItems(finalItems)

            fragment.binding.contentView.visibility = View.VISIBLE

            // A short page, such as 5 items with pageSize 20, or a page at or past
            // prefetchThreshold sets reachedPageLimit.
            if (items.size < fragment.viewModel.pageSize || fragment.viewModel.currentPage >= fragment.viewModel.prefetchThreshold) {
                fragment.viewModel.reachedPageLimit = true
            }

            fragment.binding.emptyState.emptyStateView.visibility = View.GONE
            fragment.binding.contentView.visibility = View.VISIBLE

            // hide action button in case of auto-favourites
            if (AppConfig.favoritesMode() == "Auto_Favourite") {
                fragment.binding.actionButton.visibility = View.GONE
            } else {
                fragment.binding.actionButton.visibility = View.VISIBLE
            }

            fragment.setPaginationLoading(isPaginationLoading = false)
        } else if (fragment.viewModel.currentPage == 1) {
            fragment.showEmptyState()
        }
    }
}
