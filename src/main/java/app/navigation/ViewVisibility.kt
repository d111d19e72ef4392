package app.navigation

import android.view.View

/** Shows the view or hides it (GONE), as AppHelpers.setVisible does. */
fun View.visible(visible: Boolean) = AppHelpers.setVisible(this, visible)
