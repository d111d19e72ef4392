package app.checkout.address

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.LinearLayout

/**
 * Runs once after the order overview lays out its payment icons: when the first or last icon is
 * cut off, the icons are added again with equal weights so the row fits.
 */
class PaymentIconsLayoutListener(
    private val layout: LinearLayout,
    private val fragment: CheckoutOrderOverviewFragment,
    private val iconResIds: Set<Int>,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (layout.childCount == 0 || !fragment.isAdded) return
        val first = layout.getChildAt(0)
        val last = layout.getChildAt(layout.childCount - 1)
        if (!first.getLocalVisibleRect(Rect()) || !last.getLocalVisibleRect(Rect())) {
            layout.removeAllViews()
            for (iconResId in iconResIds) {
                val icon = PaymentIconView(fragment.requireActivity(), iconResId)
                icon.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
                layout.addView(icon)
            }
        }
    }
}
