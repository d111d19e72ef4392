/*
 * A tappable row that shows a rating reason's label beside a toggle-styled chooser that marks its
 * checked state. The row takes the clicks, not the chooser, so whoever owns the row must call
 * setChecked to change the mark.
 */
package app.checkout.address

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.ReasonChooserBinding as ReasonBaseBinding
import com.app.tgtg.R
import rating.RatingReason

class ReasonTagView(context: Context) : LinearLayout(context) {

    private val binding: ReasonBaseBinding

    private var currentReason: RatingReason? = null

    /**
     * Reading the reason before one has been set throws, because the backing field starts as null
     * and is read with !!.
     */
    var reason: RatingReason
        get() = currentReason!!
        set(value) {
            currentReason = value
            binding.tvReason.text = context.getString(value.labelRes)
        }

    init {
        val inflater = LayoutInflater.from(context)
        binding = ReasonBaseBinding.inflate(inflater, this, true)

        // With its button drawable removed and the toggle background in place, the chooser shows
        // its checked state as a tag background. Making it unclickable lets taps reach the row.
        binding.reasonChooser.buttonDrawable = null
        binding.reasonChooser.background = context.getDrawable(R.drawable.order_rating_tag_toggle)
        binding.reasonChooser.isClickable = false

        isClickable = true
    }

    fun setChecked(checked: Boolean) {
        binding.reasonChooser.isChecked = checked
    }
}
