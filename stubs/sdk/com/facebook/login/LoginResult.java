// Stand-in for the Facebook Android SDK (com.facebook:facebook-login; not served by any registry here):
// only the members the login screen calls. Facebook login is not available, so every login ends as
// "cancelled".
package com.facebook.login;

import com.facebook.AccessToken;

/** A successful Facebook login: its access token. */
public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
