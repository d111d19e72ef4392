// Stand-in for the Facebook Android SDK (com.facebook.android:facebook-share; not served by any registry here):
// only the members the purchase-success share button calls. Facebook sharing is not available: nothing is
// shared and every share ends as "cancelled".
package com.facebook.share;

/** What a share produces. */
public interface Sharer {
    /** The result of a finished share; none is ever produced here. */
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
