// Stand-in for Firebase's datatransport runtime (com.google.android.datatransport:transport-runtime), which is not
// on the class path. An event as kept in the event store, waiting for upload. Called members only.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

public final class PersistedEvent {
    private final long id;
    private final TransportContext transportContext;

    public PersistedEvent(long id, TransportContext transportContext) {
        this.id = id;
        this.transportContext = transportContext;
    }
}
