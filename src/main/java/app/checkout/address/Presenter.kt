/*
 * Dismisses the dialog once its bottom sheet reaches the hidden state; slide progress is ignored,
 * so a partial drag leaves the dialog open.
 */
package app.checkout.address

import android.app.Dialog
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Closes [dialog] when its bottom sheet is swiped away. */
class Presenter(private val dialog: Dialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) dialog.dismiss()
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
