package app.checkout.address

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.databinding.FeedbackBinding
import util.SimpleAnimatorListener

/**
 * After the first rating lays out the (still invisible) review part, grows the feedback sheet from
 * its earlier height ([FeedbackBottomSheet.contentHeight]) to the new one, then shows the review part.
 */
internal class ListHeightAnimator(
    private val root: View,
    private val sheet: FeedbackBottomSheet,
    @Suppress("UNUSED_PARAMETER") views: List<View>,
    private val binding: FeedbackBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val animator = ValueAnimator.ofInt(sheet.contentHeight, root.height)
        animator.addUpdateListener {
            val params = root.layoutParams
            params.height = it.animatedValue as Int
            root.layoutParams = params
        }
        animator.addListener(SimpleAnimatorListener().apply {
            onEnd = {
                val params = root.layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                root.layoutParams = params
                binding.reviewContainer.visibility = View.VISIBLE
            }
        })
        animator.duration = 300
        animator.start()
    }
}
