package extensions

import android.view.View

/** Shows the view, or hides it without keeping its space (as AppHelpers.setVisible). */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
