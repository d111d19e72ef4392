package ui.paging

/** The owner of a [LoadMoreAdapter], handed to its view holders; sub-interfaces add the row callbacks. */
interface AdapterCallback
