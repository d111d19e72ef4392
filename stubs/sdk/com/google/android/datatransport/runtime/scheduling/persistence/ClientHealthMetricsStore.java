// Stand-in for Firebase's datatransport runtime (com.google.android.datatransport:transport-runtime), which is not
// on the class path. Counts the events that were dropped, by reason and log source. Called members only.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface ClientHealthMetricsStore {
    void recordLogEventDropped(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource);
}
