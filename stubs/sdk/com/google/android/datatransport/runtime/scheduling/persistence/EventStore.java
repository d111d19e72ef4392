// Stand-in for Firebase's datatransport runtime (com.google.android.datatransport:transport-runtime), which is not
// on the class path. Where events wait for upload. Called members only.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    /** The next events waiting for upload to the given destination. */
    Iterable<PersistedEvent> loadBatch(TransportContext transportContext);
}
