// Stand-in for Firebase Remote Config's fetch metadata store (com.google.firebase:firebase-config, not served): the
// shared preferences that hold the last fetch's status and time, and the lock that guards them.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;
    public final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences frcMetadata) {
        this.frcMetadata = frcMetadata;
    }
}
