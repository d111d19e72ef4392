/*
 * Acts as the retry action for retryable errors. It logs a save-bag analytics event flagged as the
 * first bag from impact tracking, then shows a cancelable discover sheet.
 */
package dranonia

import util.ExitDialog
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel
import analytics.AnalyticsEvent

internal class SaveFirstBagAction(
    private val model: DranoNiaViewModel,
    private val activity: DranoNiaActivity
) : () -> Unit {
    override fun invoke() {
        model.analyticsTracker.track(
            AnalyticsEvent.ACTION_SAVE_BAG,
            hashMapOf(
                "Source" to "Impact_Tracking",
                "First_Bag" to true
            )
        )
        val dialog = ExitDialog(activity)
        dialog.kind = ExitDialog.InfoSheetKind.DISCOVER
        dialog.isCancelable = true
        dialog.show()
    }
}
