package analytics

import android.content.Context
import android.util.Log

/**
 * The app's event tracker. Each tracked event, with its properties, is written to the log and kept
 * in a short in-memory history ([recorded]); user properties (push and newsletter opt-in) are kept
 * in [userProperties]. Nothing is sent to the server.
 */
object Analytics {
    private const val TAG = "Analytics"
    private const val HISTORY_SIZE = 100

    /** The screens that report themselves to the tracker. */
    enum class Screen {
        DISCOVER,
    }

    /** One tracked event: its name and properties, in the order they were given. */
    data class Event(val name: String, val properties: Map<String, Any?>)

    @JvmField
    val instance: Analytics = this

    /** The application context, set once at start by [init]. */
    @JvmStatic
    lateinit var appContext: Context
        private set

    private val history = ArrayDeque<Event>()
    private val properties = LinkedHashMap<String, Any?>()

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun trackEvent(event: AnalyticsEvent) = record(event.name, emptyMap())

    @JvmStatic
    fun trackEvent(event: AnalyticsEvent, properties: Map<String, Any?>) = record(event.name, properties)

    @JvmStatic
    fun trackEvent(event: AnalyticsEvent, key: String, value: Any?) = record(event.name, mapOf(key to value))

    @JvmStatic
    fun track(event: AnalyticsEvent) = trackEvent(event)

    @JvmStatic
    fun track(event: AnalyticsEvent, properties: Map<String, Any?>) = trackEvent(event, properties)

    @JvmStatic
    fun track(event: AnalyticsEvent, key: String, value: Any?) = trackEvent(event, key, value)

    @JvmStatic
    fun trackScreen(event: AnalyticsEvent) = trackEvent(event)

    @JvmStatic
    fun trackScreen(event: AnalyticsEvent, properties: Map<String, Any?>) = trackEvent(event, properties)

    @JvmStatic
    fun trackScreen(event: AnalyticsEvent, key: String, value: Any?) = trackEvent(event, key, value)

    @JvmStatic
    fun trackSingleProperty(event: AnalyticsEvent, key: String, value: Any?) = trackEvent(event, key, value)

    /** One step of the wallet onboarding: the page shown and how the user moved on from it. */
    @JvmStatic
    fun eventWalletOnboarding(userId: String?, page: String?, type: String?) =
        record("WALLET_ONBOARDING", mapOf("User_Id" to userId, "Page" to page, "Type" to type))

    /** The user turned push notifications on or off. */
    @JvmStatic
    fun trackNotificationsChanged(enabled: Boolean) = setUserProperty("Push_Notifications", enabled)

    /** The user subscribed to or unsubscribed from the newsletter. */
    @JvmStatic
    fun trackNewsletter(enabled: Boolean) = setUserProperty("Newsletter", enabled)

    /** The events tracked so far, oldest first; at most the last 100. */
    @JvmStatic
    @Synchronized
    fun recorded(): List<Event> = history.toList()

    /** The user properties set so far. */
    @JvmStatic
    @Synchronized
    fun userProperties(): Map<String, Any?> = LinkedHashMap(properties)

    @Synchronized
    private fun record(name: String, properties: Map<String, Any?>) {
        val event = Event(name, LinkedHashMap(properties))
        if (history.size == HISTORY_SIZE) history.removeFirst()
        history.addLast(event)
        Log.d(TAG, if (properties.isEmpty()) name else "$name $properties")
    }

    /** Sets every key of [values] as a user property. */
    fun setUserProperties(values: org.json.JSONObject) {
        values.keys().forEach { key -> setUserProperty(key, values.opt(key)) }
    }

    @Synchronized
    private fun setUserProperty(key: String, value: Any?) {
        properties[key] = value
        Log.d(TAG, "user property $key = $value")
    }
}
