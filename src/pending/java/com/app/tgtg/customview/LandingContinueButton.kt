/*
 * Builds a rounded button as a LinearLayout holding one generated TextView. An optional XML
 * attribute picks a content type, defaulting to 1. That one value is passed to each k_2 lookup to
 * choose the icon, text colour, label and background resources.
 */
package com.app.tgtg.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.k_2
import util.ArrayUtils
import com.app.tgtg.R
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat as FontLoader
import styleable.Styleables
import util.ViewUtils

class LandingContinueButton(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0, R.style.rounded_button) {
    init {
        // Content type 1 is used when there are no attributes or the attribute is unset.
        var contentType: Int = 1
        if (attrs != null) {
            val a = getContext().obtainStyledAttributes(attrs, Styleables.LANDING_CONTINUE_BUTTON, 0, 0)
            if (a.hasValue(0)) {
                val ordinal = a.getInt(0, 0)
                // The attribute's ordinal is an index into the array from ArrayUtils.values(3), so
                // the stored value may differ from the ordinal.
                contentType = ArrayUtils.values(3)[ordinal]
            }
            a.recycle()
        }

        val context: Context = getContext()
        val icResId = k_2.e(contentType)
        val icon: Drawable? = ContextCompat.getDrawable(context, icResId)

        // setCompoundDrawables draws using the drawable's existing bounds. Without setBounds, the
        // icon would have empty bounds and would not appear. Here it is forced to an 18 dp square.
        val sizePx = ViewUtils.dpToPx(18)

        if (icon != null) {
            icon.setBounds(0, 0, sizePx, sizePx)
        }

        val textView = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER
            }

            // The TextView is made non-clickable and non-focusable with no background or minimum
            // size, so touches and focus go to this layout and the view wraps its text tightly.
            background = null
            isClickable = false
            isFocusable = false
            minWidth = 0
            minHeight = 0
            isAllCaps = true
            typeface = FontLoader.getFont(context, R.font.gilroy_black)
            setTextColor(ContextCompat.getColor(context, k_2.f(contentType)))
            setText(k_2.g(contentType))
            textSize = 16f
            // This padding is in pixels, not dp.
            compoundDrawablePadding = 40
            setCompoundDrawables(icon, null, null, null)
        }

        addView(textView)

        val colorRes = k_2.d(contentType)
        // A result of 0 or less leaves the background from the rounded_button default style in
        // place.
        if (colorRes > 0) setBackground(context.getDrawable(colorRes))
    }

    /**
     * Forcing VISIBLE first makes an animation started on a hidden or gone button visible.
     */
    override fun startAnimation(animation: Animation?) {
        visibility = VISIBLE
        super.startAnimation(animation)
    }
}
