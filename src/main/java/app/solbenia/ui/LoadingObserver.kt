/*
 * Toggles the hidden-stores screen's loading view from a Boolean LiveData, and leaves the view
 * alone once the activity is finishing.
 */
package app.solbenia.ui

import android.view.View
import androidx.lifecycle.Observer
import app.databinding.SolbeNiaBinding
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity

/** Shows the loading view while the hidden stores load. */
class LoadingObserver(
    private val binding: SolbeNiaBinding,
    private val activity: SolbeNiaActivity,
) : Observer<Boolean> {
    override fun onChanged(loading: Boolean?) {
        if (activity.isFinishing) return
        // A null value counts as not loading and hides the view.
        binding.loadingView.visibility = if (loading == true) View.VISIBLE else View.GONE
    }
}
