package morestuff

import android.content.Intent
import android.view.View
import app.navigation.AppHelpers
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity
import util.ViewUtils

/**
 * Clicks on the More tab's menu items; kind 0 opens money saved, kind 1 the delivery terms.
 */
class MoreStuffClickListener(private val fragment: MoreStuffFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.requireActivity()
        when (kind) {
            0 -> {
                activity.startActivity(Intent(activity, MoneySavedActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            else -> {
                // Like the terms item: offline, only the connection error is shown.
                if (ViewUtils.isNetworkAvailable(activity)) {
                    val termsUrl = fragment.viewModel.settingsRepository.settings().manufacturerTermsUrl
                    AppHelpers.openInWebView(activity, "deliveryTerms", termsUrl, R.string.webview_terms_and_condition_title, false)
                } else {
                    fragment.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                }
            }
        }
    }
}
