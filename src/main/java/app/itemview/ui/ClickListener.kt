/*
 * One listener dispatches clicks for many unrelated screens. The type fixed at construction picks
 * a branch, and that branch casts obj to the class it expects, so a mismatched pair throws
 * ClassCastException at click time rather than at construction. The branches open checkout from
 * the item view, accept all tracking consent, retry loading, forward favourite and manufacturer
 * list events, open the blog, pick the vegan diet, go back from several profile screens, and start
 * the delete-account or data-request flow. Any type not listed, including negatives and values
 * above 11, falls through to the tracking-consent back action.
 */
package app.itemview.ui

import analytics.Analytics
import analytics.AnalyticsEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import app.checkout.EmbeddedCheckoutFragment as CheckoutFragment
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction.PrivacyActionActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity as TrackingConsentDetailActivity
import consent.OptInDialog
import app.favoriteitems.FavoriteItemModel
import app.itemlist.ManufacturerFragment as ManufacturerListFragment
import app.main.MainView2 as MainView
import app.itemlist.ManufacturerItemListener
import morestuff.MoreStuffFragment
import app.navigation.AppHelpers.openInWebView as openWebView
import app.checkout.address.ConfirmPopupBuilder
import privacy.DeleteAccountAction
import privacy.EmailConfirmAction
import privacy.PopupDismissListener
import privacy.RequestDataAction
import privacy.userService
import app.recommendation.model.DietCategory
import util.configureWindow
import util.ViewUtils.isNetworkAvailable as isOnline
import util.isValidEmail
import views.SafeClickListener

/**
 * Click handler shared by several screens; [type] selects the action performed on [obj].
 */
class ClickListener(
    private val obj: Any,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = obj as ItemViewActivity
                activity.viewModel.autoShowCheckout = false
                // This throws NullPointerException if item has no value yet, because checkout can
                // only open for a loaded item.
                val item = activity.viewModel.item.value!!
                // The entry source and filler type come from the saved state and may be null. The
                // fragment is shown under the tag CHECKOUT.
                CheckoutFragment.newInstance(
                    item,
                    activity.viewModel.savedStateHandle.get<String>("enter_from"),
                    "adyencheckout://app.example",
                    activity.viewModel.savedStateHandle.get<String>("fillerType")
                ).show(activity.supportFragmentManager, "CHECKOUT")
            }
            1 -> {
                val dialog = obj as OptInDialog
                dialog.consentManager.acceptAll()
                // Changes are saved only when acceptAll left some pending, so consent that is
                // already complete writes nothing.
                if (dialog.consentManager.hasPendingChanges()) {
                    dialog.consentManager.saveChanges()
                }
                // The switches are refreshed after saving, so they show the accepted state before
                // the dialog closes.
                dialog.updateSwitches()
                Analytics.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Everything")
                // Both callbacks are optional. onAccepted runs before onClosed, and the dialog is
                // dismissed last.
                dialog.onAccepted?.invoke()
                dialog.onClosed?.invoke()
                dialog.dismiss()
            }
            2 -> {
                (obj as MainView).retryHandler.retry()
            }
            3 -> {
                val model = obj as FavoriteItemModel
                // Reports the click on this model's item to its change callback.
                model.itemChangedCallback.onItemClick(model.item)
            }
            4 -> {
                val fragment = obj as ManufacturerListFragment
                (fragment.listener as ManufacturerItemListener).onLoadFinished()
            }
            5 -> {
                val activity = obj as ManufacturerAboutActivity
                // Onboarding completion is tracked before the activity finishes.
                activity.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_ONBOARDING_COMPLETED)
                activity.finish()
            }
            6 -> {
                val fragment = obj as MoreStuffFragment
                val context = fragment.requireContext()
                // The blog opens only when a network connection is available; otherwise the
                // fragment shows a connection error instead.
                if (isOnline(context)) {
                    val model = fragment.viewModel
                    model.eventTrackingManager.trackEvent(AnalyticsEvent.SCREEN_BLOG)
                    // The blog URL is read from the current config on every click, not when the
                    // listener is created.
                    openWebView(
                        fragment.requireActivity(),
                        "blog",
                        fragment.viewModel.configRepository.getConfig().blogUrl,
                        R.string.webview_blog_title,
                        false
                    )
                } else {
                    fragment.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                }
            }
            7 -> {
                (obj as RecommendationActivity).selectDietCategory(DietCategory.VEGAN)
            }
            // Branches 8 to 10 and the fallback branch only run the screen's back action.
            8 -> {
                (obj as ProfileActivity).onBackPressed()
            }
            9 -> {
                (obj as EditDataActivity).onBackPressed()
            }
            10 -> {
                (obj as NotificationSettingsActivity).onBackPressed()
            }
            11 -> {
                val privacyActionActivity = obj as PrivacyActionActivity
                // Delete-account mode asks for confirmation in a warning-styled popup, and
                // DeleteAccountAction is attached as the positive action.
                if (privacyActionActivity.viewModel.isDeleteAccount()) {
                    val builder = ConfirmPopupBuilder(privacyActionActivity)
                    builder.setTitle(R.string.privacy_delete_account_popup_title)
                    builder.setDescription(R.string.privacy_delete_account_popup_description)
                    builder.setPositiveText(R.string.privacy_delete_account_popup_positive_button)
                    builder.setNegativeText(R.string.privacy_delete_account_popup_negative_button)
                    builder.setWarningStyle()
                    builder.positiveAction = DeleteAccountAction(privacyActionActivity)
                    builder.show()
                } else {
                    // Any other mode requests the user's data, which needs an email address. The
                    // current user's email is read fresh on each click.
                    val emailAddr = privacyActionActivity.viewModel.userService.currentUser().email
                    // Without a valid email, a popup first asks for one. EmailConfirmAction
                    // receives the input, the error view and the popup to handle the entered
                    // address.
                    if (!isValidEmail(emailAddr)) {
                        val li = privacyActionActivity.getSystemService("layout_inflater") as LayoutInflater
                        val view2 = li.inflate(R.layout.email_confirm_popup, null)
                        val popupWindow = PopupWindow(view2, -1, -2)
                        val emailConfirmButton = view2.findViewById<Button>(R.id.btnPositive)
                        val cancelEmailConfirmButton = view2.findViewById<Button>(R.id.btnNegative)
                        val emailInput = view2.findViewById<EditText>(R.id.etEmail)
                        val emailInputError = view2.findViewById<TextView>(R.id.tvError)
                        // Tapping outside the card or pressing cancel only dismisses the popup.
                        view2.findViewById<View>(R.id.clPopupExterior)
                            .setOnClickListener(SafeClickListener { popupWindow.dismiss() })
                        emailConfirmButton.setOnClickListener(
                            SafeClickListener(EmailConfirmAction(privacyActionActivity, emailInput, emailInputError, popupWindow))
                        )
                        cancelEmailConfirmButton.setOnClickListener(SafeClickListener { popupWindow.dismiss() })
                        // The popup is made focusable so its EditText can take keyboard input.
                        popupWindow.isFocusable = true
                        popupWindow.softInputMode = 16
                        // The popup is shown over the activity's root container, and then the soft
                        // keyboard is toggled so the user can type right away.
                        popupWindow.showAtLocation(privacyActionActivity.binding.rootContainer, 17, 0, 0)
                        val imm = privacyActionActivity.getSystemService("input_method") as InputMethodManager
                        imm.toggleSoftInput(1, 0)
                        // PopupDismissListener lets the activity react however the popup closes:
                        // outside tap, cancel or confirm.
                        popupWindow.setOnDismissListener(PopupDismissListener(privacyActionActivity))
                        configureWindow(popupWindow)
                    } else {
                        val builder2 = ConfirmPopupBuilder(privacyActionActivity)
                        builder2.setTitle(R.string.privacy_request_data_popup_description)
                        // The description shows the address that passed the check above, instead
                        // of a string resource.
                        builder2.description = emailAddr!!
                        builder2.setPositiveText(R.string.privacy_request_data_popup_positive_button)
                        builder2.setNegativeText(R.string.privacy_request_data_popup_negative_button)
                        builder2.positiveAction = RequestDataAction(privacyActionActivity)
                        builder2.show()
                    }
                }
            }
            else -> {
                (obj as TrackingConsentDetailActivity).onBackPressed()
            }
        }
    }
}
