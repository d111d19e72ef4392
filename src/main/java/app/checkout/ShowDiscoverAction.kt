package app.checkout

import kotlin.jvm.internal.Lambda
import util.ExitDialog
import app.checkout.CheckoutFragment as CardCheckoutFragment

class ShowDiscoverAction(val owner: CardCheckoutFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val activity = owner.requireActivity()
        val dialog = ExitDialog(activity)
        dialog.kind = ExitDialog.InfoSheetKind.DISCOVER
        // The user can dismiss the DISCOVER sheet.
        dialog.isCancelable = true
        dialog.show()
    }
}
