package runnables

import app.checkout.address.RatingBottomSheet
import com.app.tgtg.R

/** Lights the rating sheet's star at [index] (0-based). */
class StarHighlightRunnable(private val index: Int, private val sheet: RatingBottomSheet) : Runnable {
    override fun run() {
        sheet.starViews[index].setImageResource(R.drawable.star_selected)
    }
}
