// Stand-in for Firebase Remote Config's fetch handler (com.google.firebase:firebase-config, not served). Its metadata
// store, the fetched-config cache, the executor the fetch continues on, and the backend fetch, which fails in this
// build: no Remote Config backend is reachable from it.
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import java.util.Date;
import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    public final ConfigMetadataClient frcMetadata;
    public final Executor executor;
    public final ConfigCacheClient fetchedConfigsCache;

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata) {
        this(frcMetadata, Runnable::run, new ConfigCacheClient());
    }

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata, Executor executor, ConfigCacheClient fetchedConfigsCache) {
        this.frcMetadata = frcMetadata;
        this.executor = executor;
        this.fetchedConfigsCache = fetchedConfigsCache;
    }

    /** Fetches the configs for the installation from the backend; always fails in this build. */
    public FetchResponse fetchFromBackend(String installationId, String installationToken, Date currentTime)
            throws FirebaseRemoteConfigException {
        throw new FirebaseRemoteConfigClientException("The Remote Config backend is not available in this build.");
    }

    /** The outcome of a backend fetch: status 0 means new configs were fetched. */
    public static class FetchResponse {
        private final int status;
        private final ConfigContainer fetchedConfigs;

        FetchResponse(int status, ConfigContainer fetchedConfigs) {
            this.status = status;
            this.fetchedConfigs = fetchedConfigs;
        }

        public int getStatus() {
            return status;
        }

        public ConfigContainer getFetchedConfigs() {
            return fetchedConfigs;
        }
    }
}
