/*
 * A callable bound to a BrowseBucketActivity that presents itself as a one-argument reference to
 * that activity's favoriteAdded(Item). When it is invoked with an item, it reacts only if the item
 * is now marked favorite.
 */
package app.discover.buckets

import analytics.Analytics
import analytics.AnalyticsEvent
import app.callbacks.HideOrToastRunnable
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlin.jvm.internal.FunctionReference

class BrowseBucketFavoriteAdded(
    bucketActivity: BrowseBucketActivity
) : FunctionReference(
    1,
    bucketActivity,
    BrowseBucketActivity::class.java,
    "favoriteAdded",
    "favoriteAdded(Lcom/app/tgtg/model/remote/item/response/Item;)V",
    0
), Function1<Item, Any?> {

    override fun invoke(item: Item) {
        val activity = receiver as BrowseBucketActivity
        // An item whose favorite flag is false returns with no effect, so no event is tracked and
        // nothing is posted.
        if (item.favorite) {

            Analytics.instance.trackEvent(
                    AnalyticsEvent.ACTION_ADD_TO_FAVORITES,
                    "Source", "Discover_Bucket"
            )

            // This is posted through runOnUiThread so the runnable touches the activity on the
            // main thread, whatever thread invoke runs on; 8 is passed through as given.
            activity.runOnUiThread(
                HideOrToastRunnable(activity, 8)
            )
        }
    }
}
