package app.callbacks

import android.content.Context
import android.view.View
import android.widget.Toast
import com.app.tgtg.R

/**
 * The app's own deferred step; [kind] picks what it does with [target].
 * Kind 2: the end of a fade-out (DispatchRunnable kind 1) — the faded view is taken out of the
 * layout (GONE). Kind 8: an item of a browse bucket became a favourite — the activity says so.
 * Kind 10: the token refresh failed with a code other than 401/403 — the activity shows the
 * generic error.
 */
class HideOrToastRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (target as View).visibility = View.GONE
            8 -> Toast.makeText(target as Context, R.string.added_to_favorites_snack_message, Toast.LENGTH_SHORT).show()
            10 -> Toast.makeText(target as Context, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
