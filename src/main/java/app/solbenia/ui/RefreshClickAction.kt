/*
 * Click handler that asks the activity's view model to refresh, whatever view was clicked.
 */
package app.solbenia.ui

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity

class RefreshClickAction(private val activity: SolbeNiaActivity) : (View) -> Unit {

  override fun invoke(view: View) {
    activity.viewModel.refresh()
  }
}
