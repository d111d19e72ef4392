package app.db.dao

import search.SearchFilter

/**
 * The app's startup state: whether the app settings have been loaded (mainui.MainModel
 * .fetchStartupState) and the search filter in force.
 */
object StartupState {

    enum class Status {
        /** The app settings are being loaded. */
        LOADING,

        /** Loading failed; the settings stored by an earlier start are in use. */
        RESTORING,

        /** The app settings of this start are loaded. */
        READY,

        /** Loading failed and no earlier settings are stored. */
        FAILED;

        fun isReady(): Boolean = this == READY

        fun isRestoring(): Boolean = this == RESTORING
    }

    @Volatile
    @JvmStatic
    var status: Status = Status.LOADING

    /** The same as [status]. */
    val current: Status
        get() = status

    /** The filter in force when none was chosen. */
    @JvmStatic
    val defaultFilter = SearchFilter()

    /** The filter in force. */
    @Volatile
    var currentFilter: SearchFilter = defaultFilter
        private set

    @JvmStatic
    fun setFilter(filter: SearchFilter) {
        currentFilter = filter
    }
}
