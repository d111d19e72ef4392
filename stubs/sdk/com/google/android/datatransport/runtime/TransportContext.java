// Stand-in for Firebase's datatransport runtime (com.google.android.datatransport:transport-runtime), which is not
// on the class path. The destination of a batch of events: backend name and priority. Called members only.
package com.google.android.datatransport.runtime;

public final class TransportContext {
    private final String backendName;
    private final int priority;

    public TransportContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "TransportContext(" + backendName + ", " + priority + ")";
    }
}
