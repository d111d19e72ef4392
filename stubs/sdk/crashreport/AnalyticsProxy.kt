// Stand-in for Firebase Crashlytics' deferred analytics proxy (not on the class path): holds the
// breadcrumb handlers registered before analytics is available, then the receiver and logger.
package crashreport

import eventlogging.BlockingEventLogger
import eventlogging.BreadcrumbHandler
import eventlogging.BreadcrumbReceiver

class AnalyticsProxy {
    @JvmField val breadcrumbHandlers: MutableList<BreadcrumbHandler> = ArrayList()
    @JvmField var breadcrumbSource: BreadcrumbReceiver? = null
    @JvmField var eventLogger: BlockingEventLogger? = null
}
