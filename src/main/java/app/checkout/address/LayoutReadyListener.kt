/*
 * A one-shot layout listener that records the sheet's root height into contentHeight and then runs
 * the callback; it unregisters itself first, so later passes do nothing.
 */
package app.checkout.address

import android.view.View
import android.view.ViewTreeObserver

internal class LayoutReadyListener (
    private val view: View,
    private val sheet: FeedbackBottomSheet,
    private val callback: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        sheet.contentHeight = sheet.binding.root.height
        callback.invoke()
    }
}
