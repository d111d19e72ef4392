/*
 * Shows a full-screen, non-focusable loading popup over a dimmed window. The constructor inflates
 * the loading layout and fixes the size, touch and background settings. show() attaches the popup
 * to a parent view, dims the window behind it and makes the loading animation visible, while
 * hide() dismisses it. A private flag, not the base popup state, answers isShowing().
 */
package app.checkout.address

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

class ProgressController internal constructor(private val context: Context) : PopupWindow(context) {
    private val loadingView: TGTGLoadingView
    private var showing = false

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.loading_modal_view, null)
        loadingView = contentView.findViewById<TGTGLoadingView>(R.id.loadingAnimation)!!
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        isFocusable = false
        isOutsideTouchable = false
        elevation = 20f
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun hide() {
        dismiss()
        showing = false
    }

    /**
     * Silently skips a null view, a view without a context, or a view in a finishing activity.
     */
    fun show(parentView: View?) {
        if (parentView == null) {
            return
        } else if (parentView.context == null) {
            return
        } else if (parentView.context is Activity) {
            if ((parentView.context as Activity).isFinishing) {
                return
            }
        }

        // A null window token means the parent view is not attached to a window, so nothing is
        // shown and the flag stays unchanged.
        if (parentView.windowToken != null && context != null) {
            showAtLocation(parentView, Gravity.CENTER, 0, 0)
            val container =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)
                    contentView.parent.parent as View
                else
                    contentView.parent as View

            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val p = container.layoutParams as WindowManager.LayoutParams
            // Adds dimming to the existing flags and applies it with a 0.6 dim amount.
            p.flags = p.flags.or(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            p.dimAmount = 0.6f
            wm.updateViewLayout(container, p)
            loadingView.visibility = View.VISIBLE
            showing = true
        }
    }

    override fun isShowing(): Boolean {
        return showing
    }
}
