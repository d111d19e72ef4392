// Stand-in for the Facebook Android SDK (com.facebook:facebook-login; not served by any registry here):
// only the members the login screen calls. Facebook login is not available, so every login ends as
// "cancelled".
package com.facebook;

import android.content.Intent;

/** Routes activity results to the login callbacks; no result belongs to Facebook here. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {}

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
