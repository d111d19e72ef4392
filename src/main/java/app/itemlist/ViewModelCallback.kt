/*
 * Forwards the paging listener's load-more signal to the fragment's loadItems.
 */
package app.itemlist

import ui.paging.PaginationListener as PagingListener

class ViewModelCallback(val viewModel: ManufacturerFragment) : PagingListener {
    override fun onLoadMore() {
        viewModel.loadItems()
    }
}
