// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-share; not served by any registry here):
// only the members the purchase-success share button calls. Facebook sharing is not available: nothing is
// shared and every share ends as "cancelled".
package com.facebook.share.model;

/** A hashtag shown with shared content. */
public final class ShareHashtag {
    private final String hashtag;

    private ShareHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public String getHashtag() {
        return hashtag;
    }

    public static final class Builder {
        private String hashtag;

        public Builder setHashtag(String hashtag) {
            this.hashtag = hashtag;
            return this;
        }

        public ShareHashtag build() {
            return new ShareHashtag(hashtag);
        }
    }
}
