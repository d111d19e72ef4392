// Stand-in for the Facebook Android SDK (com.facebook:facebook-login; not served by any registry here):
// only the members the login screen calls. Facebook login is not available, so every login ends as
// "cancelled".
package com.facebook;

/** A failed Facebook call. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
