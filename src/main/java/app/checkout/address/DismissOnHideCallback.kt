/*
 * Cancels the share dialog once its bottom sheet reaches the hidden state; slide progress is
 * ignored.
 */
package app.checkout.address

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class DismissOnHideCallback(private val dialog: ShareBottomSheetDialog) : BottomSheetBehavior.BottomSheetCallback() {
	override fun onSlide(bottomSheet: View, slideOffset: Float) {
	}

	override fun onStateChanged(bottomSheet: View, newState: Int) {
		if (newState == BottomSheetBehavior.STATE_HIDDEN) {
			dialog.cancel()
		}
	}
}
