package callbacks

/**
 * What the home screen (MainActivity) offers the screens it hosts.
 */
interface MainScreenCallbacks {
    /** Drops any screens stacked over the tabs and shows the start tab for the startup state. */
    fun onShowInitialScreen()
}
