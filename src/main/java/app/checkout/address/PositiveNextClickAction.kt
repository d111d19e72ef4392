package app.checkout.address

/**
 * Next on the rating sheet's positive-reasons page: ConfirmClickHandler, which sets the chosen
 * positive reasons on the rating, then moves on to the next step.
 */
typealias PositiveNextClickAction = ConfirmClickHandler
