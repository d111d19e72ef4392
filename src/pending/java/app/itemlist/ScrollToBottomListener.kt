package app.itemlist

import android.view.View
import android.view.ViewTreeObserver
import app.databinding.ItemViewBinding
import app.navigation.applyPaddingAdjustment

class ScrollToBottomListener(val view: View, val binding: ItemViewBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Destroy this listener to avoid it being executed more than once.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val nsv = binding.itemViewScrollViewMnu
        // Runs after layout so bottomContainer has a measured height. The scroll view is padded by
        // that height at the bottom.
        applyPaddingAdjustment(nsv, 0, binding.bottomContainer.height, 7)
    }
}
