package views

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores a click coming within [interval] ms of the last one it passed on,
 * so a double tap runs [onSafeClick] once.
 */
class SafeClickListener(
    private val interval: Long = 1000L,
    private val onSafeClick: (View) -> Unit,
) : View.OnClickListener {

    constructor(onSafeClick: (View) -> Unit) : this(1000L, onSafeClick)

    /** Wraps a plain click listener. */
    constructor(listener: View.OnClickListener) : this(1000L, { view -> listener.onClick(view) })

    private var lastClickTime = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(view)
    }
}
