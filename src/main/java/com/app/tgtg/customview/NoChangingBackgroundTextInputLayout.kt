/*
 * A TextInputLayout that keeps whatever colour filter the edit text's background had before the
 * parent class reacts to state changes or errors. Each override captures the filter first, lets
 * super run, and then puts the captured filter back.
 */
package com.app.tgtg.customview

import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout
import androidx.core.graphics.drawable.DrawableCompat as DrawableHelper

class NoChangingBackgroundTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs) {

    /**
     * Returns null when there is no edit text or it has no background.
     */
    private fun getBackgroundDefaultColorFilter(): ColorFilter? {
        return if (getEditText()?.background != null) DrawableHelper.getColorFilter(getEditText()!!.background) else null
    }

    override fun drawableStateChanged() {
        // The filter must be read before super runs, because super may recolour the background.
        val colorFilter: ColorFilter? = getBackgroundDefaultColorFilter()
        super.drawableStateChanged()
        getEditText()?.background.also {
            it?.colorFilter = colorFilter
        }

    }

    /**
     * Setting or clearing an error would otherwise tint the underline; restoring the captured
     * filter undoes that tint.
     */
    override fun setError(error: CharSequence?) {
        val colorFilter: ColorFilter? = getBackgroundDefaultColorFilter()
        super.setError(error)
        getEditText()?.background.also {
            it?.colorFilter = colorFilter
        }
    }
}
