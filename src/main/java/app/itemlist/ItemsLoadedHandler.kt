/*
 * Handles each page of loaded items for ManufacturerFragment. It stops the refresh spinner and
 * removes the loading footer. It then decides from the page size and page counters whether paging
 * has ended. A non-empty page is appended and the list shown, while an empty first page gets a
 * placeholder row. The fragment's allSoldOut flag is carried across pages and drives the sold-out
 * screen event.
 */
package app.itemlist

import android.view.View
import analytics.Analytics
import analytics.AnalyticsEvent
import items.ItemViewData

class ItemsLoadedHandler(val viewModel: ManufacturerFragment) : (List<ItemViewData>) -> Unit {
    override fun invoke(list: List<ItemViewData>) {
        viewModel.binding!!.swipeRefreshLayout.setRefreshing(false)
        with(viewModel.adapter) {
            removeLoadingFooter()

            // Example: with a page size of 20, a page of 12 items marks the last page; so does
            // reaching maxPage even with a full page.
            if (list.size < viewModel.pagingState().pageSize || viewModel.pagingState().currentPage >= viewModel.pagingState().maxPage) {
                viewModel.pagingState().isLastPage = true
                viewModel.adapter.showExtraContent = true
            }

            if (list.isNotEmpty()) {
                addItems(list)

                viewModel.binding!!.itemsHeader.visibility = View.VISIBLE
                viewModel.binding!!.itemsRecyclerView.visibility = View.VISIBLE
                viewModel.binding!!.placeholderView.visibility = View.GONE

                // allSoldOut is only ever cleared here, once any loaded item has stock, so it
                // stays false for later pages; the !! throws if an item or its count is null.
                if (viewModel.allSoldOut) {
                    for (itemViewData in list) {
                        if (itemViewData.item?.itemsAvailable!! > 0) {
                            viewModel.allSoldOut = false
                            break
                        }
                    }
                }

                // The event fires only when everything loaded is sold out and no further page can
                // follow.
                if (viewModel.allSoldOut) {
                    // send event if everything loaded is sold out and there are no more pages
                    if (viewModel.pagingState().isLastPage) Analytics.instance.track(AnalyticsEvent.SCREEN_SOLDOUT_DELIVERY)
                }
            }
            else {
                // add sold out item
                if (viewModel.pagingState().currentPage == viewModel.pagingState().startPage + 1) {
                    viewModel.soldOutShown = true
                    // A null item makes ItemListAdapter hide the card and show the additional
                    // content and tooltip instead.
                    addItems(listOf(ItemViewData(null, ItemType.WELCOME_ELEMENTS)))
                    viewModel.binding!!.itemsHeader.visibility = View.VISIBLE
                    viewModel.binding!!.itemsRecyclerView.visibility = View.VISIBLE
                    viewModel.binding!!.placeholderView.visibility = View.GONE

                    Analytics.instance.track(AnalyticsEvent.SCREEN_SOLDOUT_DELIVERY)
                }
            }
        }
    }
}
