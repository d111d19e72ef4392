// Stand-in for the Braze SDK's logger (com.braze:android-sdk-base, not served): writes to the Android log.
package com.braze.support;

import android.util.Log;

public final class BrazeLogger {
    private BrazeLogger() {
    }

    /** The log tag the SDK uses for a class. */
    public static String getBrazeLogTag(Class<?> classForTag) {
        return "Braze." + classForTag.getSimpleName();
    }

    public static int d(String tag, String message) {
        return Log.d(tag, message);
    }
}
