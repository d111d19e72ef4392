/*
 * Inflates the preferred-payment buy button layout as a child of this LinearLayout and exposes its
 * binding so callers can reach the inner views.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import databinding.PreferedPaymentBuyBtnBinding

class PreferredBuyButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    var binding: PreferedPaymentBuyBtnBinding
    init {
        // attachToRoot is false and addView follows, so bind receives the inflated child itself.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.prefered_payment_buy_btn,
            this,
            false)
        this.addView(view)
        binding = PreferedPaymentBuyBtnBinding.bind(view)
    }

}
