package com.app.tgtg.activities.locationpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * The dimmed layer behind the location picker: [fraction] (0 to 1, set by an animator, see
 * app.itemview.ui.AnimationUpdateListener) is how far it has faded in.
 */
class LocationPickerOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var fraction: Float = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val alpha = (fraction.coerceIn(0f, 1f) * MAX_ALPHA).toInt()
        canvas.drawColor(Color.argb(alpha, 0, 0, 0))
    }

    companion object {
        private const val MAX_ALPHA = 153
    }
}
