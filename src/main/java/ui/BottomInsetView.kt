package ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container kept clear of the navigation bar: [updateLayout] pads its bottom by [bottomInset]
 * on top of the padding it was laid out with.
 */
class BottomInsetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The system bar height at the bottom, in pixels. */
    var bottomInset = 0

    private val basePaddingBottom = paddingBottom

    fun updateLayout() {
        setPadding(paddingLeft, paddingTop, paddingRight, basePaddingBottom + bottomInset)
    }
}
