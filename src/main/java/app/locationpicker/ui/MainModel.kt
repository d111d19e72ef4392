package app.locationpicker.ui

import app.discover.OrderRowView

/**
 * An end action chosen by [kind]. Kind 5 (MultiActionConsumer kind 5, the rating row's growth
 * animation ends): the faded-out prompt views leave the layout and the thank-you line stays.
 */
class MainModel(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> {
                val row = target as OrderRowView
                row.hideRatingPrompt()
                row.setRatingVisible(false)
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
