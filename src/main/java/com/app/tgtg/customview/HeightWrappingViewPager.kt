package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * This ViewPager takes the height of its tallest child whenever its own height is not exact.
 */
internal class HeightWrappingViewPager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measureSpec = heightMeasureSpec
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        // The MeasureSpec mode is EXACTLY if you set a numeric value or MATCH_PARENT in the layout xml
        // or AT_MOST if you set WRAP_CONTENT in your layout xml
        // Hence the solution is to check if  the MeasureSpec is not EXACTLY that means
        // it is either AT_MOST or UNSPECIFIED and  change it to EXACTLY
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            // call super here to calculate the  child fragment contained in the ViewPager
            super.onMeasure(widthMeasureSpec, measureSpec)
            // call measure() on each child fragment View otherwise
            // it may have height = 0 thus not seen

            // calculate the maximum height of the current fragment child View
            var height = 0
            // Every attached child is measured, including off-screen pages the pager keeps loaded.
            // The height follows the tallest loaded page, not just the current one.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // An UNSPECIFIED height lets each child report its natural height. The pager's own
                // width spec is passed on unchanged.
                child.measure(
                    widthMeasureSpec,
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    )
                )
                // For example, children measuring 200 and 350 give an EXACTLY spec of 350.
                val h: Int = child.measuredHeight
                if (h > height) height = h
            }

            // update the final measureSpec to be EXACTLY with the
            // calculated child fragment measureSpec maxHeight
            measureSpec = MeasureSpec.makeMeasureSpec(
                height,
                MeasureSpec.EXACTLY
            )
        }
        // An EXACTLY spec reaches this call unchanged.
        super.onMeasure(widthMeasureSpec, measureSpec)
    }
}
