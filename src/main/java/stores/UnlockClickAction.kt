package stores

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity

/** The hidden-stores screen's unlock button: asks its view model to open the unlock screen. */
class UnlockClickAction(private val activity: SolbeNiaActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.viewModel.openUnlock()
    }
}
