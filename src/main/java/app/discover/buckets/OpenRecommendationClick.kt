/*
 * The click action for the recommendation card's button. It starts RecommendationActivity for a
 * result, with IS_FROM_DISCOVER set to true, and slides the new screen in from the right.
 */
package app.discover.buckets

import android.content.Intent
import android.view.View
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity

class OpenRecommendationClick(
        private val itemViewHolder: RecommendationBucketItem.RecommendationViewHolder
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        // The card's context must be a BaseActivity; any other context throws on this cast.
        val recommendationActivity = (itemViewHolder.itemView.context as BaseActivity).run {
            Intent(this, RecommendationActivity::class.java)
        }
        recommendationActivity.putExtra("IS_FROM_DISCOVER", true)
        (itemViewHolder.itemView.context as BaseActivity).apply {
            // 656 is the request code the result comes back with. The transition override follows
            // the start call so that it applies to this launch.
            startActivityForResult(
                    recommendationActivity,
                    656
            )
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }

    }
}
