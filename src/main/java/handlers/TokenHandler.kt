package handlers

/** Holds the success callback that SwitchRunnable kind 14 runs. */
interface TokenHandler {
    /** Told that the token step succeeded. */
    fun interface Listener {
        fun onSuccess()
    }
}
