package com.app.tgtg.customview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * One row of the account menus: a title (android:text in the layout, or setTitle), an optional
 * subtitle under it and a dot that flags something needing attention.
 */
class MenuItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val subTitleView = TextView(context)
    private val breadcrumb = View(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = dp(56)
        setPadding(dp(16), dp(8), dp(16), dp(8))
        val background = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.selectableItemBackground, background, true)) {
            setBackgroundResource(background.resourceId)
        }

        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val typedArray = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        try {
            titleView.text = typedArray.getText(0)
        } finally {
            typedArray.recycle()
        }
        texts.addView(titleView)
        subTitleView.visibility = GONE
        texts.addView(subTitleView)

        breadcrumb.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        breadcrumb.visibility = GONE
        addView(breadcrumb, LayoutParams(dp(8), dp(8)))
    }

    fun setTitle(@StringRes title: Int) {
        titleView.setText(title)
    }

    /** Null or empty hides the subtitle. */
    fun setSubTitle(subTitle: String?) {
        subTitleView.text = subTitle
        subTitleView.visibility = if (subTitle.isNullOrEmpty()) GONE else VISIBLE
    }

    /** Flags an unverified email or a pending email change. */
    fun setEmailBreadcrumb(show: Boolean) {
        breadcrumb.visibility = if (show) VISIBLE else GONE
    }

    /** Flags an expired saved payment method. */
    fun setExpiredPaymentBreadcrumb(show: Boolean) {
        breadcrumb.visibility = if (show) VISIBLE else GONE
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
