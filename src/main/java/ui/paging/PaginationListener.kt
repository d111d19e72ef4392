package ui.paging

/** Told by a paging list when more rows are wanted and when the list is scrolled. */
interface PaginationListener {
    /** The next page should be loaded. */
    fun onLoadMore() {}

    /** The list was scrolled by more than a few pixels. */
    fun onNearEnd() {}
}
