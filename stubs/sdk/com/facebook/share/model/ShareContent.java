// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-share; not served by any registry here):
// only the members the purchase-success share button calls. Facebook sharing is not available: nothing is
// shared and every share ends as "cancelled".
package com.facebook.share.model;

import android.net.Uri;

/** Content to share: a link and a hashtag. */
public abstract class ShareContent {
    private final Uri contentUrl;
    private final ShareHashtag shareHashtag;

    protected ShareContent(Uri contentUrl, ShareHashtag shareHashtag) {
        this.contentUrl = contentUrl;
        this.shareHashtag = shareHashtag;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public ShareHashtag getShareHashtag() {
        return shareHashtag;
    }
}
