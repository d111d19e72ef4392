// Stand-in for Firebase Remote Config's config cache (com.google.firebase:firebase-config, not served): keeps the
// last config put into it, in memory.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    private ConfigContainer container;

    /** Stores the container; the task completes with it. */
    public synchronized Task<ConfigContainer> put(ConfigContainer configContainer) {
        this.container = configContainer;
        return Tasks.forResult(configContainer);
    }
}
