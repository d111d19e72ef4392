// Stand-in for Firebase's datatransport runtime (com.google.android.datatransport:transport-runtime), which is not
// on the class path. Runs a block of work while holding the event store's lock.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    /** Work that must run while the lock is held. */
    interface CriticalSection<T> {
        T execute();
    }

    <T> T runCriticalSection(CriticalSection<T> criticalSection);
}
