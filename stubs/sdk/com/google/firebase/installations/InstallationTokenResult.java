// Stand-in for Firebase Installations' token result (com.google.firebase:firebase-installations, not served). Only
// what the app calls: the auth token a Remote Config fetch sends.
package com.google.firebase.installations;

/** An installation auth token. */
public abstract class InstallationTokenResult {
    public abstract String getToken();
}
