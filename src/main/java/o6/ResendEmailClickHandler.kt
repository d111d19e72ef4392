/*
 * Click handler for resending verification: it puts the activity into its loading state and
 * launches ResendEmailCoroutine on the activity.
 */
package o6

import android.view.View
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import kotlinx.coroutines.launch

class ResendEmailClickHandler(
    private val activity: EditDataActivity
): Function1<View, Unit> {
    override fun invoke(view: View) {
        activity.startLoading()
        activity.setLoading(true)
        activity.launch { ResendEmailCoroutine(activity).run() }
        activity.stopLoading()
    }
}
