/*
 * Loads the user's email status from the repository and publishes it to the view model's
 * mutableStatus, paired with the status code given at construction; any failure is printed and
 * swallowed.
 */
package o6

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import app.profile.EmailStatusState

class FetchEmailStatusCoroutine(
    private val model: EditDataViewModel,
    private val statusCode: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            // A null response leaves mutableStatus unchanged.
            model.userRepository.getEmailStatus()?.let { response: EmailStatusResponse ->
                model.mutableStatus.value = EmailStatusState(response, statusCode)
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
