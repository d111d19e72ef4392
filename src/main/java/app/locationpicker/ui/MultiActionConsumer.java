/*
 * A single callback class that dispatches on an integer mode to one of nine unrelated actions,
 * casting the stored target and the incoming argument to the types each mode needs. Mode 0
 * confirms the location picked on the map: it stores the camera center, applies any pending
 * distance, saves zoom and location, logs the pick and navigates away. The other modes hide a
 * popup background, toggle a favourite through a coroutine, start a loader, decline an email
 * opt-in, animate an order row's expansion, hide a voucher error, confirm a server switch and mark
 * a rating star. Each caller must pair a mode with the matching target type.
 */
package app.locationpicker.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.api.ApiClient;
import app.input.GenericInputBinding;
import callback.ResultCallback;
import com.app.tgtg.R;
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel;
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationActivity;
import com.app.tgtg.activities.tabdiscover.DiscoverViewModel;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;
import com.app.tgtg.model.remote.Server;
import com.app.tgtg.model.remote.item.LatLngInfo;
import coroutines.CoroutineBuilders;
import app.db.dao.LocationManager;
import app.db.dao.UserSession;
import app.checkout.address.ConfirmPopupBuilder;
import app.checkout.address.RatingBottomSheet;
import dialogs.ServerCancelListener;
import dialogs.ServerConfirmListener;
import app.checkout.address.ServerPicker;
import discover.HeightUpdateListener;
import app.discover.OrderRowView;
import discover.TitleLayoutListener;
import discoverdata.FavouriteCoroutine;
import app.ui.discover.DiscoverFragment;
import favourites.FavouriteSync;
import app.main.MainView2;
import app.map.api.LatLngPoint;
import app.map.api.MapApi;
import model.DiscoverItem;
import refresh.RefreshHolder;
import androidx.lifecycle.ViewModelKt;
import app.settings.AppSettings2;
import util.AnimationListener;
import util.SingletonHolder;
import util.ViewUtils;

import java.util.ArrayList;

/**
 * Target and mode are fixed at construction, and accept does all the work, so each instance
 * performs exactly one of the actions.
 */
public final class MultiActionConsumer implements ResultCallback {
    public final Object target;
    public final int mode;

    public MultiActionConsumer(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        // Each case casts target and o itself, so a mismatched pairing throws ClassCastException
        // at that cast.
        switch (this.mode) {
            case 0: {
                LocationPickerFragment locationPickerFragment = (LocationPickerFragment) this.target;
                View view = (View) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationPickerFragment, "this$0");
                // Taps that arrive before the map is ready are ignored entirely.
                if (locationPickerFragment.mapReady) {
                    SingletonHolder locationManagerHolder = LocationManager.Companion;
                    Context context = locationPickerFragment.getContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                    // Fetches the shared LocationManager instance for this context from its
                    // companion holder.
                    LocationManager locationManager = (LocationManager) locationManagerHolder.getInstance(context);
                    MapApi mapApi = locationPickerFragment.mapAdapter;
                    if (mapApi != null) {
                        LatLngPoint latLng = mapApi.getCameraCenter();
                        locationManager.getClass();
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(latLng, "latLng");
                        // The camera center goes to the location source before the branch below.
                        // This write happens on every path through a ready map, including the path
                        // that switches to the current location.
                        locationManager.getSource().setLocation(latLng);
                        // A null pendingDistance leaves the stored distance setting unchanged.
                        Double pendingDistance = locationPickerFragment.pendingDistance;
                        if (pendingDistance != null) {
                            AppSettings2.setDistance(pendingDistance);
                        }
                        LocationPickerController locationPickerController = locationPickerFragment.viewFragment;
                        if (locationPickerController != null) {
                            MapApi mapAdapter = locationPickerFragment.mapAdapter;
                            if (mapAdapter != null) {
                                LatLngPoint center = mapAdapter.getCameraCenter();
                                // The camera center is read a second time and copied into a
                                // LatLngInfo, which is later saved.
                                LatLngInfo latLngInfo = new LatLngInfo(center.getLatitude(), center.getLongitude());
                                // If the picker was opened neither from search nor from the map,
                                // and the saved label is exactly "Your location", the current
                                // location is used instead of the camera point. The rest of this
                                // case is then skipped.
                                if (!locationPickerController.fromSearch && !locationPickerController.fromMap) {
                                    // The bare getClass calls only force a null check on their
                                    // receiver.
                                    locationPickerController.getViewModel().getClass();
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(AppSettings2.getLocationLabel(), "Your location")) {
                                        locationPickerController.useCurrentLocation();
                                        return;
                                    }
                                }
                                LocationPickerViewModel viewModel = locationPickerController.getViewModel();
                                LocationPickerFragment locationPickerFragment2 = locationPickerController.view;
                                if (locationPickerFragment2 != null) {
                                    float zoomLevel = locationPickerFragment2.getZoomLevel();
                                    viewModel.getClass();
                                    UserSession.Companion appSessionCompanion = UserSession.Companion;
                                    // The zoom level comes from the controller's view, which must
                                    // already be set, or the exception for view below is thrown.
                                    String userId = UserSession.current.getUser().getUserId();
                                    SharedPreferences sharedPreferences = AppSettings2.usersettings;
                                    if (sharedPreferences != null) {
                                        // Zoom is stored per user under the user id followed by
                                        // "_zoomlvl"; for example, user 42 gets the key
                                        // "42_zoomlvl". If usersettings is null, the exception
                                        // below fires and none of the later steps run.
                                        sharedPreferences.edit().putFloat(kotlin.jvm.internal.Intrinsics.stringPlus(userId, "_zoomlvl"), zoomLevel).apply();
                                        locationPickerController.getViewModel().getClass();
                                        AppSettings2.trackEvent("Selected location");
                                        // The steps run in a fixed order: track the event, save
                                        // the location, log the pick with false and the fromMap
                                        // flag, and only then navigate.
                                        locationPickerController.getViewModel().saveLocation(latLngInfo);
                                        LocationPickerViewModel viewModel2 = locationPickerController.getViewModel();
                                        viewModel2.logLocationPicked(false, locationPickerController.fromMap);
                                        // promptAfterSelect chooses between the two navigation
                                        // exits. Either way, the fragment finishes with a result
                                        // afterwards.
                                        if (locationPickerController.promptAfterSelect) {
                                            LocationPickerNavigation navigation = locationPickerController.getNavigation();
                                            FragmentActivity requireActivity = locationPickerController.requireActivity();
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                                            navigation.promptAfterSelect(requireActivity);
                                        } else {
                                            LocationPickerNavigation navigation2 = locationPickerController.getNavigation();
                                            FragmentActivity requireActivity2 = locationPickerController.requireActivity();
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                                            navigation2.locationSelected(requireActivity2);
                                        }
                                        LocationPickerFragment locationPickerFragment3 = locationPickerController.view;
                                        if (locationPickerFragment3 != null) {
                                            // finishWithResult is the last step and is called on
                                            // the controller's view.
                                            locationPickerFragment3.finishWithResult();
                                            return;
                                        }
                                        // Each throw below fires when the named late-initialised
                                        // reference is still null, and the throw null after it is
                                        // never reached.
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                        throw null;
                                    }
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("usersettings");
                                    throw null;
                                }
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapAdapter");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewFragment");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapAdapter");
                    throw null;
                }
                return;
            }
            case 1: {
                MainView2 mainView = (MainView2) this.target;
                Animator animator = (Animator) o;
                int popupState = MainView2.POPUP_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainView, "this$0");
                ((ConstraintLayout) mainView.findCachedView(R.id.clPopupBackground)).setVisibility(View.GONE);
                return;
            }
            case 2: {
                DiscoverFragment discoverFragment = (DiscoverFragment) this.target;
                DiscoverItem discoverItem = (DiscoverItem) o;
                DiscoverFragment.Companion companion = DiscoverFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(discoverItem, "item");
                DiscoverViewModel viewModel3 = discoverFragment.getViewModel();
                FavouriteSync favouriteSync = (FavouriteSync) discoverFragment.getMainActivity();
                viewModel3.getClass();
                // Launches FavouriteCoroutine in the view model's scope with the item and the main
                // activity. A main activity that does not implement FavouriteSync fails the cast
                // above.
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel3), null, new FavouriteCoroutine(viewModel3, discoverItem, favouriteSync, null), 3);
                return;
            }
            case 3: {
                RefreshHolder refreshHolder = (RefreshHolder) this.target;
                View view1 = (View) o;
                // Starts the holder's loader, whichever view was clicked.
                refreshHolder.loader.start();
                return;
            }
            case 4: {
                View view2 = (View) o;
                EmailExplanationActivity emailExplanationActivity = (EmailExplanationActivity) this.target;
                int unsetIndex = EmailExplanationActivity.UNSET_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emailExplanationActivity, "this$0");
                ArrayList<String> arrayList = emailExplanationActivity.destinations;
                if (arrayList != null) {
                    // Removes EMAIL_PROMPT from the remaining destinations before the opt-in is
                    // declined with false. When the list is null, the removal is skipped but the
                    // decline still runs.
                    arrayList.remove("EMAIL_PROMPT");
                }
                emailExplanationActivity.onOptInChoice(false);
                return;
            }
            case 5: {
                Animator animator = (Animator) o;
                OrderRowView orderRowView = (OrderRowView) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderRowView, "this$0");
                // Fades out and disables the title and fades the description over 500 ms. The post
                // title is put in place at alpha 0 and made visible.
                orderRowView.binding.title.animate().alpha(0.0f).setDuration(500L);
                orderRowView.binding.title.setEnabled(false);
                orderRowView.binding.description.animate().alpha(0.0f).setDuration(500L);
                View view3 = orderRowView.binding.titlePost;
                view3.setAlpha(0.0f);
                view3.setVisibility(View.VISIBLE);
                // Each extra view in fadeViews gets the same 500 ms fade to zero.
                for (View it : orderRowView.fadeViews) {
                    it.animate().alpha(0.0f).setDuration(500L);
                }
                View view4 = orderRowView.binding.titlePost;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view4, "binding.titlePost");
                // Once the post title is laid out, TitleLayoutListener receives both that view and
                // the row.
                view4.getViewTreeObserver().addOnGlobalLayoutListener(new TitleLayoutListener(view4, orderRowView));
                int height = orderRowView.binding.image.getHeight();
                // The animation runs from the image's current height to the summed heights of
                // footer, description, price and header plus ViewUtils.dp(206). For example, an
                // image of 400 px and parts totalling 300 px animate from 400 to 300 plus that
                // offset.
                int height2 = orderRowView.binding.footer.getHeight() + orderRowView.binding.description.getHeight() + orderRowView.binding.price.getHeight() + orderRowView.binding.header.getHeight();
                ValueAnimator ofInt = ValueAnimator.ofInt(height, ViewUtils.dp(206) + height2);
                AnimationListener animatorEndListener = new AnimationListener();
                animatorEndListener.setEndAction(new MainModel(orderRowView, 5));
                ofInt.addListener(animatorEndListener);
                ofInt.addUpdateListener(new HeightUpdateListener(orderRowView, 0));
                // The animation lasts 250 ms after a 500 ms delay, the same length as the fades,
                // so it starts as they end. Each update goes to HeightUpdateListener, and at the
                // end MainModel runs with mode 5.
                ofInt.setDuration(250L);
                ofInt.setStartDelay(500L);
                ofInt.start();
                return;
            }
            case 6: {
                Editable editable = (Editable) o;
                int requestNone = AddVoucherActivity.REQUEST_NONE;
                // Any text change hides the voucher error text. If the binding is still null, the
                // uninitialized-property exception is thrown instead.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((AddVoucherActivity) this.target, "this$0");
                GenericInputBinding genericInputBinding = ((AddVoucherActivity) this.target).binding;
                if (genericInputBinding != null) {
                    ((TextView) genericInputBinding.errorText).setVisibility(View.GONE);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 7: {
                ServerPicker serverPicker = (ServerPicker) this.target;
                View view5 = (View) o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serverPicker, "this$0");
                // Builds the message "You are changing from X to Y". A null current server is
                // first replaced with a new Server, and a null selection appends the text null.
                StringBuilder builder = new StringBuilder("You are changing from ");
                if (ApiClient.currentServer == null) {
                    // The new Server is stored in ApiClient.currentServer itself, so it stays in
                    // place after this call.
                    ApiClient.currentServer = new Server();
                }
                Server server = ApiClient.currentServer;
                kotlin.jvm.internal.Intrinsics.checkNotNull(server);
                builder.append(server.getName());
                builder.append(" to ");
                Server selectedServer = serverPicker.getSelectedServer();
                builder.append(selectedServer != null ? selectedServer.getName() : null);
                String message = builder.toString();
                ConfirmPopupBuilder confirmPopupBuilder = new ConfirmPopupBuilder(serverPicker.activity);
                confirmPopupBuilder.title = "Are you sure ?";
                confirmPopupBuilder.description = message;
                confirmPopupBuilder.setPositiveText(android.R.string.yes);
                // Yes runs ServerConfirmListener and No runs ServerCancelListener, and both hold
                // the picker.
                confirmPopupBuilder.positiveAction = new ServerConfirmListener(serverPicker);
                confirmPopupBuilder.setNegativeText(android.R.string.no);
                confirmPopupBuilder.negativeAction = new ServerCancelListener(serverPicker);
                confirmPopupBuilder.show();
                return;
            }
            // Every mode not listed above, including 8 and up and negative values, lands here. The
            // target must be an ImageView, which switches to the selected star image when the
            // animation calls back.
            default: {
                Animator animator2 = (Animator) o;
                int maxRating = RatingBottomSheet.MAX_RATING;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ImageView) this.target, "$view");
                ((ImageView) this.target).setImageResource(R.drawable.star_selected);
                return;
            }
        }
    }
}
