// Stand-in for the Facebook Android SDK (com.facebook:facebook-login; not served by any registry here):
// only the members the login screen calls. Facebook login is not available, so every login ends as
// "cancelled".
package com.facebook;

/** How a Facebook login ends. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
