/*
 * After a layout pass, checks whether the first and last payment icons are fully visible. If
 * either is clipped, it rebuilds the row from the given icon resource IDs with equal weights.
 */
package app.checkout

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.checkout.address.PaymentIconView

internal class PaymentIconsLayoutListener(
    private val layoutView: View,
    private val fragment: EmbeddedCheckoutFragment,
    private val iconResIds: HashSet<Int>,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so the check runs only once, because re-adding the icons below triggers
        // another layout pass that would otherwise call back here.
        layoutView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val dm = DisplayMetrics()
        fragment.requireActivity().windowManager.defaultDisplay.getMetrics(dm)
        val first = Rect()
        val last = Rect()
        // Requires the binding to be set and paymentIconsLayout to have at least one child.
        val firstIcon: View = fragment.binding!!.paymentIconsLayout.getChildAt(0)
        val lastIcon: View = fragment.binding!!.paymentIconsLayout
            .getChildAt(fragment.binding!!.paymentIconsLayout.childCount - 1)
        // When the first or last icon is not fully visible, the icons are re-added with equal weights
        if (!firstIcon.getLocalVisibleRect(first)
            || !lastIcon.getLocalVisibleRect(last)
        ) {
            fragment.binding!!.paymentIconsLayout.removeAllViews()
            // Icons are re-added in the HashSet's iteration order. Each one gets wrap_content size
            // and weight 1, so the row's spare width is shared equally.
            for (iconResId in iconResIds) {
                val icon = PaymentIconView(fragment.requireActivity(), iconResId)
                icon.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
                fragment.binding!!.paymentIconsLayout.addView(icon)
            }
        }
    }
}
