/*
 * Shows one label and amount pair by inflating a two-text layout into this row and giving both
 * texts the same style, which the emphasized flag chooses.
 */
package app.checkout.address

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.app.tgtg.R

@SuppressLint("ViewConstructor")
internal class CheckoutPriceRow (
    context: Context,
    label: String,
    amount: String,
    emphasized: Boolean = false
) : LinearLayout(context, null, 0) {
    init {
        inflate(context, R.layout.checkout_price_part_view, this)
        // Emphasized rows get the black medium style and others get the smaller grey one, so the
        // label and the amount always match.
        val styleRef = if (emphasized) R.style.body_medium_black else R.style.body_small_medium_gray

        val labelView = findViewById<TextView>(R.id.tvLabel)
        TextViewCompat.setTextAppearance(labelView, styleRef)
        labelView.text = label
        val amountView = findViewById<TextView>(R.id.tvAmount)
        TextViewCompat.setTextAppearance(amountView, styleRef)
        amountView.text = amount
    }
}
