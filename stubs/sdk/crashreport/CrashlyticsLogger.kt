// Stand-in for Firebase Crashlytics' logger (not on the class path): writes to the Android log.
package crashreport

import android.util.Log

class CrashlyticsLogger private constructor() {
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun warn(message: String, e: Throwable?) {
        Log.w(TAG, message, e)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        @JvmStatic
        val instance = CrashlyticsLogger()
    }
}
