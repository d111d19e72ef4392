package app.checkout.address

import android.view.View
import com.app.tgtg.R
import extensions.setOnClickAction

/**
 * Leaves the rating sheet's intro: asks for the food rating and shows the stars; a star tap rates
 * the content and moves on.
 */
class IntroContinueAction(private val sheet: RatingBottomSheet) : () -> Unit {
    override fun invoke() {
        val binding = sheet.binding
        binding.title.text = sheet.context.getString(R.string.order_rating_bottomsheet_title_content_rating)
        binding.btnPositive.visibility = View.GONE
        for (star in sheet.starViews) {
            star.setImageResource(R.drawable.star_deselected)
            star.visibility = View.VISIBLE
            star.setOnClickAction(RatingSheetTapAction(sheet))
        }
    }
}
