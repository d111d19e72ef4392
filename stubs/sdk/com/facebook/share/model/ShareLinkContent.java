// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-share; not served by any registry here):
// only the members the purchase-success share button calls. Facebook sharing is not available: nothing is
// shared and every share ends as "cancelled".
package com.facebook.share.model;

import android.net.Uri;

/** A link to share. */
public final class ShareLinkContent extends ShareContent {
    private ShareLinkContent(Builder builder) {
        super(builder.contentUrl, builder.shareHashtag);
    }

    public static final class Builder {
        private Uri contentUrl;
        private ShareHashtag shareHashtag;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
