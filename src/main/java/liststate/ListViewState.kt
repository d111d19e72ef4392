package liststate

/** What a filtered item list shows: [mode] 1 is the list of items itself. */
class ListViewState(@JvmField val mode: Int)
