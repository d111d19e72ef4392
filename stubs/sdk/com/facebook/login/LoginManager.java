// Stand-in for the Facebook Android SDK (com.facebook:facebook-login; not served by any registry here):
// only the members the login screen calls. Facebook login is not available, so every login ends as
// "cancelled".
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/** Starts Facebook logins; each one reports "cancelled" to the callback registered last. */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {}

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** The login can't run here: the callback hears onCancel on the main thread. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> target = callback;
        callback = null;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(target::onCancel);
        }
    }
}
