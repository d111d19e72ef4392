package listeners

import app.checkout.CheckoutFragment
import com.braintreepayments.cardform.OnCardFormValidListener

/** Enables the pay button while the card form is complete. [kind] is the caller's tag. */
class CardFormValidListener(
    private val fragment: CheckoutFragment,
    private val kind: Int,
) : OnCardFormValidListener {
    override fun onCardFormValid(valid: Boolean) {
        fragment.binding?.btnPay?.isEnabled = valid
    }
}
