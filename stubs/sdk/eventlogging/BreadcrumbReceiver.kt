// Stand-in for Firebase Crashlytics' breadcrumb receiver (not on the class path): passes each
// analytics event on, as a breadcrumb, to the handlers registered with it.
package eventlogging

fun interface BreadcrumbHandler {
    fun handleBreadcrumb(breadcrumb: String)
}

class BreadcrumbReceiver {
    private val handlers = ArrayList<BreadcrumbHandler>()

    @Synchronized
    fun registerHandler(handler: BreadcrumbHandler) {
        handlers.add(handler)
    }

    @Synchronized
    fun onEvent(name: String, params: Map<String, Any?>) {
        val breadcrumb = "\$A\$:" + org.json.JSONObject(mapOf("name" to name, "parameters" to org.json.JSONObject(params)))
        for (handler in handlers) {
            handler.handleBreadcrumb(breadcrumb)
        }
    }
}
