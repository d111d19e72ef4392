package app.callbacks

/** Something holding a completion callback; DispatchRunnable kind 0 fires it. */
interface CallbackHolder {
    val callback: Callback

    fun interface Callback {
        fun onComplete()
    }
}
