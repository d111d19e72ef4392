// Stand-in for Firebase Remote Config's client-side failure (com.google.firebase:firebase-config, not served).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigClientException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigClientException(String detailMessage) {
        super(detailMessage);
    }

    public FirebaseRemoteConfigClientException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
