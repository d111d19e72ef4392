package ui

import android.view.View
import callback.ResultCallback

/**
 * Click listener that runs its [action] with the clicked view; a null action does nothing.
 */
open class ClickListener(@JvmField var action: ((View) -> Unit)?) : View.OnClickListener {

    override fun onClick(v: View) {
        action?.invoke(v)
    }

    companion object {
        /** A click listener that hands the clicked view to [callback]. */
        operator fun invoke(callback: ResultCallback<in View>): ClickListener =
            ClickListener { view: View -> callback.accept(view) }
    }
}
