/*
 * Click listener shared by many screens, dialogs and in-app message views. kind selects the
 * branch, and target is cast to the type that branch expects, so a mismatched pair fails with
 * ClassCastException on click. Many branches forward the click to one call on the target, such as
 * going back, dismissing or cancelling a dialog, or requesting a refund. Longer branches open the
 * embedded checkout for a manufacturer item, track an impact event and show an exit sheet, or map
 * a clicked in-app message button view to its message button. Any kind outside 0 to 13 cancels a
 * CancelableDialog.
 */
package app.checkout;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.PrivacyActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentActivity;
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity;
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity;
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedViewModel;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.support.RefundType;
import com.braze.models.inappmessage.IInAppMessageImmersive;
import com.braze.models.inappmessage.MessageButton;
import com.braze.support.BrazeLogger;
import com.braze.ui.inappmessage.views.InAppMessageModalView;

import analytics.AnalyticsEvent;
import app.activities.MoneySavedAdapter;
import app.checkout.address.ConfirmDialogFragment;
import app.databinding.OnboardingBaseBinding;
import kotlin.jvm.internal.Intrinsics;
import app.listeners3.OnboardingFragment;
import app.locationpicker.ui.LocationPickerFragment;
import app.navigation.AppHelpers;
import util.ArrayUtils;
import dialogs.CancelableDialog;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import tracking.consent.TrackingConsentCategory;
import tracking.consent.TrackingConsentDescription;
import util.ExitDialog;
import util.ViewUtils;

import java.util.HashMap;
import java.util.Objects;

public final class ViewClickListener
        implements View.OnClickListener {

    public final int kind;
    public final Object target;


    @Override
    public final void onClick(View v) {
        final int receiverId = kind;
        switch (receiverId) {
            case 0: {
                    EmbeddedCheckoutFragment fragment = (EmbeddedCheckoutFragment) target;
                    EmbeddedCheckoutFragment.EmbeddedCheckoutFactory factory = EmbeddedCheckoutFragment.FACTORY;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Every click on this view sets the quantity toggle to 1.
                    fragment.setQuantityToggle(1);
                    return;
                }
            case 1: {
                    ItemViewActivity activity = (ItemViewActivity) target;
                    int flag = ItemViewActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The view model's active flag is set to false before the back press runs.
                    activity.getViewModel().activeLiveData.setValue(false);
                    activity.onBackPressed();
                    return;
                }
                case 2: {
                    androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                    int flag = LocationPickerFragment.DEFAULT_FLAG;
                    // Here target is the dialog itself rather than an owning screen.
                    Intrinsics.checkNotNullParameter(dialog, "$dialog");
                    dialog.dismiss();
                    return;
                }
                    case 3: {
                        TrackingConsentActivity controller = (TrackingConsentActivity) target;
                        int code = TrackingConsentActivity.DEFAULT_FLAG;
                        Intrinsics.checkNotNullParameter(controller, "this$0");
                        // Builds the technically necessary category from its header, its detail
                        // text and two fixed descriptions, then opens its details.
                        controller.showConsentDetails(
                                new TrackingConsentCategory("BASIC_DATA_COLLECTION", R.string.privacy_tracking_consent_technically_necessary_header,
                                        R.string.privacy_tracking_consent_technically_necessary_detail_description, ArrayUtils.toArrayList(new TrackingConsentDescription[]{AppHelpers.necessaryConsentDescription1(), AppHelpers.necessaryConsentDescription2()})));
                        return;
                    }
                        case 4: {
                            OnboardingFragment fragment = (OnboardingFragment) target;
                            int categoryPos = OnboardingFragment.FIRST_PAGE;
                            Intrinsics.checkNotNullParameter(fragment, "this$0");
                            // The skip is tracked with the current page name before completeOnboarding
                            // and finish. After finish the page name may no longer describe what
                            // the user saw.
                            fragment.getEventTrackingManager().track(AnalyticsEvent.ACTION_SKIP_ONBOARDING, "Source", fragment.getCurrentPageName());
                            fragment.getViewModel().completeOnboarding(false);
                            fragment.requireActivity().finish();
                            return;
                        }
                case 5: {
                    ManufacturerItemDetailsActivity activity = (ManufacturerItemDetailsActivity) target;
                    int resId = ManufacturerItemDetailsActivity.defaultValue;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Auto-show is switched off before the checkout sheet is opened by this click.
                    activity.getViewModel().setAutoShowCheckout(false);
                    EmbeddedCheckoutFragment.EmbeddedCheckoutFactory factory = EmbeddedCheckoutFragment.FACTORY;
                    Object item = activity.getViewModel().getItemLiveData().getValue();
                    // The item must already be loaded; a null value throws here.
                    Intrinsics.checkNotNull(item);
                    // The sheet receives the item and the enter_from value from the saved state,
                    // which is null if absent. It also gets a fixed return URI and a null last
                    // argument, and is shown under the tag CHECKOUT.
                    factory.newInstanceWithFiller((Item) item, (String) activity.getViewModel().getSavedStateHandle().get("enter_from"), "adyencheckout://com.app.tgtg.itemview", null)
                            .show(activity.getSupportFragmentManager(), "CHECKOUT");
                    return;
                }
                case 6: {
                    ManufacturerAboutActivity activity = (ManufacturerAboutActivity) target;
                    int dimensionRes = ManufacturerAboutActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    OnboardingBaseBinding binding = activity.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ViewPager2 aboutViewPager = binding.aboutViewPager;
                    Intrinsics.checkNotNullExpressionValue(aboutViewPager, "binding.aboutViewPager");
                    // The click only turns off overscroll on the about pager; it does not change
                    // the page.
                    ViewUtils.disableOverscroll(aboutViewPager);
                    return;
                }
                case 7: {
                    PrivacyActivity activity = (PrivacyActivity) target;
                    int style = PrivacyActivity.defaultIndex;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.onBackPressed();
                    return;
                }
                case 8: {
                    TrackingConsentActivity activity = (TrackingConsentActivity) target;
                    int flag = TrackingConsentActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    activity.onBackPressed();
                    return;
                }
                case 9: {
                    AutoRefundActivity activity = (AutoRefundActivity) target;
                    int requestCode = AutoRefundActivity.REQUEST_CODE_NONE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // The refund is requested to the original payment method.
                    activity.requestRefund(RefundType.ORIGINAL_PAYMENT);
                    return;
                }
                case 10: {
                    MoneySavedActivity activity = (MoneySavedActivity) target;
                    int index = MoneySavedActivity.UNSET_INDEX;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    MoneySavedViewModel viewModel = activity.getViewModel();
                    MoneySavedAdapter adapter = activity.adapter;
                    boolean isFirstBag;
                    // An unset adapter throws UninitializedPropertyAccessException, so the throw
                    // null after it is never reached.
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // First_Bag is true only for a single entry whose bag count is 0. One entry
                    // with count 0 gives true and one with count 2 gives false. Two or more
                    // entries give false without reading any counts, and an empty list also gives
                    // false.
                    if (adapter.getItems().size() == 1) {
                        boolean noBagsSaved;
                        MoneySavedAdapter currentAdapter = activity.adapter;
                        if (currentAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        if (currentAdapter.getItems().get(0).getMagicBagCount() == 0) {
                            noBagsSaved = true;
                        } else {
                            noBagsSaved = false;
                        }
                        isFirstBag = noBagsSaved;
                    } else {
                        isFirstBag = false;
                    }

                    Objects.requireNonNull(viewModel);
                    // The event carries Source set to Impact_Tracking and the First_Bag flag. It
                    // is tracked through the view model's analytics before the sheet opens.
                    HashMap params = new HashMap<>();
                    params.put("Source", "Impact_Tracking");
                    params.put("First_Bag", isFirstBag);
                    viewModel.getAnalytics().track(AnalyticsEvent.ACTION_SAVE_BAG, params);
                    ExitDialog exitDialog = new ExitDialog(activity);
                    // The exit sheet uses the DISCOVER kind, and the user can dismiss it.
                    exitDialog.kind = ExitDialog.InfoSheetKind.DISCOVER;
                    exitDialog.isCancelable = true;
                    exitDialog.show();
                    return;
            }
                case 11: {
                    ConfirmDialogFragment dialogFragment = (ConfirmDialogFragment) target;
                    int flags = ConfirmDialogFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                    // Dismisses only when the fragment currently holds a dialog; otherwise the
                    // click does nothing.
                    if (dialogFragment.getDialog() != null) {
                        Dialog dialog = dialogFragment.getDialog();
                        Intrinsics.checkNotNull(dialog);
                        dialog.dismiss();
                        return;
                    }
                    return;
                }
                    case 12: {
                        DefaultInAppMessageViewWrapper buttonListener = (DefaultInAppMessageViewWrapper) target;
                        int index = 0;
                        IInAppMessageImmersive inAppMessage = (IInAppMessageImmersive) buttonListener.getInAppMessage();
                        // When the message has no buttons, the click is only logged at debug
                        // level.
                        if (!inAppMessage.getMessageButtons().isEmpty()) {
                            // Find the message button that belongs to the clicked view
                            while (index < buttonListener.getButtonViews().size()) {
                                // Views and message buttons are matched by position: the index of
                                // the view whose id equals the clicked view's id picks the message
                                // button. Both lists must therefore be in the same order, and the
                                // button list must be at least as long. If no id matches, nothing
                                // is reported.
                                if (v.getId() == buttonListener.getButtonViews().get(index).getId()) {
                                    MessageButton button = (MessageButton) inAppMessage.getMessageButtons().get(index);
                                    // The lifecycle listener receives the closer, the matched
                                    // button and the message, and the loop stops at the first
                                    // match.
                                    buttonListener.getInAppMessageViewLifecycleListener().onButtonClicked(buttonListener.getInAppMessageCloser(), button, inAppMessage);
                                    break;
                                }
                                index++;
                            }
                            return;
                        }
                        BrazeLogger.d(BrazeLogger.getBrazeLogTag(DefaultInAppMessageViewWrapper.class), "Cannot create button click listener since this in-app message does not have message buttons.");
                        return;
                    }
                    case 13: {
                      ((InAppMessageModalView) target).getMessageClickableView().performClick();
                      return;
                  }
                    default: {
                        CancelableDialog dialog = (CancelableDialog) target;
                        CancelableDialog.Companion companion = CancelableDialog.COMPANION;
                        Intrinsics.checkNotNullParameter(dialog, "this$0");
                        dialog.cancel();
                        return;
                    }
                }
            }

    /**
     * Only stores target and kind; nothing is checked until a click casts target for that kind's
     * branch.
     */
    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
