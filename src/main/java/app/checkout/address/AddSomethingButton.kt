/*
 * A ConstraintLayout that inflates a labelled row and sets its text, a leading icon and an icon
 * tint from the resource ids held by a Builder. The init block reads the Builder once, during
 * construction, so later changes to the Builder do not reach the view.
 */
package app.checkout.address

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AddSomethingButtonBinding
import androidx.core.content.ContextCompat as DrawableHelper
import androidx.core.content.ContextCompat

class AddSomethingButton(builder: Builder) : ConstraintLayout(builder.context) {
    class Builder(val context: Context) {
        var textRes: Int = 0

        var iconRes: Int = 0

        var tintRes: Int = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        val binding = AddSomethingButtonBinding.inflate(inflater, this, true)
        // A resource id of 0, the Builder's default, skips this step and keeps whatever the
        // inflated layout already shows.
        if (builder.textRes > 0) {
            binding.tvAddSomethingLabel.setText(builder.textRes)
        }
        if (builder.iconRes > 0) {
            binding.tvAddSomethingLabel.setCompoundDrawablesWithIntrinsicBounds(
                DrawableHelper.getDrawable(context, builder.iconRes),
                null,
                null,
                null
            )
        }
        // This runs after the icon step, so it tints the icon set just above. With a tint but no
        // icon, it only reaches drawables the layout itself declares. SRC_IN keeps each drawable's
        // shape and replaces its colour.
        if (builder.tintRes > 0) {
            for (drawable in binding.tvAddSomethingLabel.compoundDrawables) {
                drawable?.colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(binding.tvAddSomethingLabel.context, builder.tintRes),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }
}
