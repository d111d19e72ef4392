// Stand-in for Firebase Cloud Messaging's entry point (com.google.firebase:firebase-messaging; the real one needs
// Firebase's app, installations and transport libraries and a Google server). Push messaging can't be had here:
// every request fails the way the real SDK fails when the messaging service can't be reached
// (IOException "SERVICE_NOT_AVAILABLE"). Called members only.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** The device's push token. There is no messaging service to issue one. */
    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    /** Subscribes the device to a topic. There is no messaging service to subscribe with. */
    public Task<Void> subscribeToTopic(String topic) {
        if (topic == null || topic.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
