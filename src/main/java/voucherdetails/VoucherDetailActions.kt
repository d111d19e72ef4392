package voucherdetails

import android.view.View
import app.db.dao.UserSession
import app.navigation.AppHelpers
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import util.ExitDialog
import util.HomeScreenNavigation

/** Voucher details: the toolbar back arrow. */
class BackAction(private val activity: VoucherDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) = activity.onBackPressed()
}

/** Voucher details: shows the whole description instead of its first lines. */
class ViewAdditionalDetailsAction(private val activity: VoucherDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.binding.tvDescription.maxLines = Int.MAX_VALUE
        activity.binding.tvViewAdditionalDetails.visibility = View.GONE
    }
}

/** Voucher details: the terms and conditions from the user settings. */
class TermsLinkAction(private val activity: VoucherDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val url = UserSession.instance.settings().termsUrl ?: return
        AppHelpers.openInWebView(activity, "termsAndConditions", url, R.string.webview_terms_and_condition_title, false)
    }
}

/** Voucher details: "use voucher" goes to the Discover tab to pick a bag. */
class UseVoucherAction(private val activity: VoucherDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        val navigation = HomeScreenNavigation(activity)
        navigation.destination = ExitDialog.InfoSheetKind.DISCOVER
        navigation.navigate()
        activity.finish()
    }
}
