/*
 * Click handler for a bucket row. It reads the row's bucket and packs its display type, title and
 * filler type into an intent for BrowseBucketActivity. It then starts that activity from the
 * Activity behind the row's context, with a right-to-left slide.
 */
package app.discover

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.model.remote.discover.response.DiscoverBucketAttrs
import dagger.hilt.android.internal.managers.FragmentComponentManager

class BucketClickHandler (
    private val holder: BucketRowView
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val bucket = holder.bucket
        val intent = Intent(holder.context, BrowseBucketActivity::class.java)
        // The extra keys are the DiscoverBucketAttrs constant names, so the receiving screen must
        // read them by the same names.
        intent.putExtra(DiscoverBucketAttrs.DISPLAY_TYPE.name, bucket.displayType)
        intent.putExtra(DiscoverBucketAttrs.TITLE.name, bucket.bucketTitle)
        intent.putExtra(DiscoverBucketAttrs.FILLER_TYPE.name, bucket.fillerType)
        // The cast throws if findActivity returns something other than an Activity.
        val activity = FragmentComponentManager.findActivity(holder.context) as Activity
        activity
            .startActivity(intent)
        activity
            .overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
