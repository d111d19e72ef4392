package app.callbacks

/** Work waiting for an open database; SwitchingCallback.apply finishes it. */
fun interface Pending {
    fun finish()
}
