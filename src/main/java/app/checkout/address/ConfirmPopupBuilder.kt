/*
 * Configures and shows a centred confirmation popup with an optional title, icon, description and
 * two buttons. Callers set the public fields or chain the setters, which resolve string resources
 * through the activity. They then call show() once, which builds the view, binds the texts, wires
 * the button and dismiss callbacks and displays the popup. Any text left null hides its view.
 * After the popup is shown, a one-shot layout listener hides the cover image when the description
 * overflows its scroll view.
 */
package app.checkout.address

import android.app.Activity
import android.graphics.Point
import android.text.method.LinkMovementMethod
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import ui.ClickListener
import com.app.tgtg.R
import com.app.tgtg.customview.BottomFadingScrollView
import util.ViewUtils

class ConfirmPopupBuilder(private val activity: Activity?) {
    @JvmField var title: String? = null
    @JvmField var description: CharSequence? = null
    private var positiveText: String? = null
    private var negativeText: String? = null
    private var positiveBackgroundRes: Int? = null
    @JvmField var animated = false
    private var dismissible = false
    @JvmField var positiveAction: (() -> Unit)? = null
    @JvmField var negativeAction: (() -> Unit)? = null
    @JvmField var dismissAction: (() -> Unit)? = null
    @JvmField var anchorView: View? = null
    /**
     * The value -1 means no icon, and show() then hides the cover image.
     */
    @JvmField var iconRes: Int = -1
    /**
     * Controls both whether the popup is focusable and whether an outside touch dismisses it.
     */
    @JvmField var focusable = true
    @JvmField var allCaps = true

    fun setTitle(@StringRes title: Int): ConfirmPopupBuilder {
        this.title = activity?.resources?.getString(title)
        return this
    }

    fun setDescription(@StringRes text: Int): ConfirmPopupBuilder {
        this.description = activity?.resources?.getString(text)
        return this
    }

    fun setPositiveText(@StringRes positiveText: Int): ConfirmPopupBuilder {
        this.positiveText = activity?.resources?.getString(positiveText)
        return this
    }

    fun setNegativeText(@StringRes negativeText: Int): ConfirmPopupBuilder {
        this.negativeText = activity?.resources?.getString(negativeText)
        return this
    }

    fun setPositiveAction(positiveBtnAction: () -> Unit): ConfirmPopupBuilder {
        this.positiveAction = positiveBtnAction
        return this
    }

    fun setWarningStyle(): ConfirmPopupBuilder {
        this.positiveBackgroundRes = R.drawable.button_primary_warning_bg_states
        return this
    }

    fun setDismissListener(dismissListener: () -> Unit): ConfirmPopupBuilder {
        this.dismissAction = dismissListener
        return this
    }

    /**
     * Returns null without showing anything when there is no activity; otherwise it returns the
     * shown popup so the caller can dismiss it.
     */
    fun show(): PopupWindow? {
        if (activity == null) {
            return null
        }

        val root = ConfirmPopupView(activity)
        val display = Point()
        val defaultDisplay: Display = activity.windowManager.defaultDisplay
        defaultDisplay.getSize(display)
        // The popup width is the screen width minus 32dp. For example, 1080px at density 3 gives
        // 1080 - 96 = 984px. The screen height minus the same margin is passed to setContent along
        // with the layout.
        val width: Int = display.x - ViewUtils.dpToPx(32)
        root.setContent(display.y - ViewUtils.dpToPx(32), R.layout.confirm_popup)
        val popupWindow = PopupWindow(root, width, LinearLayout.LayoutParams.WRAP_CONTENT)
        val title = root.findViewById<TextView>(R.id.tvTitle)
        val description = root.findViewById<TextView>(R.id.tvDescription)
        val btnPositive = root.findViewById<Button>(R.id.btnPositive)
        val btnNegative = root.findViewById<Button>(R.id.btnNegative)
        val imgCover = root.findViewById<ImageView>(R.id.ivCover)
        val scrollView = root.findViewById<BottomFadingScrollView>(R.id.svDescription)

        // Makes links inside the description clickable.
        description.movementMethod = LinkMovementMethod.getInstance()

        this.setTextOrHide(title, this.title)
        if (iconRes != -1) {
            imgCover.setImageResource(this.iconRes)
        } else {
            imgCover.visibility = View.GONE
        }

        // This check must come after the title's setTextOrHide call, because a null title is what
        // hides the view; the description then gets a 24dp top margin instead.
        if (title.visibility == View.GONE) {
            val layoutParams = description.layoutParams as FrameLayout.LayoutParams
            layoutParams.setMargins(0,ViewUtils.dpToPx(24),0,0)
            description.layoutParams = layoutParams
        }

        this.setTextOrHide(description, this.description)

        // Set positive button's colors
        positiveBackgroundRes?.let { res  -> btnPositive.background = activity.getDrawable(res) }
        this.setTextOrHide(btnPositive, this.positiveText)
        // Dismissing first also fires the dismiss listener set below, so dismissAction runs before
        // positiveAction.
        btnPositive.setOnClickListener(ClickListener {
            popupWindow.dismiss()
            positiveAction?.invoke()
        })

        val lp: LinearLayout.LayoutParams = btnNegative.layoutParams as LinearLayout.LayoutParams
        lp.setMargins(0, ViewUtils.dpToPx(4),0,0)
        btnNegative.layoutParams = lp

        btnNegative.isAllCaps = allCaps

        this.setTextOrHide(btnNegative, this.negativeText)
        btnNegative.typeface = ResourcesCompat.getFont(activity, R.font.gilroy_bold)
        btnNegative.setOnClickListener(ClickListener {
            popupWindow.dismiss()
            negativeAction?.invoke()
        })

        // Dismiss with Back and Outside Click
        popupWindow.setOnDismissListener({
            dismissAction?.invoke()
        })

        popupWindow.isFocusable = focusable
        popupWindow.isOutsideTouchable = focusable

        if (animated)
        popupWindow.animationStyle = R.anim.fade_in_duration_500

        // Without an anchor, the activity's content view hosts the popup; in both cases the popup
        // is centred with no offset.
        anchorView?.let {
            popupWindow.showAtLocation(
                it,
                Gravity.CENTER,
                0,
                0
            )
        } ?: run {
            popupWindow.showAtLocation(
                activity!!.findViewById<View>(android.R.id.content),
                Gravity.CENTER,
                0,
                0
            )
        }


        ViewUtils.dimBehind(popupWindow)

        val observer = scrollView.viewTreeObserver
        // The listener is attached only while the observer is alive, because using a dead observer
        // throws.
        if (observer.isAlive) {
            observer.addOnGlobalLayoutListener(FadeHideLayoutListener(scrollView, imgCover))
        }

        return popupWindow
    }

    /**
     * Runs once after layout to decide whether the cover image stays. For example, a 400px scroll
     * view holding a 380px child with 16px top and bottom padding needs 412px, so the cover is
     * hidden. With no child, nothing changes.
     */
    private class FadeHideLayoutListener(
        private val scrollView: BottomFadingScrollView,
        private val coverView: ImageView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Hide the cover when the content doesn't fit into the scroll view
            val childHeight = scrollView.getChildAt(0)?.height
            if (childHeight != null && scrollView.height < childHeight + scrollView.paddingTop + scrollView.paddingBottom) {
                coverView.visibility = View.GONE
            }

            // Removing itself limits the check to the first layout pass.
            scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * A null value hides the view; any non-null text, even an empty one, is set and leaves
     * visibility unchanged.
     */
    private fun setTextOrHide(textView: TextView, text: CharSequence?) {
        if (text != null) {
            textView.text = text
        } else {
            textView.visibility = View.GONE
        }
    }
}
