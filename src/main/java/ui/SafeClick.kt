package ui

import android.view.View
import views.SafeClickListener

/** Sets a click listener that ignores a second tap within a second of the first. */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) = setOnClickListener(SafeClickListener(onSafeClick))
