package app.checkout

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(val sheet: CheckoutFragment) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(view: View, newState: Int) {
        // When the sheet starts being dragged (1), it is put back into state 3
        if (newState == 1) {
            val behavior = sheet.bottomSheet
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
