// Stand-in for Firebase's datatransport logging helper (not on the class path): writes to the Android log.
package transport

import android.util.Log

object TransportLogging {
    private const val TAG = "TransportRuntime"

    @JvmStatic
    fun info(format: String, arg: Any?) {
        Log.i(TAG, String.format(format, arg))
    }

    @JvmStatic
    fun debug(tag: String, format: String, arg: Any?) {
        Log.d("$TAG.$tag", String.format(format, arg))
    }

    @JvmStatic
    fun error(tag: String, message: String, e: Throwable?) {
        Log.e("$TAG.$tag", message, e)
    }
}
