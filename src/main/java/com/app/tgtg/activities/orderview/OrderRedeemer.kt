/*
 * Inflates the collect control into this layout and shows one of its two forms. With accessibility
 * on, it shows a collect button wired to CollectClickListener; otherwise it shows the OrderSwiper
 * slider wired to SwipeChangeListener, and both listeners are built with this view. The hidden
 * form stays inflated but GONE. redeemListener holds an optional RedeemListener, and setProgress
 * moves the slider.
 */
package com.app.tgtg.activities.orderview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import extensions.setOnClickAction
import orderflow.CollectClickListener
import orderflow.SwipeChangeListener
import util.ViewUtils

class OrderRedeemer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    var redeemListener: RedeemListener? = null

    init {
        View.inflate(context, R.layout.order_redeemer_view, this)
        val context = getContext()
        // Accessibility users get a button instead of the swipe slider.
        if (ViewUtils.isAccessibilityEnabled(context)) {
            findViewById<ConstraintLayout>(R.id.accessibilityContainer).setVisibility(View.VISIBLE)
            findViewById<ConstraintLayout>(R.id.slideContainer).setVisibility(View.GONE)
            findViewById<Button>(R.id.btnCollect).setOnClickAction(CollectClickListener(this))
        } else {
            findViewById<ConstraintLayout>(R.id.accessibilityContainer).setVisibility(View.GONE)
            findViewById<ConstraintLayout>(R.id.slideContainer).setVisibility(View.VISIBLE)
            findViewById<OrderSwiper>(R.id.slideCollect).setOnSeekBarChangeListener(SwipeChangeListener(this))
        }
    }

    /**
     * Moves the slider even in accessibility mode, where the slider is GONE, so the change does
     * not show on screen.
     */
    fun setProgress(value: Int) {
        findViewById<OrderSwiper>(R.id.slideCollect).setProgress(value)
    }

    interface RedeemListener {
        fun onRedeem()
    }

}
