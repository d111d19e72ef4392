// Stand-in for Firebase Crashlytics' analytics event logger (not on the class path): logs an event
// through the origin logger it wraps.
package eventlogging

import crashreport.OriginEventLogger

class BlockingEventLogger(private val logger: OriginEventLogger) {
    fun logEvent(name: String, params: Map<String, Any?>) {
        logger.logEvent(name, params)
    }
}
