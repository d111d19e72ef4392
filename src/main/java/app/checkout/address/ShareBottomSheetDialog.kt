/*
 * Bottom sheet that offers story and feed share options. In init it inflates a selector layout,
 * fills in and reveals the story or feed box for each share target whose activity name matches one
 * of two handler activities, and sends icon taps and cancellation to the supplied callbacks. It
 * opens expanded and uses a custom window animation.
 */
package app.checkout.address

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.share.ShareTarget
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class ShareBottomSheetDialog(
    context: Context,
    val shareTargets: List<ShareTarget>,
    val onConfirm: Runnable,
    val onCancel: Runnable,
    val cancelListener: DialogInterface.OnCancelListener,
) : BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {
    companion object {
        const val INITIAL_INDEX = 0
    }

    init {

        val view: View = View.inflate(getContext(), R.layout.instagram_bottom_sheet_selector, null)
        setContentView(view)

        // Targets with any other activity name are skipped; if two targets match the same name,
        // the later one's icon is the one shown.
        shareTargets.forEach { target ->
            var icon = target.icon
            var activityName = target.activityName
            // Get icons for feed and story
            if ("com.instagram.share.handleractivity.StoryShareHandlerActivity" == activityName) {
                // The !! calls throw if the layout lacks these ids.
                findViewById<ImageView>(R.id.storyIcon)!!.background = icon
                findViewById<TextView>(R.id.storyText)!!.setText(getContext().getText(R.string.purchase_success_shareable_instagram_story))
                findViewById<LinearLayout>(R.id.storyBox)!!.visibility = View.VISIBLE
            } else if ("com.instagram.share.handleractivity.ShareHandlerActivity" == activityName) {
                findViewById<TextView>(R.id.feedText)!!.setText(getContext().getText(R.string.purchase_success_shareable_instagram_feed))
                findViewById<ImageView>(R.id.feedIcon)!!.background = icon
                findViewById<LinearLayout>(R.id.feedBox)!!.visibility = View.VISIBLE
            }
        }

        findViewById<ImageView>(R.id.storyIcon)!!.setOnClickListener() {
            onConfirm.run()
        }
        findViewById<ImageView>(R.id.feedIcon)!!.setOnClickListener() {
            onCancel.run()
        }
        setOnCancelListener(cancelListener)

        // The content view's parent is the sheet container that holds the behavior, so this lookup
        // works only after setContentView.
        val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        // The behavior reports its state changes to DismissOnHideCallback, which receives this
        // dialog.
        bottomSheetBehavior.setBottomSheetCallback(DismissOnHideCallback(this))

        // getWindow can return null, so the animation is set only when a window exists.
        if (getWindow() != null) {
            getWindow()!!.attributes.windowAnimations = R.style.DialogAnimation
        }
    }
}
