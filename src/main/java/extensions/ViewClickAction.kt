package extensions

import android.view.View

/** Runs [action] on a click, replacing any click listener set before (as AppHelpers.setOnClickAction). */
fun View.setOnClickAction(action: (View) -> Unit) = click(action)
