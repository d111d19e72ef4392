package handlers

/** Holds the error callback that DispatchRunnable's fallback branch runs. */
interface ErrorHandler {
    /** Told that an error happened. */
    fun interface Listener {
        fun onError()
    }
}
