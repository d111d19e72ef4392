/*
 * Runs one of several screen-specific actions from a single click handler: the constructor fixes a
 * target object and an integer kind, and onClick casts the target to the type that kind expects
 * before acting on it. The actions cover onboarding paging, dismissing popups and sheets, back
 * navigation, tracking-consent details, a CO2e info dialog, feedback rating and several share
 * flows. The share flows read state from the target's view model, write intents or loading flags
 * back into it, and record which share channel was started. If the target does not match its kind,
 * the cast throws ClassCastException.
 */
package app.listeners3

import util.ViewUtils
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import app.checkout.address.FeedbackBottomSheet
import app.checkout.address.ShareBottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.AppHelpers
import app.checkout.address.RatingBottomSheet as RatingFragment
import app.solbenia.ui.HiddenStoreItemView
import app.listeners3.CallbackHost
import analytics.AnalyticsEvent
import tracking.consent.TrackingConsentCategory
import app.share.ShareCallback
import app.share.ShareTarget
import share.SharingButtonTag
import snapchat.share.shareSnapChat

/**
 * OnClickListener that performs one of several actions, chosen by [kind], on [target].
 */
class ClickActionListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch starts with a bare `target as X` statement. It smart-casts target for the
        // rest of the branch and throws ClassCastException if the kind was paired with another
        // type. Any kind without a matching constant falls through to the else branch.
        when (kind) {
            ON_ONBOARDING_BUTTON_CLICKED -> {
                target as OnboardingFragment
                // binding is force-unwrapped, so this only works while the fragment's view exists.
                ViewUtils.previousPage(target.binding!!.onboardingViewPager)
            }

            ON_SHARE_STORE_CLICKED -> {
                target as ManufacturerItemDetailsActivity
                val item = target.viewModel.item.value
                // Nothing happens, not even the analytics event, while the item has not loaded
                // yet.
                if (item != null) {
                    val model = target.viewModel
                    model.eventTrackingManager.trackEvent(AnalyticsEvent.ACTION_SHARE_ITEM_INITIATED)
                    ViewUtils.checkValue(48)
                    ViewUtils.checkValue(10)

                    // The shared text is a plain link built from the item's id, and the chooser is
                    // given an empty title.
                    val link = "https://share.toogoodtogo.com/item/${item.information.itemId}/delivery"
                    val sendIntent = Intent(Intent.ACTION_SEND)
                    sendIntent.type = "text/plain"
                    sendIntent.putExtra(Intent.EXTRA_TEXT, link)
                    target.startActivity(
                        Intent.createChooser(
                            sendIntent,
                            ""
                        )
                    )
                }
            }

            ON_PURCHASE_SUCCESS_OTHER_CLICKED -> {
                target as CallbackHost
                target.callbacks.runAction()
            }

            ON_SHARE_SUCCESS_CLICK -> {
                target as PurchaseSuccessActivity
                // A button with the INSTAGRAM tag opens a picker sheet and skips the shared flags
                // and the ordinal switch below.
                if (view.tag == SharingButtonTag.INSTAGRAM) {
                    val helper = target.viewModel.shareHelper!!
                    val shareIntent = Intent("android.intent.action.SEND")
                    shareIntent.type = "image/*"
                    shareIntent.setPackage("com.instagram.android")
                    val packageManager = helper.context.packageManager
                    // Lists every activity in the pinned package that accepts an image SEND and
                    // maps each one to its icon, label and class name. If that app is not
                    // installed, the list is empty and the sheet still opens.
                    val sharingTargets = helper.context.packageManager
                        .queryIntentActivities(shareIntent, 0)
                        .map { info ->
                            ShareTarget(
                                info.loadIcon(packageManager),
                                info.loadLabel(packageManager).toString(),
                                info.activityInfo.name
                            )
                        }
                    // Selecting a target calls the activity's onSharingTargetSelected, and
                    // cancelling calls its onSharingCanceled.
                    ShareBottomSheetDialog(
                        target,
                        sharingTargets,
                        target::onSharingTargetSelected,
                        target::onSharingCanceled,
                        target
                    ).show()
                } else {
                    val model = target.viewModel
                    // Every other button must carry a SharingButtonTag; a missing or different tag
                    // makes this cast throw.
                    val tag = view.tag as SharingButtonTag
                    // Without a share helper the click is ignored. With one, the share event and
                    // loading flags are raised before any channel work, and an ordinal not matched
                    // below leaves only those flags set.
                    if (model.shareHelper != null) {
                        model.shareEvent.value = true
                        model.showLoading.value = true
                        // Ordinals of SharingButtonTag: 0 Facebook, 1 Snapchat, 3 Twitter, 4 Other
                        when (tag.ordinal) {
                            // This path needs both a callback manager and a non-empty sharing URL;
                            // otherwise only the flags set above take effect.
                            0 -> if (model.callbackManager != null) {
                                val sharingUrl = model.getSharingUrl()
                                if (!sharingUrl.isNullOrEmpty() && model.callbackManager != null) {
                                    val helper = model.shareHelper
                                    if (helper != null) {
                                        val url = model.getSharingUrl()!!
                                        val callbackManager = model.callbackManager!!
                                        val content = ShareLinkContent.Builder()
                                            .setContentUrl(Uri.parse(url))
                                            .setShareHashtag(
                                                ShareHashtag.Builder().setHashtag("#TooGoodToGo").build()
                                            )
                                            .build()
                                        // The dialog is shown first and then given the callback,
                                        // whose handler clears the loading flag. helper.context
                                        // must be an Activity, or the cast throws.
                                        val shareDialog = ShareDialog(helper.context as Activity)
                                        shareDialog.show(content)
                                        shareDialog.registerCallback(
                                            callbackManager,
                                            ShareCallback { model.showLoading.value = false }
                                        )
                                    }
                                    model.trackSharingInitiated("Facebook")
                                }
                            }
                            1 -> {
                                // Whether loading was null, false or already true, it ends up
                                // true.
                                if (model.showLoading.value != null) {
                                    if (!model.showLoading.value!!) {
                                        model.showLoading.value = true
                                    }
                                } else {
                                    model.showLoading.value = true
                                }
                                // The snap share runs on the IO dispatcher in the view model's
                                // scope, so it is cancelled with the view model. Tracking is
                                // recorded at once, without waiting for the share.
                                model.viewModelScope.launch(Dispatchers.IO) {
                                    model.shareSnapChat()
                                }
                                model.trackSharingInitiated("Snapchat")
                            }
                            3 -> {
                                val sharingUrl = model.getSharingUrl()
                                if (!sharingUrl.isNullOrEmpty()) {
                                    model.shareHelper!!
                                    val url = model.getSharingUrl()!!
                                    // Only the hashtag is percent-encoded; the sharing URL goes
                                    // into the query as returned.
                                    val uri = Uri.parse(
                                        String.format(
                                            "https://twitter.com/intent/tweet?text=%s&url=%s",
                                            Uri.encode("#TooGoodToGo"),
                                            url
                                        )
                                    )
                                    val intent = Intent("android.intent.action.VIEW", uri)
                                    intent.setPackage("com.twitter.android")
                                    // The intent is not started here. It is published on
                                    // navigationIntent for whoever observes it, with the app
                                    // package pinned.
                                    model.navigationIntent.value = intent
                                    model.trackSharingInitiated("Twitter")
                                }
                            }
                            4 -> {
                                val sharingUrl = model.getSharingUrl()
                                if (!sharingUrl.isNullOrEmpty()) {
                                    val helper = model.shareHelper!!
                                    val url = model.getSharingUrl()!!
                                    // The intent takes the same publishing path as above, but
                                    // comes from the helper's generic share builder.
                                    model.navigationIntent.value = helper.createShareIntent(url)
                                    model.trackSharingInitiated("Other")
                                }
                            }
                        }
                    }
                }
            }

            ON_DIALOG_OK_CLICKED -> {
                target as PopupWindow
                target.dismiss()
            }

            ON_DELETE_FAVORITE_CLICKED -> {
                target as HiddenStoreItemView
                // Passes the view's current item to its delete consumer.
                target.onDeleteConsumer.accept(target.getItem())
            }

            ON_SHOW_MODAL_CLICKED -> {
                target as TrackingConsentActivity
                // The marketing category is built on the spot from a fixed key, two string
                // resources and two description lines from AppHelpers.
                target.showCategoryDetails(
                    TrackingConsentCategory(
                        "MARKETING",
                        R.string.privacy_tracking_consent_marketing_header,
                        R.string.privacy_tracking_consent_marketing_detail_description,
                        arrayListOf(
                            AppHelpers.marketingConsentDescription1(),
                            AppHelpers.marketingConsentDescription2()
                        )
                    )
                )
            }
            ON_CO2E_INFO_CLICKED -> {
                target as DranoNiaActivity
                val alertDialog = Dialog(target)
                val popupView = target.layoutInflater.inflate(R.layout.co2e_info_popup, null, false)
                // missingId is advanced just before each lookup, so when a lookup returns null it
                // names the view that was not found. For example, with btnPositive present but
                // ivCover absent, the exception reports ivCover.
                var missingId = R.id.btnPositive
                val btnPositive = ViewBindings.findChildViewById<Button>(popupView, R.id.btnPositive)
                if (btnPositive != null) {
                    missingId = R.id.ivCover
                    if (ViewBindings.findChildViewById<ImageView>(popupView, R.id.ivCover) != null) {
                        missingId = R.id.tvDescription
                        if (ViewBindings.findChildViewById<TextView>(popupView, R.id.tvDescription) != null) {
                            missingId = R.id.tvTitle
                            if (ViewBindings.findChildViewById<TextView>(popupView, R.id.tvTitle) != null) {
                                // The popup root must be a LinearLayout, and the OK button only
                                // closes this dialog.
                                val layout = popupView as LinearLayout
                                btnPositive.setOnClickListener {
                                    alertDialog.dismiss()
                                }
                                alertDialog.setContentView(layout)
                                // The width fills the screen and the height wraps the content. The
                                // transparent background leaves only the inflated layout visible.
                                // window is null-checked because Dialog.getWindow may return null.
                                alertDialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                alertDialog.show()
                                // Returning here skips the exception below, which runs only when a
                                // required child is missing.
                                return
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + popupView.resources.getResourceName(missingId)
                )
            }
            ON_MONEY_SAVED_BACK_PRESSED -> {
                target as MoneySavedActivity
                target.onBackPressed()
            }
            ON_ORDER_LIST_BACK_PRESSED -> {
                target as OrderListActivity
                target.onBackPressed()
            }
            ON_CANCEL_SHARE_SUCCESS_CLICKED -> {
                target as ShareBottomSheetDialog
                // The sheet is dismissed before its cancel callback runs.
                target.dismiss()
                target.onCancel.run()
            }
            ON_FEEDBACK_HAPPY_CLICKED -> {
                target as FeedbackBottomSheet
                target.setRating(FeedbackRating.HAPPY)
            }
            else -> {
                (target as RatingFragment).dismiss()
            }
        }
    }

    /**
     * Kind values run from 0 to 11 with no gaps but are declared out of order. Any other value
     * reaches the else branch in onClick, which expects a rating sheet.
     */
    companion object {
        const val ON_ONBOARDING_BUTTON_CLICKED = 0
        const val ON_SHARE_STORE_CLICKED = 1
        const val ON_SHARE_SUCCESS_CLICK = 3
        const val ON_DIALOG_OK_CLICKED = 4
        const val ON_DELETE_FAVORITE_CLICKED = 5
        const val ON_SHOW_MODAL_CLICKED = 6
        const val ON_PURCHASE_SUCCESS_OTHER_CLICKED = 2
        const val ON_CO2E_INFO_CLICKED = 7
        const val ON_CANCEL_SHARE_SUCCESS_CLICKED = 10
        const val ON_MONEY_SAVED_BACK_PRESSED = 8
        const val ON_ORDER_LIST_BACK_PRESSED = 9
        const val ON_FEEDBACK_HAPPY_CLICKED = 11
    }
}
