/*
 * Runnable that, when run, sets the view's translationY to exactly offsetY.
 */
package app.discover

import android.view.View

class ViewTranslateYRunnable(val view: View, val offsetY: Float) : Runnable {
    override fun run() {
        view.translationY = offsetY
    }
}
