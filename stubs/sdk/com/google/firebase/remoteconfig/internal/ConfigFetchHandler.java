// Stand-in for Firebase Remote Config's fetch handler (com.google.firebase:firebase-config, not served). Only its
// metadata store is used here.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata) {
        this.frcMetadata = frcMetadata;
    }
}
