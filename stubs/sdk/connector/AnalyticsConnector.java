// Stand-in for Firebase Analytics' connector interface (com.google.firebase:firebase-analytics-connector; Firebase is not
// served by any registry here): called members only.
package connector;

/** Lets other Firebase SDKs listen to the analytics events of one origin. */
public interface AnalyticsConnector {
    /** Registers [listener] for events of [origin]; the handle to unregister it, or null when none can be registered. */
    Object registerAnalyticsConnectorListener(String origin, Object listener);
}
