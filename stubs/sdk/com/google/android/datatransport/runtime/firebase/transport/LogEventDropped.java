// Stand-in for Firebase's datatransport runtime (com.google.android.datatransport:transport-runtime), which is not
// on the class path. Why events of a log source were dropped. Called members only.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    private LogEventDropped() {
    }

    /** The reasons the runtime counts dropped events under (the spelling of INVALID_PAYLOD is the library's). */
    public enum Reason {
        REASON_UNKNOWN,
        MESSAGE_TOO_OLD,
        CACHE_FULL,
        PAYLOAD_TOO_BIG,
        MAX_RETRIES_REACHED,
        INVALID_PAYLOD,
        SERVER_ERROR
    }
}
