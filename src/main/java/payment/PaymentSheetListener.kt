package payment

/** A screen that opens the checkout and closes the payment step ("EmbeddedPaymentFragment") it shows. */
interface PaymentSheetListener : PaymentSheet.PaymentFragmentListener {
    fun dismissPaymentFragment()
}
