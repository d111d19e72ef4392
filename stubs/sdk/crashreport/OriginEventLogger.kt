// Stand-in for Firebase Crashlytics' origin event logger (not on the class path): logs analytics
// events under the Crashlytics origin. The analytics connector stand-in takes no events, so they go
// to the Android log.
package crashreport

import android.util.Log
import connector.AnalyticsConnector

class OriginEventLogger(private val connector: AnalyticsConnector) {
    fun logEvent(name: String, params: Map<String, Any?>) {
        Log.d("FirebaseCrashlytics", "Logging event $name to Firebase Analytics with params $params")
    }
}
