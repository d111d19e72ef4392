/*
 * Shared click listener that picks its action from an integer kind and casts the stored target to
 * the type that kind expects. Kind 0 lowers the checkout quantity, 1 hides the main screen's
 * tooltip and tells its presenter, 2 opens the help topic screen with a slide animation, and 3
 * toggles a recommendation collection time. Any other value sets a sad feedback rating. If the
 * target does not match its kind, the cast fails at click time.
 */
package app.checkout

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import app.checkout.address.FeedbackBottomSheet
import app.main.MainView2
import app.recommendation.ui.RecommendationSelectorCollectionTimeView
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.model.remote.feedback.FeedbackRating
import morestuff.MoreStuffFragment

class DispatchClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val owner = target as CheckoutFragment
                // Passes selectedQuantity minus one to setQuantity, so 3 becomes 2.
                owner.setQuantity(owner.selectedQuantity - 1)
            }
            1 -> {
                val owner = target as MainView2
                // Hiding is skipped when the container is not found, but the presenter is still
                // notified.
                val tooltipContainer = owner.findCachedView<View>(R.id.mnuTooltipContainer) as FrameLayout?
                if (tooltipContainer != null) {
                    tooltipContainer.visibility = View.GONE
                }
                owner.presenter.onTooltipClosed()
            }
            2 -> {
                val owner = target as MoreStuffFragment
                val activity = owner.requireActivity()
                activity.startActivity(Intent(activity, ChooseTopicActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            3 -> {
                val owner = target as RecommendationActivity
                // The clicked view itself must be a RecommendationSelectorCollectionTimeView, or
                // the cast fails.
                owner.toggleCollectionTime(view as RecommendationSelectorCollectionTimeView)
            }
            else -> {
                val owner = target as FeedbackBottomSheet
                owner.setRating(FeedbackRating.SAD)
            }
        }
    }
}
