package activitybase

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.navigation.AppHelpers
import app.settings.AppSettings2
import app.db.dao.UserSession
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity

/** Privacy menu: delete the account (confirmed on the next screen). */
class DeleteAccountListener(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(view: View) = PrivacyActivity.openAction(activity, "DELETE_ACCOUNT")
}

/** Privacy menu: request a copy of the user's data. */
class ExportDataListener(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(view: View) = PrivacyActivity.openAction(activity, "SEND_DATA")
}

/** The privacy policy of the user's country, or null when the settings have none. */
private fun privacyUrl(): String? {
    val iso = UserSession.instance.currentUserData().countryIso
    return AppSettings2.getConfig().countries.orEmpty().firstOrNull { it.iso.equals(iso, ignoreCase = true) }?.privacyUrl
}

private fun openPrivacyPolicy(activity: PrivacyActivity) {
    val url = privacyUrl()
    if (url == null) {
        Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
        return
    }
    AppHelpers.openInWebView(activity, "privacy", url, R.string.webview_privacy_title, false)
}

/** Privacy menu: the privacy policy. */
class PrivacyLinkListener(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(view: View) = openPrivacyPolicy(activity)
}

/** Privacy menu: the third parties that receive data, listed in the privacy policy. */
class ThirdPartyListener(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(view: View) = openPrivacyPolicy(activity)
}

/** Privacy menu: the tracking consent screen. */
class TrackingListener(private val activity: PrivacyActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.startActivity(Intent(activity, TrackingConsentActivity::class.java))
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}
