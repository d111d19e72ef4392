package social

import android.content.Intent

/**
 * Hands activity results to the callbacks registered for their request codes (a share dialog
 * registers one, the screen forwards its onActivityResult here).
 */
class ActivityResultCallbacks {

    fun interface Callback {
        fun onActivityResult(resultCode: Int, data: Intent?): Boolean
    }

    private val callbacks = HashMap<Int, Callback>()

    fun registerCallback(requestCode: Int, callback: Callback) {
        callbacks[requestCode] = callback
    }

    fun unregisterCallback(requestCode: Int) {
        callbacks.remove(requestCode)
    }

    /** True when a registered callback took the result. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        callbacks[requestCode]?.onActivityResult(resultCode, data) ?: false
}
