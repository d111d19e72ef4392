package app.checkout.address

import android.view.View
import com.app.tgtg.customview.UserFeedbackButton

/** Draws [button] for its rating after its first layout, then stops listening. */
class ResetRatingOnLayoutListener(private val button: UserFeedbackButton) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        button.setupViews(button.feedbackRating)
    }
}
