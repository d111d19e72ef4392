/*
 * Shared click listener that dispatches on an integer kind, casts the stored target to the type
 * that kind expects and runs one UI action. The cases raise the checkout quantity up to a cap,
 * reject all tracking consent, page through onboarding, close dialogs and screens, and open the
 * terms in a web view. Others resend an email change, show consent details or set a neutral
 * feedback rating. Any kind above 13 falls to the feedback case, and a target of the wrong type
 * fails the cast when clicked.
 */
package app.checkout

import analytics.Analytics
import analytics.AnalyticsEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.checkout.address.FeedbackBottomSheet
import app.checkout.address.ShareBottomSheetDialog
import app.solbenia.ui.HiddenStoreItemView
import app.host.ViewModelHost
import app.listeners3.OnboardingFragment
import app.navigation.AppHelpers
import app.profile.EmailStatusState
import app.recommendation.ui.RecommendationSelectorCollectionTimeView
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.recommendation.RecommendationActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.feedback.FeedbackRating
import consent.OptInDialog as TrackingOptInDialog
import morestuff.MoreStuffFragment
import tracking.consent.TrackingConsentCategory
import util.ViewUtils

class MultiClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val owner = target as CheckoutFragment
                // At the cap the quantity stays and a warning naming the cap is shown instead.
                // Below it the quantity rises by one, so with a max of 5 a quantity of 2 becomes
                // 3.
                if (owner.selectedQuantity == owner.viewModel.maxQuantity()) {
                    val maxQuantity = owner.viewModel.maxQuantity()
                    val binding = owner.binding!!
                    val warningView: TextView = binding.maxAmountText
                    val string = owner.resources.getString(R.string.checkout_view_max_amount_per_costumer)
                    // The resource string serves as a format pattern with maxQuantity as its only
                    // argument.
                    warningView.text = String.format(string, maxQuantity)
                    val currentBinding = owner.binding!!
                    currentBinding.maxAmountText.visibility = View.VISIBLE
                } else {
                    owner.setQuantity(owner.selectedQuantity + 1)
                }
            }
            1 -> {
                val owner = target as TrackingOptInDialog
                // Declining clears the opt-in flag and then revokes analytics, marketing and
                // advertising.
                owner.consentManager.setOptedIn(false)
                owner.consentManager.revokeAnalytics()
                owner.consentManager.revokeMarketing()
                owner.consentManager.revokeAdvertising()
                // Saving runs only when the revocations left pending changes, and it happens
                // before applyConsent.
                if (owner.consentManager.hasPendingChanges()) {
                    owner.consentManager.savePendingChanges()
                }
                owner.applyConsent()
                // The dismissal is tracked first, then the optional onDismissed callback runs, and
                // the dialog closes last.
                Analytics.instance.trackEvent(AnalyticsEvent.ACTION_TRACKING_OPTIN, "Opt_In", "Dismissed")
                val callback: Function0<Unit>? = owner.onDismissed
                if (callback != null) {
                    callback.invoke()
                }
                owner.dismiss()
            }
            2 -> {
                val owner = target as OnboardingFragment
                val binding = owner.binding!!
                val pager = binding.onboardingViewPager as ViewPager2
                // Moves the onboarding pager on by one page; the binding must be non-null.
                ViewUtils.showNextPage(pager)
            }
            3 -> {
                val owner = target as androidx.appcompat.app.AlertDialog
                owner.dismiss()
            }
            4 -> {
                val owner = target as ManufacturerItemDetailsActivity
                // The expanded flag is cleared before the screen goes back.
                owner.viewModel.isExpanded = false
                owner.onBackPressed()
            }
            5 -> {
                val owner = target as MoreStuffFragment
                val context = owner.requireContext()
                // Without a network connection the terms are not opened and a connection error
                // message is shown instead.
                if (ViewUtils.isNetworkAvailable(context)) {
                    // The terms URL is read from the settings at click time, not when the listener
                    // is created.
                    val termsUrl = owner.viewModel.settingsRepository.settings().termsUrl
                    val activity = owner.requireActivity()
                    AppHelpers.openInWebView(activity, "termsAndConditions", termsUrl, R.string.webview_terms_and_condition_title, false)
                } else {
                    owner.showConnectionError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                }
            }
            6 -> {
                (target as ViewModelHost).actionHandler.onAction()
            }
            7 -> {
                val owner = target as RecommendationActivity
                owner.toggleCollectionTime(view as RecommendationSelectorCollectionTimeView)
            }
            8 -> {
                val owner = target as EditDataActivity
                val model = owner.viewModel
                // If the status value is null, or it has no response or current_email, the click
                // does nothing.
                val emailState = owner.viewModel.status.value as EmailStatusState?
                val response = emailState?.response
                val current_email = response?.current_email
                if (current_email != null) {
                    model.updateEmail(current_email.toString(), 3)
                }
            }
            9 -> {
                val owner = target as HiddenStoreItemView
                // Hands the view's current item to its onShowConsumer callback.
                owner.onShowConsumer.accept(owner.getItem())
            }
            10 -> {
                val owner = target as TrackingConsentActivity
                // Shows details for the technically necessary category, built from its header, its
                // detail description and two description entries from AppHelpers.
                owner.showConsentDetails(
                    TrackingConsentCategory(
                        "BASIC_DATA_COLLECTION",
                        R.string.privacy_tracking_consent_technically_necessary_header,
                        R.string.privacy_tracking_consent_technically_necessary_detail_description,
                        arrayListOf(AppHelpers.necessaryConsentDescription1(), AppHelpers.necessaryConsentDescription2())
                    )
                )
            }
            11 -> {
                val owner = target as DranoNiaActivity
                owner.onBackPressed()
            }
            12 -> {
                val owner = target as WebViewActivity
                owner.onBackPressed()
            }
            13 -> {
                val owner = target as ShareBottomSheetDialog
                // The sheet is dismissed first and onConfirm runs afterwards.
                owner.dismiss()
                owner.onConfirm.run()
            }
            else -> {
                val owner = target as FeedbackBottomSheet
                owner.setRating(FeedbackRating.NEUTRAL)
            }
        }
    }
}
