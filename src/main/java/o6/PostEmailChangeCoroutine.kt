/*
 * Asks the repository to change the user's email and reports the outcome through the view model's
 * mutableState.
 */
package o6

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataViewModel
import app.profile.EmailChangeState
import retrofit2.HttpException

class PostEmailChangeCoroutine(
    private val model: EditDataViewModel,
    private val newEmail: String,
    private val changeType: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            model.userRepository.postEmailChange(newEmail)
            model.mutableState.value = EmailChangeState(true, changeType)
        } catch (t: Throwable) {
            if (t is HttpException) {
                // Only an HTTP 400 becomes a failed state with type 0. Other HTTP codes leave the
                // state unchanged.
                if (t.code() == 400) model.mutableState.value = EmailChangeState(false, 0)
            } else {
                t.printStackTrace()
            }
        }
    }
}
