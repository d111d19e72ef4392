// Stand-in for Firebase Remote Config's fetched-config holder (com.google.firebase:firebase-config, not served).
// Nothing of it is called here; it is only passed from a fetch response to the cache.
package com.google.firebase.remoteconfig.internal;

/** One set of fetched config values. */
public class ConfigContainer {
}
