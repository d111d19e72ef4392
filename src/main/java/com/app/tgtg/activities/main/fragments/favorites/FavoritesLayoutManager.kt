package com.app.tgtg.activities.main.fragments.favorites

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.favoriteitems.FavoritesFragment

internal class FavoritesLayoutManager(
    private val pagingAdapter: FavoritesFragment,
    context: Context,
) : LinearLayoutManager(context) {

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)

        // Only proceeds while the fragment allows loading another page.
        if (pagingAdapter.shouldLoadMore.not()) {
            return
        }

        val lastCompleteVisiblePosition = findLastCompletelyVisibleItemPosition()

        // A negative position from findLastCompletelyVisibleItemPosition() gives nothing to compare, so no page is requested.
        if (lastCompleteVisiblePosition < 0) {
            return
        }

        val dataIndex = lastCompleteVisiblePosition - findFirstVisibleItemPosition() + 1
        // Holds when the findLastCompletelyVisibleItemPosition() position is at or past findFirstVisibleItemPosition(). Clearing shouldLoadMore first stops
        // later layout passes from requesting the same page again.
        if (dataIndex > 0) {
            pagingAdapter.shouldLoadMore = false
            pagingAdapter.loadNextPage()
        }
    }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
