package app.checkout

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(val sheet: CheckoutFragment?) : BottomSheetBehavior.BottomSheetCallback() {
    /** The order sheet, when this callback keeps the order sheet (not the payment sheet) expanded. */
    private var orderSheet: EmbeddedCheckoutFragment? = null

    /** Keeps the order sheet expanded (see BottomSheetShowListener). */
    constructor(orderSheet: EmbeddedCheckoutFragment) : this(null as CheckoutFragment?) {
        this.orderSheet = orderSheet
    }

    override fun onStateChanged(view: View, newState: Int) {
        // When the sheet starts being dragged (1), it is put back into state 3
        if (newState == 1) {
            val behavior = sheet?.bottomSheet ?: orderSheet?.bottomSheet
            // With no bottomSheet set, drags are not reverted.
            if (behavior != null) {
                behavior.setState(3)
            }
        }
    }

    override fun onSlide(view: View, slideOffset: Float) {
        // no-op
    }
}
