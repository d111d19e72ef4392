/*
 * Hosts a feedback form in a bottom sheet dialog that opens expanded. The constructor inflates the
 * binding, expands the sheet, and attaches click listeners to the rating controls and the send
 * button, passing each of them this dialog. setRating stores the chosen rating and refreshes the
 * three rating controls. While the review section is not visible, it also records the current
 * height and registers ListHeightAnimator to run on the next layout.
 */
package app.checkout.address

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.checkout.DispatchClickListener
import app.checkout.MultiClickListener
import app.databinding.FeedbackBinding
import app.listeners3.ClickActionListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.feedback.FeedbackContext
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class FeedbackBottomSheet(context: Context, feedbackContext: FeedbackContext, source: String)
    : BottomSheetDialog(context, R.style.FeedbackBottomSheetDialogTheme) {
    val binding: FeedbackBinding
    var rating: FeedbackRating = FeedbackRating.NONE
        private set
    /**
     * Holds the root height measured before the review section appears; LayoutReadyListener also
     * writes it.
     */
    var contentHeight = 0

    private lateinit var behavior: BottomSheetBehavior<View>

    init {
        binding = FeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        behavior = BottomSheetBehavior.from<View>(binding.userFeedbackBottomSheet).apply {
            setState(BottomSheetBehavior.STATE_EXPANDED)
            setBottomSheetCallback(BehaviorCallback())
        }

        binding.seekbar.binding.clickArea.setOnClickListener(DispatchClickListener(this, 4))
        binding.topButton.binding.clickArea.setOnClickListener(MultiClickListener(this, 14))
        binding.bottomButton.binding.clickArea.setOnClickListener(ClickActionListener(this, 11))
        binding.sendButton.setOnClickListener(SendFeedbackClickListener(
            this,
            feedbackContext,
            source,
            binding
        ))

        // Makes the sheet's parent view transparent so that only the inflated content is drawn.
        val bottomSheetParentView = binding.root.parent as View
        bottomSheetParentView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    }

    fun setRating(rating: FeedbackRating) {
        this.rating = rating
        binding.seekbar.setupViews(rating)
        binding.topButton.setupViews(rating)
        binding.bottomButton.setupViews(rating)

        with(binding) {
            // INVISIBLE keeps the review container in the layout, so the next pass measures it
            // while it is not drawn, and contentHeight keeps the height from before.
            if (reviewContainer.visibility != View.VISIBLE) {
                val animatedViews = listOf(ratingContainer, reviewContainer)
                contentHeight = root.height
                reviewContainer.visibility = View.INVISIBLE
                root.viewTreeObserver.addOnGlobalLayoutListener(ListHeightAnimator(root, this@FeedbackBottomSheet, animatedViews, binding))
            }
        }
    }

    /**
     * An empty callback: state changes and sliding are ignored.
     */
    class BehaviorCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {}
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
