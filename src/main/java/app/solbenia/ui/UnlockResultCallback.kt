package app.solbenia.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.checkout.address.ToastBuilder
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import kotlinx.coroutines.launch

/**
 * Result of the unlock screen started from the hidden stores list: the list reloads for every
 * result, and RESULT_OK also shows the unlock confirmation.
 */
class UnlockResultCallback(private val activity: SolbeNiaActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        activity.lifecycleScope.launch { activity.viewModel.reload() }
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val toastBuilder = ToastBuilder(activity)
            toastBuilder.activity = activity
            toastBuilder.setMessage(R.string.hidden_stores_unlock_succes_message)
            toastBuilder.prepare()
            toastBuilder.show()
        }
    }
}
