package util

/** Payment helpers handed to the payment view model. */
class PaymentUtils
