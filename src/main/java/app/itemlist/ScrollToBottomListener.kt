package app.itemlist

import android.view.View
import android.view.ViewTreeObserver
import databinding.ManufacturerItemDetailsBinding as ItemViewBinding
import app.navigation.AppHelpers

class ScrollToBottomListener(val view: View, val binding: ItemViewBinding) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Destroy this listener to avoid it being executed more than once.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val nsv = binding.itemViewScrollViewMnu
        // Runs after layout so bottomSheetMnu has a measured height. The scroll view is padded by
        // that height at the bottom.
        AppHelpers.addPadding(nsv, 0, binding.bottomSheetMnu.height, 7)
    }
}
