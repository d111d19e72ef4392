package logging

import android.util.Log

/**
 * The app's debug log, written to logcat under the tag "AppLogger".
 */
object AppLogger {
    private const val TAG = "AppLogger"

    @JvmField
    val instance: AppLogger = this

    @JvmField
    val logger: AppLogger = this

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun log(message: String) = debug(message)

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }
}
