/*
 * Click handler that forwards any click on its view to the activity's back handling.
 */
package app.solbenia.ui

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity

class BackClickAction(private val activity: SolbeNiaActivity) : (View) -> Unit {

  override fun invoke(view: View) {
    activity.onBackPressed()
  }
}
