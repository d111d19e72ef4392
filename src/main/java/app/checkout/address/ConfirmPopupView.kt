package app.checkout.address

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

/**
 * Root view of a confirmation popup: holds the inflated popup layout and never grows taller than
 * the height given to [setContent].
 */
class ConfirmPopupView(context: Context) : FrameLayout(context) {
    private var maxHeight = Int.MAX_VALUE

    /** Inflates [layoutRes] into this view and caps its height at [maxHeight] pixels. */
    fun setContent(maxHeight: Int, @LayoutRes layoutRes: Int) {
        this.maxHeight = maxHeight
        removeAllViews()
        LayoutInflater.from(context).inflate(layoutRes, this, true)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(heightMeasureSpec)
        val capped = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            else -> MeasureSpec.makeMeasureSpec(minOf(size, maxHeight), MeasureSpec.getMode(heightMeasureSpec))
        }
        super.onMeasure(widthMeasureSpec, capped)
    }
}
