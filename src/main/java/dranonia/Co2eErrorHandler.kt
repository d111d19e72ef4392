/*
 * Routes a failed call result to the activity's error display, and replaces the retry action of
 * any retryable error before it is shown.
 */
package dranonia

import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaViewModel
import model.CallResult

internal class Co2eErrorHandler(
    private val activity: DranoNiaActivity,
    private val model: DranoNiaViewModel
) : (CallResult) -> Unit {
    override fun invoke(error: CallResult) {
        when (error) {
            is CallResult.RetryableError -> {
                // The incoming error's own action is dropped, so the retry button tracks the
                // first-bag event and opens the discover sheet instead.
                DranoNiaActivity.showError(activity, CallResult.RetryableError(SaveFirstBagAction(model, activity)))
            }
            else -> DranoNiaActivity.showError(activity, error)
        }
    }
}
