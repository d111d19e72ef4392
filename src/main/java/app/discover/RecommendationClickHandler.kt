/*
 * Click action for the recommendations view. It is used as a no-argument function, and when
 * invoked it starts RecommendationActivity for a result, flagged as opened from discover, with a
 * slide transition.
 */
package app.discover

import base.BaseActivity
import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import app.discover.DiscoverRecommendationsView as RecommendationView

class RecommendationClickHandler(private val owner: RecommendationView) : () -> Unit {
    override fun invoke() {
        // Throws ClassCastException unless the owner view's context is itself a BaseActivity and
        // not a wrapper around one.
        val activity = owner.context as BaseActivity
        val intent = Intent(
            activity,
            RecommendationActivity::class.java
        )
        intent.putExtra("IS_FROM_DISCOVER", true)
        // The outcome is delivered to this activity's onActivityResult under request code 656.
        activity.startActivityForResult(intent, 656)
        activity.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
