package app.discover

import android.view.View

/**
 * A tap on a job application card, or on its close button, hands the card's row to the card's
 * owner (onRowSelected), which takes the card out of its carousel.
 */
class CarouselPageListener(private val card: DiscoverCareersView) : (View) -> Unit {
    override fun invoke(view: View) {
        card.currentRow?.let { card.onRowSelected(it) }
    }
}
