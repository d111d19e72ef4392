/*
 * Routes LiveData updates for many different screens through one observer class. The constructor
 * stores an owner object and an integer selector. onChanged casts both the owner and the emitted
 * value to the types that selector implies before acting. Selectors 0 to 17 each belong to one
 * screen, and any other number falls to the default branch, which treats the owner as a location
 * view and the value as a Long. If the owner or value type does not match the chosen selector, the
 * cast throws ClassCastException.
 */
package app.checkout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import o6.OpenContactUsAction;
import adapters.DelegateAdapter;
import delegates.ItemDelegate;
import adapters.DelegateItems;
import adapters.DelegateList;
import app.checkout.address.ConfirmPopupBuilder;
import app.checkout.address.CountryPopup;
import app.checkout.address.ProgressController;
import app.checkout.address.PaymentIconView;
import app.databinding.ActivityMoneySavedBinding;
import com.app.tgtg.databinding.DiscoverBrowseBucketsBinding;
import databinding.ActivityOrderListBinding;
import databinding.EmailAccessBinding;
import databinding.PaymentDetailViewBinding;
import app.db.dao.UserSession;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import app.locationpicker.ui.LocationPickerController;
import app.locationpicker.ui.LocationPickerFragment;
import app.map.search.MapBounds;
import app.navigation.AppHelpers;
import app.navigation.result.NavigationIntent;
import app.navigation.result.NavigationResult;
import orderflow.ViewLauncher;
import app.paymentdetail.AcceptedMethodsLayoutListener;
import payments.PaymentMethodItem;
import app.profile.EmailChangeState;
import app.profile.EmailStatusState;
import search.SearchFilter;
import app.settings.AppSettings2;
import app.storesignup.CountryClickListener;
import app.storesignup.CountryPopupListener;
import app.ui.discover.DiscoverFragment;
import util.ArrayUtils;
import service.DiscoverService;
import morestuff.MoreStuffFragment;

import com.adyen.checkout.components.ComponentError;
import com.app.tgtg.R;
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel;
import com.app.tgtg.activities.filter.FilterActivity;
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel;
import com.app.tgtg.activities.login.email.EmailAccessActivity;
import com.app.tgtg.activities.login.optin.OptInActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.storesignup.StoreSignupCountryFragment;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity;
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.model.remote.Country;
import com.app.tgtg.model.remote.UserItemPreferences;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.payment.CardStatus;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;
import com.app.tgtg.model.remote.user.response.EmailStatusResponse;
import com.app.tgtg.model.remote.user.response.Impact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SwitchLiveDataObserver implements Observer {
    /**
     * Picks which branch of onChanged runs and therefore which types owner and value must have; it
     * is fixed at construction.
     */
    public final int switchField;
    /**
     * The screen or view that receives the update; this observer holds it for as long as the
     * observer itself is referenced.
     */
    public final Object owner;

    @Override
    public final void onChanged(Object value) {
        int type = switchField;
        // Equals View.GONE; selector 14 pairs it with the literal 0, which is View.VISIBLE, when
        // choosing visibility.
        int gone = 8;
        // Only selector 14 reads this, as the add-card label value used when no saved card is
        // found.
        boolean showAddCard = true;
        // Shared by two branches: selector 14 stores the first saved card here, and selector 15
        // stores the pending email text.
        Object result = null;
        switch (type) {
            case 0:
                {
                    // Selector 0: a payment component error on the checkout screen.
                    CheckoutFragment checkoutFragment = (CheckoutFragment) this.owner;
                    ComponentError componentError = (ComponentError) value;
                    CheckoutFragment.Companion companion = CheckoutFragment.Companion;
                    Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
                    // Only a redirect payment whose error message is exactly this text is handled;
                    // other errors, or the same text on a non-redirect payment, are ignored.
                    if (checkoutFragment.getPaymentViewModel().isRedirectPayment()
                            && Intrinsics.areEqual(componentError.getErrorMessage(), "Redirect to app failed.")) {
                        // Loading is switched off at once, before the jobs are cancelled and the
                        // follow-up task is posted.
                        checkoutFragment.setLoading(false);
                        PaymentViewModel viewModel = checkoutFragment.getPaymentViewModel();
                        // Both jobs are cancelled before the delayed post, so a pending payment or
                        // status check cannot finish after loading has been turned off.
                        Job saveNewUserPaymentMethod = viewModel.getPaymentJob();
                        if (saveNewUserPaymentMethod != null) {
                            saveNewUserPaymentMethod.cancel(null);
                        }
                        Job paymentStatus = viewModel.getPaymentStatusJob();
                        if (paymentStatus != null) {
                            paymentStatus.cancel(null);
                        }
                        Looper mainLooper = Looper.getMainLooper();
                        // The follow-up runnable runs on the main thread about 100 ms later and
                        // receives the fragment and the value 2.
                        new Handler(mainLooper).postDelayed(new app.callbacks.SwitchRunnable(checkoutFragment, 2), 100L);
                    }
                    return;
                }
            case 1:
                {
                    // Selector 1: a new search filter for the filter screen.
                    FilterActivity filterActivity = (FilterActivity) this.owner;
                    SearchFilter searchFilter = (SearchFilter) value;
                    int defaultFlag = FilterActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(filterActivity, "this$0");
                    Intrinsics.checkNotNullExpressionValue(searchFilter, "filter");
                    // The filter is passed on unchanged; a null value fails the check above with
                    // an exception and never reaches applyFilter.
                    filterActivity.applyFilter(searchFilter);
                    return;
                }
            case 2:
                {
                    // Selector 2: a navigation result for the how-it-works screen; only a
                    // NavigationIntent causes navigation, and any other result is ignored.
                    HowDoesItWorkActivity howDoesItWorkActivity = (HowDoesItWorkActivity) this.owner;
                    NavigationResult navigationResult = (NavigationResult) value;
                    int defaultFlag = HowDoesItWorkActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(howDoesItWorkActivity, "this$0");
                    if (navigationResult instanceof NavigationIntent) {
                        // This screen is finished before the next one starts, so it leaves the
                        // back stack, and the slide pair replaces the default transition.
                        howDoesItWorkActivity.finish();
                        howDoesItWorkActivity.startActivity(((NavigationIntent) navigationResult).toIntent(howDoesItWorkActivity));
                        howDoesItWorkActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                                R.anim.slide_out_from_right_to_left);
                    }
                    return;
                }
            case 3:
                {
                    // Selector 3: a load outcome for the item screen, where false means the store
                    // failed to load.
                    ItemViewActivity itemViewActivity = (ItemViewActivity) this.owner;
                    Boolean bool = (Boolean) value;
                    int defaultFlag = ItemViewActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                    // Null is ignored. False first shows a toast. Then, for either value, the
                    // screen closes unless it is already finishing: as the only activity in its
                    // task it shows the exit dialog, otherwise it simply finishes.
                    if (bool != null) {
                        if (!bool) {
                            Toast.makeText(itemViewActivity, itemViewActivity.getString(R.string.item_view_error_on_load_store), 0).show();
                        }
                        if (!itemViewActivity.isFinishing()) {
                            if (itemViewActivity.isTaskRoot()) {
                                AppHelpers.showExitDialog(itemViewActivity);
                            } else {
                                itemViewActivity.finish();
                            }
                        }
                    }
                    return;
                }
            case 4:
                {
                    // Selector 4: a new list of locations for the location picker.
                    LocationPickerController locationPickerController = (LocationPickerController) this.owner;
                    List list = (List) value;
                    int defaultFlag = LocationPickerController.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(locationPickerController, "this$0");
                    if (list != null) {
                        // The list is stored before the map check, so a list that arrives while
                        // the map is not ready is still kept on the controller.
                        locationPickerController.locations = list;
                        LocationPickerFragment locationPickerFragment = locationPickerController.view;
                        if (locationPickerFragment == null) {
                            // Reading view before it has been assigned throws, as with a Kotlin
                            // lateinit property.
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        // Markers are placed only once the fragment reports that its map is ready.
                        if (locationPickerFragment.mapReady) {
                            LocationPickerViewModel viewModel = locationPickerController.getViewModel();
                            Iterable locations = locationPickerController.locations;
                            LocationPickerFragment locationPickerFragment2 = locationPickerController.view;
                            if (locationPickerFragment2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                            MapBounds bounds = locationPickerFragment2.getBounds();
                            Objects.requireNonNull(viewModel);
                            Intrinsics.checkNotNullParameter(bounds, "bounds");
                            // keep only the locations that lie inside the visible map bounds
                            ArrayList<LatLngInfo> visibleLocations = new ArrayList<>();
                            if (locations != null) {
                                for (LatLngInfo info : (Iterable<LatLngInfo>) locations) {
                                    Intrinsics.checkNotNullParameter(info, "latLng");
                                    // A location is kept when its latitude lies between the
                                    // south-west and north-east latitudes and its longitude
                                    // between their longitudes, all bounds inclusive. For example,
                                    // with latitudes 55.6 to 55.7 and longitudes 12.5 to 12.6, a
                                    // point at 55.65, 12.55 is kept and one at 55.65, 12.61 is
                                    // dropped.
                                    if (bounds.getNorthEast().getLatitude() >= info.getLatitude()
                                            && bounds.getSouthWest().getLatitude() <= info.getLatitude()
                                            && bounds.getNorthEast().getLongitude() >= info.getLongitude()
                                            && bounds.getSouthWest().getLongitude() <= info.getLongitude()) {
                                        visibleLocations.add(info);
                                    }
                                }
                            }
                            LocationPickerFragment locationPickerFragment3 = locationPickerController.view;
                            if (locationPickerFragment3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                            // The map receives only the filtered points, while the full list stays
                            // on the controller.
                            locationPickerFragment3.setMarkerOnMap(visibleLocations);
                        }
                    }
                    return;
                }
            case 5:
                {
                    // Selector 5: a navigation result on the email access screen.
                    EmailAccessActivity emailAccessActivity = (EmailAccessActivity) this.owner;
                    NavigationResult navigationResult2 = (NavigationResult) value;
                    int unset = EmailAccessActivity.UNSET;
                    Intrinsics.checkNotNullParameter(emailAccessActivity, "this$0");
                    EmailAccessBinding emailAccessBinding = emailAccessActivity.getBinding();
                    Intrinsics.checkNotNull(emailAccessBinding);
                    // The loading indicator is hidden for every result, including ones that do not
                    // navigate.
                    emailAccessBinding.loading.setVisibility(View.GONE);
                    if (navigationResult2 instanceof NavigationIntent) {
                        NavigationIntent navigationIntent = (NavigationIntent) navigationResult2;
                        emailAccessActivity.startActivity(navigationIntent.toIntent(emailAccessActivity));
                        // reverse selects the left-to-right slide pair; otherwise the
                        // right-to-left pair is used.
                        if (navigationIntent.reverse) {
                            emailAccessActivity.overridePendingTransition(R.anim.slide_out_from_left_to_right,
                                    R.anim.slide_in_from_left_to_right);
                        } else {
                            emailAccessActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                                    R.anim.slide_out_from_right_to_left);
                        }
                        // This runs after the new activity has started, and closes this activity
                        // along with those below it in the same task.
                        if (navigationIntent.finishAffinity) {
                            emailAccessActivity.finishAffinity();
                        }
                    }
                    return;
                }
            case 6:
                {
                    // Selector 6: a navigation result on the opt-in screen; the path depends on
                    // reOptIn, alreadyOptedIn and notificationsEnabled.
                    OptInActivity optInActivity = (OptInActivity) this.owner;
                    NavigationResult navigationResult3 = (NavigationResult) value;
                    int defaultFlag = OptInActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(optInActivity, "this$0");
                    if (navigationResult3 instanceof NavigationIntent) {
                        boolean reOptIn = optInActivity.reOptIn;
                        // First-time opt-in: this screen finishes and the target opens.
                        if (!reOptIn) {
                            optInActivity.finish();
                            // finish only schedules the close, so this activity can still be used
                            // as the context to build the intent and start the target.
                            optInActivity.startActivity(((NavigationIntent) navigationResult3).toIntent(optInActivity));
                            optInActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                                    R.anim.slide_out_from_right_to_left);
                        } else if (reOptIn && !optInActivity.alreadyOptedIn && optInActivity.notificationsEnabled) {
                            UserSession.Companion companion = UserSession.Companion;
                            String userId = UserSession.instance.getUser().getUserId();
                            SharedPreferences sharedPreferences = AppSettings2.usersettings;
                            if (sharedPreferences == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("usersettings");
                                throw null;
                            }
                            // The key is the user id followed by _reOptInPushSeen, so each user on
                            // the device keeps a separate flag; for user id 42 the key is
                            // 42_reOptInPushSeen. apply writes the change in the background.
                            sharedPreferences.edit().putBoolean(Intrinsics.stringPlus(userId, "_reOptInPushSeen"), true).apply();
                            optInActivity.startActivity(((NavigationIntent) navigationResult3).toIntent(optInActivity));
                            optInActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                                    R.anim.slide_out_from_right_to_left);
                        } else {
                            optInActivity.finish();
                            optInActivity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom);
                        }
                    }
                    return;
                }
            case 7:
                {
                    // Selector 7: a discover bucket. Its items, display type and filler type go to
                    // the discover service only when both the bucket and the service are non-null.
                    DiscoverFragment discoverFragment = (DiscoverFragment) this.owner;
                    DiscoverBucket discoverBucket = (DiscoverBucket) value;
                    DiscoverFragment.Companion companion = DiscoverFragment.Companion;
                    Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
                    if (discoverBucket != null) {
                        DiscoverService discoverView = discoverFragment.getDiscoverService();
                        if (discoverView != null) {
                            discoverView.update(discoverBucket.getItems(), discoverBucket.getDisplayType(), discoverBucket.getFillerType());
                        }
                    }
                    return;
                }
            case 8:
                {
                    // Selector 8 follows the same steps as selector 3 for the manufacturer item
                    // screen: a toast on false, then a close unless the screen is already
                    // finishing, through the exit dialog when it is the task root.
                    ManufacturerItemDetailsActivity manufacturerItemDetailsActivity = (ManufacturerItemDetailsActivity) this.owner;
                    Boolean bool2 = (Boolean) value;
                    int defaultValue = ManufacturerItemDetailsActivity.defaultValue;
                    Intrinsics.checkNotNullParameter(manufacturerItemDetailsActivity, "this$0");
                    if (bool2 != null) {
                        if (!bool2) {
                            Toast.makeText(manufacturerItemDetailsActivity, manufacturerItemDetailsActivity.getString(R.string.item_view_error_on_load_store), 0).show();
                        }
                        if (!manufacturerItemDetailsActivity.isFinishing()) {
                            if (manufacturerItemDetailsActivity.isTaskRoot()) {
                                AppHelpers.showExitDialog(manufacturerItemDetailsActivity);
                            } else {
                                manufacturerItemDetailsActivity.finish();
                            }
                        }
                    }
                    return;
                }
            case 9:
                {
                    // Selector 9: impact figures for the more-stuff screen; null values are
                    // skipped.
                    MoreStuffFragment moreStuffFragment = (MoreStuffFragment) this.owner;
                    Impact impact = (Impact) value;
                    MoreStuffFragment.Companion companion = MoreStuffFragment.Companion;
                    Intrinsics.checkNotNullParameter(moreStuffFragment, "this$0");
                    if (impact != null) {
                        moreStuffFragment.bindImpact(impact);
                    }
                    return;
                }
            case 10:
                {
                    // Selector 10: an enabled flag for the order screen's list adapter.
                    OrderActivity orderActivity = (OrderActivity) this.owner;
                    Boolean bool3 = (Boolean) value;
                    int initialFlag = OrderActivity.INITIAL_FLAG;
                    Intrinsics.checkNotNullParameter(orderActivity, "this$0");
                    ViewLauncher orderViewAdapter = orderActivity.viewLauncher;
                    // A null flag throws here, before the adapter is changed.
                    Intrinsics.checkNotNullExpressionValue(bool3, "it");
                    orderViewAdapter.enabled = bool3;
                    // The full refresh is skipped when the adapter is empty; the flag is stored
                    // either way.
                    if (orderViewAdapter.getItemCount() > 0) {
                        orderViewAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            case 11:
                {
                    // Selector 11: user item preferences for the recommendation screen; a null
                    // value throws, otherwise the diet views are updated.
                    RecommendationActivity recommendationActivity = (RecommendationActivity) this.owner;
                    UserItemPreferences userItemPreferences = (UserItemPreferences) value;
                    int defaultFlag = RecommendationActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(recommendationActivity, "this$0");
                    Intrinsics.checkNotNullExpressionValue(userItemPreferences, "filter");
                    recommendationActivity.updateDietViews(userItemPreferences);
                    return;
                }
            case 12:
                {
                    // Selector 12: the country list for store sign-up.
                    StoreSignupCountryFragment storeSignupCountryFragment = (StoreSignupCountryFragment) this.owner;
                    ArrayList arrayList = (ArrayList) value;
                    int defaultFlag = StoreSignupCountryFragment.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(storeSignupCountryFragment, "this$0");
                    Context context = storeSignupCountryFragment.getContext();
                    Intrinsics.checkNotNullExpressionValue(arrayList, "countries");
                    CountryPopupListener countryPopupListener = new CountryPopupListener(storeSignupCountryFragment);
                    // Each time a list arrives, a new popup replaces any earlier one; it is built
                    // from this fragment's current context and the received list.
                    storeSignupCountryFragment.countryPopup = new CountryPopup(context, arrayList, countryPopupListener);
                    TextView textView = storeSignupCountryFragment.countryText;
                    if (textView != null) {
                        // The click action is attached only when the country text view exists.
                        AppHelpers.setOnClickAction(textView, new CountryClickListener(storeSignupCountryFragment));
                    }
                    // A country already chosen in the view model is written back into the text
                    // view, so the selection stays visible after the list is reloaded.
                    Country country = storeSignupCountryFragment.getViewModel().selectedCountry;
                    if (country != null) {
                        TextView textView2 = storeSignupCountryFragment.countryText;
                        if (textView2 != null) {
                            textView2.setText(country.getDisplayName());
                        }
                    }
                    return;
                }
            case 13:
                {
                    // Selector 13: a loading flag for the browse bucket screen.
                    BrowseBucketActivity browseBucketActivity = (BrowseBucketActivity) this.owner;
                    Boolean bool4 = (Boolean) value;
                    int defaultIndex = BrowseBucketActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(browseBucketActivity, "this$0");
                    if (bool4 != null) {
                        if (bool4) {
                            // The progress controller is created on the first true and reused
                            // after that; a false that arrives before any true finds no controller
                            // and does nothing.
                            if (browseBucketActivity.emptyCardBinding == null) {
                                browseBucketActivity.emptyCardBinding = new ProgressController(browseBucketActivity);
                            }
                            ProgressController loadingPopup = browseBucketActivity.emptyCardBinding;
                            if (loadingPopup != null) {
                                DiscoverBrowseBucketsBinding solbeNiaBinding = browseBucketActivity.binding;
                                if (solbeNiaBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                // The controller is shown over the binding's root view; if binding
                                // is not yet set, this throws.
                                loadingPopup.show(solbeNiaBinding.root);
                            }
                        } else {
                            ProgressController loadingPopup2 = browseBucketActivity.emptyCardBinding;
                            if (loadingPopup2 != null) {
                                loadingPopup2.hide();
                            }
                        }
                    }
                    return;
                }
            case 14:
                {
                    // Selector 14: the user's payment methods for the payment detail screen. The
                    // list is split into expired and active saved cards, accepted payment icons,
                    // voucher visibility and the add-card label.
                    PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) this.owner;
                    ArrayList arrayList2 = (ArrayList) value;
                    int noResult = PaymentDetailActivity.NO_RESULT;
                    Intrinsics.checkNotNullParameter(paymentDetailActivity, "this$0");
                    PaymentDetailViewBinding paymentDetailBinding = paymentDetailActivity.binding;
                    if (paymentDetailBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View scrollView = paymentDetailBinding.scrollView;
                    Intrinsics.checkNotNullExpressionValue(scrollView, "binding.scrollView");
                    // The content becomes visible and the loading animation is hidden as soon as
                    // any value arrives, even a null list.
                    scrollView.setVisibility(View.VISIBLE);
                    PaymentDetailViewBinding paymentDetailBinding2 = paymentDetailActivity.binding;
                    if (paymentDetailBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TGTGLoadingView tGTGLoadingView = paymentDetailBinding2.loadingAnimation;
                    Intrinsics.checkNotNullExpressionValue(tGTGLoadingView, "binding.loadingAnimation");
                    tGTGLoadingView.setVisibility(View.GONE);
                    DelegateList<PaymentMethodItem> delegateList = paymentDetailActivity.getActiveVouchersAdapter();
                    if (delegateList != null) {
                        // Both lists are cleared before they are refilled, so a repeated emission
                        // does not duplicate rows.
                        delegateList.clear();
                    }
                    DelegateList<PaymentMethodItem> delegateList2 = paymentDetailActivity.getExpiredMethodsAdapter();
                    if (delegateList2 != null) {
                        delegateList2.clear();
                    }
                    if (arrayList2 != null) {
                        // saved cards go to the expired or the active list
                        for (PaymentMethods methods : (ArrayList<PaymentMethods>) arrayList2) {
                            Intrinsics.checkNotNull(methods);
                            // Only the two saved-method provider types enter either list. Every
                            // other method is skipped here, though it may still appear as an icon
                            // below.
                            if (!Intrinsics.areEqual(methods.getProviderType(), "adyenSavedPaymentMethod")
                                    && !Intrinsics.areEqual(methods.getProviderType(), "braintreeSavedPaymentMethod")) {
                                continue;
                            }
                            // Expired saved methods go to the expired list and all other statuses
                            // go to the active list; if the target adapter is missing, the method
                            // is dropped.
                            if (methods.getCardStatus() == CardStatus.EXPIRED) {
                                DelegateList expiredList = paymentDetailActivity.getExpiredMethodsAdapter();
                                if (expiredList == null) {
                                    continue;
                                }
                                PaymentMethodItem item = new PaymentMethodItem(methods);
                                DelegateItems items = expiredList.getItems();
                                ItemDelegate[] newItems = {item};
                                Objects.requireNonNull(items);
                                items.addAll(Arrays.asList(newItems));
                                continue;
                            }
                            DelegateList activeList = paymentDetailActivity.getActiveVouchersAdapter();
                            if (activeList == null) {
                                continue;
                            }
                            PaymentMethodItem item = new PaymentMethodItem(methods);
                            DelegateItems items = activeList.getItems();
                            ItemDelegate[] newItems = {item};
                            Objects.requireNonNull(items);
                            items.addAll(Arrays.asList(newItems));
                        }
                    }
                    PaymentDetailViewBinding paymentDetailBinding3 = paymentDetailActivity.binding;
                    if (paymentDetailBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View expiredLayout = paymentDetailBinding3.expiredLayout;
                    Intrinsics.checkNotNullExpressionValue(expiredLayout, "binding.expiredLayout");
                    DelegateAdapter delegateAdapter = paymentDetailActivity.getExpiredMethodsAdapter();
                    // The expired section is visible (0) only when its adapter holds at least one
                    // row, otherwise gone (8).
                    expiredLayout.setVisibility(delegateAdapter != null && delegateAdapter.getItemCount() >= 1 ? 0 : 8);
                    // Icons and the other-methods section are rebuilt only for a non-empty list;
                    // for an empty or null list the existing icons are left as they were.
                    if (arrayList2 != null && !arrayList2.isEmpty()) {
                        PaymentDetailViewBinding paymentDetailBinding4 = paymentDetailActivity.binding;
                        if (paymentDetailBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Old icons are removed first, so each emission shows exactly the current
                        // set.
                        paymentDetailBinding4.llAcceptedPaymentTypes.removeAllViews();
                        for (PaymentMethods methods : (ArrayList<PaymentMethods>) arrayList2) {
                            Intrinsics.checkNotNull(methods);
                            // Only adyenPaymentMethod entries produce an icon, taken from their
                            // payment type; a null payment type throws.
                            if (Intrinsics.areEqual(methods.getProviderType(), "adyenPaymentMethod")) {
                                PaymentType paymentType = methods.getPaymentType();
                                Intrinsics.checkNotNull(paymentType);
                                int iconResId = paymentType.getIconResId();
                                PaymentIconView paymentIconView = new PaymentIconView(paymentDetailActivity, iconResId);
                                PaymentDetailViewBinding paymentDetailBinding5 = paymentDetailActivity.binding;
                                if (paymentDetailBinding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                paymentDetailBinding5.llAcceptedPaymentTypes.addView(paymentIconView);
                            }
                        }
                        PaymentDetailViewBinding paymentDetailBinding6 = paymentDetailActivity.binding;
                        if (paymentDetailBinding6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // With more than three icons, a global layout listener is added and given
                        // the layout, the activity and the full list, so it can act once the icons
                        // have been laid out. For example, four adyenPaymentMethod entries give
                        // four children and add the listener, while three do not.
                        if (paymentDetailBinding6.llAcceptedPaymentTypes.getChildCount() > 3) {
                            PaymentDetailViewBinding paymentDetailBinding7 = paymentDetailActivity.binding;
                            if (paymentDetailBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View paymentsLayout = paymentDetailBinding7.llAcceptedPaymentTypes;
                            Intrinsics.checkNotNullExpressionValue(paymentsLayout, "binding.llAcceptedPaymentTypes");
                            paymentsLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                                    new AcceptedMethodsLayoutListener(paymentsLayout, paymentDetailActivity, arrayList2));
                        }
                        PaymentDetailViewBinding paymentDetailBinding8 = paymentDetailActivity.binding;
                        if (paymentDetailBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View otherMethods = paymentDetailBinding8.clOtherMethods;
                        Intrinsics.checkNotNullExpressionValue(otherMethods, "binding.clOtherMethods");
                        otherMethods.setVisibility(View.VISIBLE);
                    }
                    // From here on the list must be non-null; a null list throws at this check.
                    Intrinsics.checkNotNullExpressionValue(arrayList2, "it");
                    boolean hasVoucher = false;
                    // hasVoucher becomes true at the first method whose payment type is VOUCHER,
                    // and the search stops there.
                    if (!arrayList2.isEmpty()) {
                        Iterator voucherIterator = arrayList2.iterator();
                        while (voucherIterator.hasNext()) {
                            if (((PaymentMethods) voucherIterator.next()).getPaymentType() == PaymentType.VOUCHER) {
                                hasVoucher = true;
                                break;
                            }
                        }
                    }
                    PaymentDetailViewBinding paymentDetailBinding9 = paymentDetailActivity.binding;
                    if (paymentDetailBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View recyclerView = paymentDetailBinding9.rvActiveVouchers;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvActiveVouchers");
                    // The active vouchers list is shown only when some method is a voucher,
                    // regardless of how many saved cards were added to it.
                    recyclerView.setVisibility(hasVoucher ? 0 : gone);
                    // result takes the first saved card of either provider type. For a list
                    // holding one adyenPaymentMethod and then one braintreeSavedPaymentMethod,
                    // result is the braintree entry and the add-card label is hidden; with no
                    // saved card, the label is shown.
                    Iterator savedIterator = arrayList2.iterator();
                    while (savedIterator.hasNext()) {
                        Object next = savedIterator.next();
                        PaymentMethods paymentMethods = (PaymentMethods) next;
                        if (Intrinsics.areEqual(paymentMethods.getProviderType(), "adyenSavedPaymentMethod")
                                || Intrinsics.areEqual(paymentMethods.getProviderType(), "braintreeSavedPaymentMethod")) {
                            result = next;
                            break;
                        }
                    }
                    paymentDetailActivity.setAddCardLabelVisible(result != null ? false : showAddCard);
                    return;
                }
            case 15:
                {
                    // Selector 15: the outcome of an email change on the edit-data screen. A
                    // failed change shows a dialog with a help option, and a successful one acts
                    // on its error code.
                    EditDataActivity editDataActivity = (EditDataActivity) this.owner;
                    EmailChangeState emailChangeState = (EmailChangeState) value;
                    int defaultFlag = EditDataActivity.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(editDataActivity, "this$0");
                    if (emailChangeState != null) {
                        if (emailChangeState.success) {
                            int errorCode = emailChangeState.errorCode;
                            int mapped;
                            // An error code of 0 maps to -1, which matches no branch below, so
                            // nothing is shown. Other codes map to their ordinal plus one (the
                            // code itself), and only mapped values 1 to 3 have an effect.
                            if (errorCode == 0) {
                                mapped = -1;
                            } else {
                                mapped = ArrayUtils.ordinalOf(errorCode) + 1;
                            }
                            // Mapped value 1 shows a confirmation popup that names the pending
                            // email. Value 2 moves the view model to step 1. Value 3 opens the
                            // profile when the email is verified and otherwise also moves to step
                            // 1.
                            if (mapped != 1) {
                                if (mapped != 2) {
                                    if (mapped == 3) {
                                        // Verification is read from the view model's user store at
                                        // the moment the event arrives.
                                        if (editDataActivity.getViewModel().getUserStore().getUser().isUserEmailVerified()) {
                                            editDataActivity.startActivity(new Intent(editDataActivity, ProfileActivity.class));
                                            editDataActivity.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                                                    R.anim.slide_out_from_right_to_left);
                                        } else {
                                            editDataActivity.getViewModel().setStep(1);
                                        }
                                    }
                                } else {
                                    editDataActivity.getViewModel().setStep(1);
                                }
                            } else {
                                String string = editDataActivity.getResources()
                                        .getString(R.string.profile_email_dialog_confirmation_description);
                                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026confirmation_description)");
                                Object[] args = new Object[1];
                                // The pending email comes from the current status value; when the
                                // status or its response is missing, the argument passed to format
                                // is null.
                                EmailStatusState emailStatusState = (EmailStatusState) editDataActivity.getViewModel().getStatus().getValue();
                                if (emailStatusState != null) {
                                    EmailStatusResponse emailStatusResponse = emailStatusState.response;
                                    if (emailStatusResponse != null) {
                                        result = emailStatusResponse.getPending_email();
                                    }
                                }
                                args[0] = result;
                                String description = String.format(string, Arrays.copyOf(args, 1));
                                Intrinsics.checkNotNullExpressionValue(description, "format(format, *args)");
                                ConfirmPopupBuilder confirmPopupBuilder = new ConfirmPopupBuilder(editDataActivity);
                                confirmPopupBuilder.setTitle(R.string.profile_email_dialog_confirmation_title);
                                confirmPopupBuilder.description = description;
                                confirmPopupBuilder.setPositiveText(R.string.profile_email_dialog_confirmation);
                                confirmPopupBuilder.focusable = false;
                                confirmPopupBuilder.show();
                            }
                        } else {
                            ConfirmPopupBuilder confirmPopupBuilder2 = new ConfirmPopupBuilder(editDataActivity);
                            confirmPopupBuilder2.setTitle(R.string.email_something_wrong_dialog_title);
                            confirmPopupBuilder2.setDescription(R.string.email_something_wrong_dialog_description);
                            confirmPopupBuilder2.setPositiveText(R.string.email_something_wrong_dialog_confirmation);
                            confirmPopupBuilder2.setNegativeText(R.string.email_something_wrong_dialog_need_help);
                            confirmPopupBuilder2.focusable = false;
                            // The need-help button runs an action built from this activity.
                            confirmPopupBuilder2.negativeAction = new OpenContactUsAction(editDataActivity);
                            confirmPopupBuilder2.show();
                        }
                    }
                    return;
                }
            case 16:
                {
                    // Selector 16: a loading flag for the money-saved screen. True shows the
                    // helper's progress over the root view, false hides it, and null does nothing.
                    MoneySavedActivity moneySavedActivity = (MoneySavedActivity) this.owner;
                    Boolean bool5 = (Boolean) value;
                    int unsetIndex = MoneySavedActivity.UNSET_INDEX;
                    Intrinsics.checkNotNullParameter(moneySavedActivity, "this$0");
                    if (bool5 != null) {
                        if (bool5) {
                            ProgressController helper = moneySavedActivity.getHelper();
                            ActivityMoneySavedBinding activityMoneySavedBinding = moneySavedActivity.binding;
                            if (activityMoneySavedBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            helper.show(activityMoneySavedBinding.root);
                        } else {
                            moneySavedActivity.getHelper().hide();
                        }
                    }
                    return;
                }
            case 17:
                {
                    // Selector 17: a loading flag for the order list screen.
                    OrderListActivity orderListActivity = (OrderListActivity) this.owner;
                    Boolean bool6 = (Boolean) value;
                    int defaultIndex = OrderListActivity.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(orderListActivity, "this$0");
                    if (bool6 != null) {
                        // The popup is shown only when loading is true and no page fetch runs;
                        // every other non-null value, including true during a fetch, hides it.
                        if (bool6 && !orderListActivity.getViewModel().isFetching()) {
                            ProgressController navigationHelper = orderListActivity.getNavigationHelper();
                            ActivityOrderListBinding orderListBinding = orderListActivity.binding;
                            if (orderListBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            navigationHelper.show(orderListBinding.root);
                        } else {
                            orderListActivity.getNavigationHelper().hide();
                        }
                    }
                    return;
                }
            default:
                {
                    // Any selector outside 0 to 17: an updated radius for the discover location
                    // view.
                    DiscoverLocationView discoverLocationView = (DiscoverLocationView) this.owner;
                    Long l = (Long) value;
                    String userLocationKey = DiscoverLocationView.Companion.getUSER_LOCATION_KEY();
                    Intrinsics.checkNotNullParameter(discoverLocationView, "this$0");
                    // A null radius throws here, before anything is shown.
                    Intrinsics.checkNotNullExpressionValue(l, "updatedRadius");
                    // The Long is not converted numerically: its 64 bits are reinterpreted as a
                    // double, so it must carry a double's bit pattern. For example, the long
                    // 4617315517961601024 becomes 5.0.
                    discoverLocationView.showDistance(Double.longBitsToDouble(l));
                    return;
                }
        }
    }

    /**
     * Arguments come owner first and selector second; the selector decides the branch and must
     * match the type of the owner passed in.
     */
    public SwitchLiveDataObserver(Object owner, int switchField) {
        super();
        this.switchField = switchField;
        this.owner = owner;
    }
}
