/*
 * Routes LiveData emissions to one of twelve screen-specific handlers, chosen by the kind fixed at
 * construction. Each instance pairs a kind with a target. onChanged casts the target and the
 * emitted value to the types that kind expects, then updates that screen: a QR timer, a search
 * filter, an item's favourite state and activity result, location search results, onboarding
 * navigation, a push opt-in prompt, a terms-sheet country list, a discover refresh, a manufacturer
 * loading popup, recommendation categories, payment error dialogs, or a discover location label. A
 * target or value of the wrong type makes the cast throw ClassCastException. Instances hold no
 * shared state; everything read or written lives on the targets.
 */
package app.listeners2;

import android.view.View;
import app.ui.discover.DiscoverFragment;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.checkout.address.ConfirmPopupBuilder;
import app.checkout.address.CountryPopup;
import app.checkout.address.ProgressController;
import app.databinding.ItemDetailViews;
import app.databinding.OnboardingBinding;
import app.listeners3.OnboardingFragment;
import app.locationpicker.ui.LocationPickerController;
import app.locationpicker.ui.LocationPickerFragment;
import databinding.DiscoverViewBinding;
import databinding.ManufacturerItemDetailsBinding;
import app.navigation.result.NavigationIntent;
import app.navigation.result.NavigationResult;
import search.SearchFilter;
import login.LoginViewModel;
import optin.PushPermissionAction;
import payment.CountryNotSupportedAction;
import payment.NoPaymentAction;
import x4.TermsBottomSheet;
import x4.TermsSheetCountryListener;
import util.ViewUtils;

import com.adyen.checkout.qrcode.QRCodeView;
import com.adyen.checkout.qrcode.TimerData;
import com.app.tgtg.R;
import com.app.tgtg.activities.filter.FilterActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.login.optin.OptInActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.model.remote.UserItemPreferences;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.model.remote.mapService.Locations;
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ViewEventObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 to 10 pick a specific case, and any other value falls to
     * the default case, which treats the target as a DiscoverLocationView.
     */
    public final int kind;
    /**
     * Receiver of the update; its runtime type must match what the branch for kind casts it to.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, so callers pass (screen, kind).
     */
    public ViewEventObserver(Object obj, int i2) {
    this.kind = i2;
    this.target = obj;
  }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object it) {
        // Used only by kind 10, where it holds the uppercased error code or stays null for a null
        // emission.
        String str = null;
        switch (this.kind) {
            case 0:
                ((QRCodeView) this.target).onTimerTick((TimerData) it);
                return;
            case 1:

                FilterActivity filterActivity = (FilterActivity) this.target;
                SearchFilter searchFilter = (SearchFilter) it;
                // checkNotNullExpressionValue throws on a null filter, so a null emission on kind
                // 1 fails instead of being skipped.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(searchFilter, "filter");
                filterActivity.applyFilter(searchFilter);
                return;
            case 2:

                ItemViewActivity itemViewActivity = (ItemViewActivity) this.target;
                Boolean bool = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                // A null value changes nothing. The result is only set when this activity is not
                // the task root, so there is a caller below it in the task that can receive the
                // favourite change.
                if (bool != null && !itemViewActivity.isTaskRoot()) {
                    Object value = itemViewActivity.getViewModel().getItem().getValue();
                    // The item must already be loaded in the view model; checkNotNull throws
                    // otherwise.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                    String itemId = ((Item) value).getInformation().getItemId();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(itemId);
                    Intent data = new Intent();
                    data.putExtra("favorite_changed", true);
                    data.putExtra("itemId", itemId);
                    data.putExtra("favorite", bool.booleanValue());
                    // -1 is Activity.RESULT_OK; the extras carry the changed flag, the item id and
                    // the new favourite state.
                    itemViewActivity.setResult(-1, data);
                }
                // The "added to favourites" message bar shows only when the item became a
                // favourite; false and null leave it as is.
                if (bool != null && bool.booleanValue()) {
                    ItemDetailViews itemDetailViews = itemViewActivity.binding;
                    if (itemDetailViews != null) {
                        itemDetailViews.messageBar.showAddedToFavorites();
                    } else {
                        // binding is uninitialized until the view is built, so an emission before
                        // that throws here.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 3:

                LocationPickerController controller = (LocationPickerController) this.target;
                SearchLocationResponse searchLocationResponse = (SearchLocationResponse) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "this$0");

                // A null response is ignored entirely and leaves the list and hints as they were.
                if (searchLocationResponse != null) {
                    LocationPickerFragment pickerView = controller.view;
                    if (pickerView != null) {
                        List<Locations> locations = searchLocationResponse.getLocations();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(locations);
                        Context requireContext = pickerView.getContext();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext, "context");
                        // A fresh adapter is built for every response; LocationAdapter is an inner
                        // class and needs the fragment instance to create it.
                        LocationPickerFragment.LocationAdapter adapter = pickerView.new LocationAdapter(requireContext, locations);
                        pickerView.adapter = adapter;
                        adapter.setNotifyOnChange(true);
                        ((ListView) pickerView.findCachedView(R.id.locationList)).setAdapter(pickerView.adapter);
                        List<Locations> locations2 = searchLocationResponse.getLocations();
                        // hasResults is false only for an empty list. For example, zero locations
                        // shows the empty state, and three locations shows the list.
                        boolean hasResults = true;
                        if (locations2 != null && locations2.isEmpty()) {
                            hasResults = false;
                        }


                        // Showing results also clears emptyHintShown, so the next empty response
                        // shows the hint again.
                        if (hasResults) {

                            LocationPickerFragment pickerView3 = controller.view;
                            if (pickerView3 != null) {
                                pickerView3.setEmptyVisible(false);
                                LocationPickerFragment pickerView4 = controller.view;
                                if (pickerView4 != null) {
                                    pickerView4.setListVisible(true);
                                    controller.emptyHintShown = false;
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                    throw null;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                        } else if (!controller.emptyHintShown) {
                            LocationPickerFragment pickerView5 = controller.view;
                            if (pickerView5 != null) {
                                pickerView5.setEmptyVisible(true);

                                LocationPickerFragment pickerView6 = controller.view;
                                if (pickerView6 != null) {
                                    pickerView6.setListVisible(false);
                                    controller.emptyHintShown = true;


                                    // The hint depends on the typed query. A non-empty query gets
                                    // the no-results text, and an empty query gets the general
                                    // picker hint.
                                    if (controller.searchQuery.length() > 0) {
                                        LocationPickerFragment pickerView7 = controller.view;
                                        if (pickerView7 != null) {
                                            pickerView7.setHintForList(R.string.location_picker_no_search_result_found_for_list);
                                        } else {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                            throw null;
                                        }
                                    } else {
                                        LocationPickerFragment pickerView8 = controller.view;
                                        if (pickerView8 != null) {
                                            pickerView8.setHintForList(R.string.location_picker_hint_for_list);
                                        } else {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                            throw null;
                                        }
                                    }
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                    throw null;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                        throw null;
                    }
                }
                return;
            case 4:

                OnboardingFragment onboardingFragment = (OnboardingFragment) this.target;
                NavigationResult event = (NavigationResult) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onboardingFragment, "this$0");
                // Only NavigationIntent results start an activity; any other NavigationResult is
                // ignored.
                if (event instanceof NavigationIntent) {
                    NavigationIntent startActivityEvent = (NavigationIntent) event;
                    FragmentActivity requireActivity = onboardingFragment.requireActivity();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                    onboardingFragment.startActivity(startActivityEvent.toIntent(requireActivity));
                    // The transition override comes right after startActivity so that the slide
                    // animation applies to this launch.
                    onboardingFragment.requireActivity().overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity, so the user cannot go back into onboarding.
                    if (startActivityEvent.finishAffinity) {
                        FragmentActivity requireActivity2 = onboardingFragment.requireActivity();
                        ActivityCompat.finishAffinity(requireActivity2);
                        return;
                    }
                    return;
                }
                return;
            case 5:

                OptInActivity optInActivity = (OptInActivity) this.target;
                Boolean bool2 = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optInActivity, "this$0");
                // A null emission throws here rather than being treated as false.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool2, "it");
                // True asks for push permission through a confirm popup whose positive button runs
                // PushPermissionAction. False closes the screen with a slide-down exit.
                if (bool2.booleanValue()) {
                    ConfirmPopupBuilder popupBuilder = new ConfirmPopupBuilder(optInActivity);
                    popupBuilder.setTitle(R.string.order_card_push_alert_title);
                    popupBuilder.setDescription(R.string.order_card_push_alert_description);
                    popupBuilder.setPositiveText(R.string.order_card_push_alert_positive_btn);
                    popupBuilder.positiveAction = new PushPermissionAction(optInActivity);
                    popupBuilder.setNegativeText(R.string.order_card_push_alert_negative_btn);
                    // Button labels keep their own casing instead of being forced to capitals.
                    popupBuilder.allCaps = false;
                    popupBuilder.show();

                    return;
                }
                optInActivity.finish();
                optInActivity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom);
                return;
            case 6:

                TermsBottomSheet sheet = (TermsBottomSheet) this.target;
                ArrayList list = (ArrayList) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sheet, "this$0");
                OnboardingBinding binding = sheet.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                // The loading indicator is hidden whichever way the list turns out.
                binding.loading.setVisibility(View.GONE);
                // An empty country list means nothing can be chosen. A short toast (duration 0 is
                // LENGTH_SHORT) shows a generic error and the sheet is dismissed.
                if (list.isEmpty()) {
                    Context requireContext2 = sheet.getContext();
                    Toast.makeText(requireContext2, (int) R.string.generic_err_undefined_error, 0).show();

                    sheet.dismiss();
                } else {
                    // Order matters: the popup is set, then the default country is stored in the
                    // view model, then showCountry reads that stored value back.
                    sheet.setCountryPopup(new CountryPopup(sheet.requireContext(), list, new TermsSheetCountryListener(sheet)));
                    LoginViewModel viewModel = sheet.getViewModel();
                    Context requireContext3 = sheet.requireContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
                    viewModel.setSelectedCountry(ViewUtils.getDefaultCountry(requireContext3, list));
                    sheet.showCountry(sheet.getViewModel().getSelectedCountry());
                }
                return;
            case 7:

                DiscoverFragment.Companion discoverCompanion = DiscoverFragment.Companion;
                DiscoverFragment discoverFragment2 = (DiscoverFragment) this.target;
                Boolean bool4 = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discoverFragment2, "this$0");
                // Only false triggers a refresh; both null and true return early. For example,
                // emitting false repopulates the adapter and hides the error view.
                if (bool4 == null || bool4.booleanValue()) {
                    return;
                }
                discoverFragment2.populateAdapter();
                DiscoverViewBinding binding3 = discoverFragment2.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
                ((GenericErrorView) binding3.errorView).setVisibility(View.GONE);
                return;
            case 8:

                ManufacturerItemDetailsActivity manufacturerItemDetailsActivity = (ManufacturerItemDetailsActivity) this.target;
                Boolean bool5 = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manufacturerItemDetailsActivity, "this$0");
                if (bool5 == null) {
                    return;
                }
                if (bool5.booleanValue()) {
                    // The progress popup is created lazily and then reused, so a later false
                    // emission hides the same popup that true showed.
                    if (manufacturerItemDetailsActivity.getRedirectSession() == null) {
                        manufacturerItemDetailsActivity.setRedirectSession(new ProgressController(manufacturerItemDetailsActivity));
                    }
                    ProgressController loadingPopup = manufacturerItemDetailsActivity.getRedirectSession();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(loadingPopup);
                    ManufacturerItemDetailsBinding itemBinding = manufacturerItemDetailsActivity.binding;
                    if (itemBinding != null) {
                        // The popup is shown against the root view of the binding, which throws if
                        // the binding is uninitialized.
                        loadingPopup.show(itemBinding.root);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // False hides the popup only if one was ever created; otherwise nothing
                    // happens.
                    ProgressController loadingPopup2 = manufacturerItemDetailsActivity.getRedirectSession();
                    if (loadingPopup2 != null) {
                        loadingPopup2.hide();
                        return;
                    }
                    return;
                }
            case 9:

                RecommendationActivity recommendationActivity = (RecommendationActivity) this.target;
                UserItemPreferences userItemPreferences = (UserItemPreferences) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recommendationActivity, "this$0");
                // A null preferences value throws here instead of being skipped.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(userItemPreferences, "filter");
                recommendationActivity.updateCategoryViews(userItemPreferences);
                return;
            case 10:

                PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) this.target;
                String str2 = (String) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentDetailActivity, "this$0");
                if (str2 != null) {
                    // Locale.ROOT keeps matching independent of the device language. For example,
                    // "user_country_not_supported" becomes "USER_COUNTRY_NOT_SUPPORTED" even on
                    // locales with special casing rules.
                    str = str2.toUpperCase(Locale.ROOT);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String).toUpperCase(Locale.ROOT)");
                }
                // Intrinsics.areEqual is null-safe, so a null code reaches the final else and does
                // nothing.
                if (kotlin.jvm.internal.Intrinsics.areEqual(str, "USER_COUNTRY_NOT_SUPPORTED")) {
                    paymentDetailActivity.showConfirmDialog(R.string.payment_methods_alert_dialog_country_not_supported_description, new CountryNotSupportedAction(paymentDetailActivity));
                    return;
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(str, "NO_PAYMENT_METHODS_AVAILABLE")) {
                    paymentDetailActivity.showConfirmDialog(R.string.payment_methods_alert_dialog_no_payment_available, new NoPaymentAction(paymentDetailActivity));
                    return;
                } else {
                    return;
                }
            default:

                // Reached for every kind outside 0 to 10, and only this path treats the target as
                // a location view.
                DiscoverLocationView discoverLocationView = (DiscoverLocationView) this.target;
                String updatedCityName = (String) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discoverLocationView, "this$0");
                // A null city name throws here instead of clearing the label.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(updatedCityName, "updatedCityName");
                discoverLocationView.updateLocationLabel(updatedCityName);
                return;
        }
    }

}
