package payment

import com.app.tgtg.model.remote.item.response.Item

/** The payment sheet (the checkout bottom sheet) as the screens that open it see it. */
object PaymentSheet {

    /**
     * A screen that opens the checkout for an item: [openCheckout] without a chosen payment
     * provider, [openCheckoutWithFlag] with a flag the sheet is built with, and
     * [openUserAbortedCheckout] again after the user left a payment unfinished. [analyticsSource]
     * names where the purchase started.
     */
    interface PaymentFragmentListener {
        fun openCheckout(selectedItem: Item?, analyticsSource: String?)

        fun openCheckoutWithFlag(selectedItem: Item?, analyticsSource: String?, flag: Boolean)

        fun openUserAbortedCheckout(selectedItem: Item?, analyticsSource: String?)
    }
}
