package app.checkout.address

import android.view.View
import android.view.ViewTreeObserver
import util.ViewUtils

class LayoutHeightListener(
		private val view: View,
		private val items: List<View>,
		private val owner: RatingBottomSheet,
		private val minHeight: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		// One-shot listener: it is removed first, so the height animation's own layouts do not run
		// it again.
		view.viewTreeObserver.removeOnGlobalLayoutListener(this)

		// Add the height of the items to the current sheet height
		// and store it into the target height.
		val totalHeight = ViewUtils.totalHeight(items)
		val startHeight = owner.sheetHeight

		// Also make sure we never go below a minimum height!
		val targetHeight = (startHeight + totalHeight).let {
			if (it < minHeight) minHeight else it
		}

		owner.targetHeight = targetHeight

		// Animate the height from the current sheet height to the target height.
		owner.animateHeight(startHeight, targetHeight, ClearViewsAction(items))
	}
}
