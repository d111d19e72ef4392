/*
 * Shows one feedback option as an icon on a background, drawn as selected when a chosen rating
 * equals the rating this button stands for. feedbackRating holds this button's own rating.
 * setupViews takes the chosen rating, and setIcon and setButton each compare it against
 * feedbackRating. At construction the views are set up at once only if a layout pass has already
 * finished.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import databinding.FeedbackButtonBinding
import app.checkout.address.ResetRatingOnLayoutListener

class UserFeedbackButton(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {

    /**
     * Inflated with attachToParent true, so the feedback layout becomes a child of this
     * LinearLayout.
     */
    var binding: FeedbackButtonBinding =
        FeedbackButtonBinding.inflate(LayoutInflater.from(context), this, true)

    var feedbackContext = FeedbackContext.DEFAULT
    var feedbackRating = FeedbackRating.NONE

    init {
        // Passing feedbackRating itself makes the chosen rating equal the button's own rating, so
        // the background comes out green.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            setupViews(feedbackRating)
        } else {
            // set the views up once the first layout has happened
            addOnLayoutChangeListener(ResetRatingOnLayoutListener(this))
        }
    }

    private fun setButton(newRateType: FeedbackRating) {
        val button = when {
            // Green only when the chosen rating equals this button's rating (for example both
            // NEUTRAL); any other rating gives white.
            newRateType == feedbackRating -> {
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.feedback_button_green,
                    null
                )
            }
            else -> {
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.feedback_button_white,
                    null
                )
            }
        }

        binding.root.background = button
    }

    private fun setIcon(newRateType: FeedbackRating) {
        // The outer branch picks the icon family from this button's own rating, and the inner
        // branch picks the selected or default form. For example, feedbackRating SAD with HAPPY
        // chosen gives the sad default icon.
        val icon = when (feedbackRating) {
            FeedbackRating.HAPPY -> {
                when (newRateType) {
                    feedbackRating -> R.drawable.ic_user_feedback_happy_selected
                    else -> R.drawable.ic_user_feedback_happy_default
                }
            }
            FeedbackRating.NEUTRAL -> {
                when (newRateType) {
                    feedbackRating -> R.drawable.ic_user_feedback_neutral_selected
                    else -> R.drawable.ic_user_feedback_neutral_default
                }
            }
            FeedbackRating.SAD -> {
                when (newRateType) {
                    feedbackRating -> R.drawable.ic_user_feedback_sad_selected
                    else -> R.drawable.ic_user_feedback_sad_default
                }
            }
            else -> {
                // NONE, or any rating not listed above, gives the neutral default icon whatever
                // rating was chosen.
                R.drawable.ic_user_feedback_neutral_default
            }
        }
        binding.icon.setImageResource(icon)
    }

    /**
     * Both steps read feedbackRating, so it must hold this button's rating before this is called.
     */
    fun setupViews(newRateType: FeedbackRating) {
        setIcon(newRateType)
        setButton(newRateType)
    }
}
