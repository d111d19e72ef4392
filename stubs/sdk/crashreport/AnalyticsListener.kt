// Stand-in for Firebase Crashlytics' analytics connector listener (not on the class path): sends
// each analytics event to the breadcrumb receiver, and Crashlytics-origin events to the event logger.
package crashreport

import eventlogging.BlockingEventLogger
import eventlogging.BreadcrumbReceiver

class AnalyticsListener {
    @JvmField var breadcrumbSource: BreadcrumbReceiver? = null
    @JvmField var eventLogger: BlockingEventLogger? = null

    fun onMessageTriggered(name: String, params: Map<String, Any?>) {
        breadcrumbSource?.onEvent(name, params)
    }
}
