/*
 * Submits whatever text is currently in the email input field to the view model's updateEmail,
 * passing 2 as the change type.
 */
package o6

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity

class SubmitEmailChangeAction(
    private val activity: EditDataActivity
) : () -> Unit {
    override fun invoke() {
        val vm = activity.viewModel
        val binding = activity.binding
        vm.updateEmail(binding.emailInput.text.toString(), 2)
    }
}
