// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-share; not served by any registry here):
// only the members the purchase-success share button calls. Facebook sharing is not available: nothing is
// shared and every share ends as "cancelled".
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/**
 * The share dialog. Nothing can be shared here: show() shares nothing and the registered callback
 * is told the share was cancelled (on the main thread, so a callback registered right after show()
 * hears it too).
 */
public class ShareDialog {
    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareContent content) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null && !activity.isFinishing()) {
                callback.onCancel();
            }
        });
    }

    /** callbackManager routes activity results to the dialog; none come from this stand-in. */
    public void registerCallback(Object callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }
}
