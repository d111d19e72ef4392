package ui

import android.view.View
import callback.ResultCallback

/**
 * Click listener that runs its [action] with the clicked view; a null action does nothing.
 */
open class ClickListener(@JvmField var action: ((View) -> Unit)?) : View.OnClickListener {

    /** Runs [callback] with the clicked view. */
    constructor(callback: ResultCallback<in View>) : this({ view: View -> callback.accept(view) })

    override fun onClick(v: View) {
        action?.invoke(v)
    }
}
