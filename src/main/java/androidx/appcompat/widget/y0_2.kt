package androidx.appcompat.widget

import android.view.View

/**
 * The app's own deferred step (not an AndroidX class); [kind] picks what it does with [target].
 * Kind 2: the end of a fade-out (DispatchRunnable kind 1) — the faded view is taken out of the
 * layout (GONE).
 */
class y0_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as View).visibility = View.GONE
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
