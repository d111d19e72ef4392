package androidx.activity

import android.view.View

/**
 * The app's own deferred step (not an AndroidX class); [kind] picks what it does with [target].
 * Kind 5: the end of a fade-out (SwitchRunnable kind 5) — the faded view is taken out of the
 * layout (GONE).
 */
class c_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> (target as View).visibility = View.GONE
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
