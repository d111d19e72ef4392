package app.checkout

/** Acknowledging a generic payment error closes the payment sheet. */
class GenericErrorDialogListener(private val fragment: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismissAllowingStateLoss()
    }
}
