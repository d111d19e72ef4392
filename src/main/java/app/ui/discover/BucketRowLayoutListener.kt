package app.ui.discover

import android.view.View

/**
 * Applies a bucket row's saved horizontal scroll offset [position] at the row list's next layout,
 * then stops listening (BucketAttachListener uses it when the list is not laid out yet).
 */
class BucketRowLayoutListener(private val position: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        view.scrollBy(position, 0)
    }
}
