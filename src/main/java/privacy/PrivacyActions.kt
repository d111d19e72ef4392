package privacy

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.db.dao.UserSession
import app.discover2.UserRepository
import app.entry.EntryPoints
import app.services.user.SessionCleaner
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionViewModel
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import util.isValidEmail

/** The signed-in user's session, which the privacy screen reads the user's email from. */
val PrivacyActionViewModel.userService: UserSession
    get() = UserSession.instance

private fun userRepository(activity: Activity): UserRepository =
    ((activity.application as GeneratedComponentManager<*>).generatedComponent() as EntryPoints.SingletonEntryPoint)
        .userRepository()

/**
 * Asks the server to export the user's data to [email]; on success a confirmation is shown and the
 * screen closes, on failure the screen's error is shown.
 */
private fun requestData(activity: PrivacyActionActivity, email: String?) {
    val repository = userRepository(activity)
    activity.lifecycleScope.launch {
        try {
            repository.exportUserData(ExportUserRequest(email))
            Toast.makeText(activity, R.string.privacy_request_data_snackbar_success, Toast.LENGTH_LONG).show()
            activity.finish()
        } catch (e: Exception) {
            activity.showError(0)
        }
    }
}

/** The confirmed account deletion: the server sends the user a confirmation email. */
class DeleteAccountAction(private val activity: PrivacyActionActivity) : () -> Unit {
    override fun invoke() {
        val repository = userRepository(activity)
        val email = UserSession.instance.currentUser().email
        activity.lifecycleScope.launch {
            try {
                repository.deleteUserAsync(DeleteUserRequest(email))
                signOut(activity)
            } catch (e: Exception) {
                activity.showError(0)
            }
        }
    }
}

/** The account is gone: the local session goes too and the login screen opens, as LogoutClickListener does. */
private fun signOut(activity: PrivacyActionActivity) {
    SessionCleaner().run {
        launch { clearPublisherApis() }
        launch { clearDatabase(activity) }
        clear(activity)
    }
    val intent = Intent(activity, LoginActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    intent.putExtra("unauthorized", false)
    intent.putExtra("deleted", true)
    activity.startActivity(intent)
    activity.finish()
}

/** The confirmed data request, sent to the user's account email. */
class RequestDataAction(private val activity: PrivacyActionActivity) : () -> Unit {
    override fun invoke() = requestData(activity, UserSession.instance.currentUser().email)
}

/**
 * The email popup's confirm button (used when the account has no valid email): a valid address
 * closes the popup and sends the request there; otherwise [error] is shown.
 */
class EmailConfirmAction(
    private val activity: PrivacyActionActivity,
    private val input: EditText,
    private val error: TextView,
    private val popup: PopupWindow,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val email = input.text.toString().trim()
        if (!isValidEmail(email)) {
            error.visibility = View.VISIBLE
            return
        }
        error.visibility = View.GONE
        popup.dismiss()
        requestData(activity, email)
    }
}

/** Closes the keyboard that the email popup opened once the popup is gone. */
class PopupDismissListener(private val activity: PrivacyActionActivity) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }
}
