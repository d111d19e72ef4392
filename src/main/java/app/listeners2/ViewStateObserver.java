/*
 * Routes LiveData emissions to ten screen-specific handlers chosen by the kind given at
 * construction, using the same target-plus-kind pairing as ViewEventObserver. onChanged casts the
 * target and value for that kind and updates the UI: QR payment status, the checkout pay button,
 * the item view's favourite tooltip and impression tracking, email login polling, keyboard hiding
 * on discover, the map list's location bar, a filter list loading popup, a manufacturer title, a
 * delayed purchase-success step, and the profile's detail rows. Some branches read and write the
 * AppSettings2 preferences and the UserSession singleton. The polling branch resets AuthPolling's
 * shared state to IDLE after acting on a success.
 */
package app.listeners2;

import app.ui.discover.DiscoverFragment;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.CheckoutFragment;
import app.checkout.IdealPaymentAction;
import app.checkout.address.ProgressController;
import app.callbacks.DispatchRunnable;
import app.databinding.CheckoutBinding;
import app.databinding.ItemDetailViews;
import app.databinding.ProfileViewBinding;
import app.db.dao.UserSession;
import app.itemlist.ManufacturerFragment;
import databinding.FragmentManufacturerBinding;
import app.itemview.ui.BottomNavLayoutListener;
import app.navigation.AppHelpers;
import app.model.SocialUserType;
import filterlist.FilterListFragment;
import liststate.ListViewState;
import login.LoginViewModel;
import maplist.MapListFragment;
import app.settings.AppSettings2;
import tracking.ImpressionTracker;
import util.ViewUtils;

import com.adyen.checkout.components.GenericComponentState;
import com.adyen.checkout.components.status.model.StatusResponse;
import com.adyen.checkout.qrcode.QRCodeComponent;
import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.ItemViewActivity;
import com.app.tgtg.activities.login.email.EmailAccessActivity;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.ProfileViewModel;
import com.app.tgtg.customview.MenuItemView;
import com.app.tgtg.model.remote.UserData;
import com.app.tgtg.model.remote.item.response.Item;
import com.app.tgtg.services.user.AuthPolling;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ViewStateObserver implements Observer {
    /**
     * 0 to 8 select specific branches; any other value runs the default profile branch.
     */
    public final int kind;
    public final Object target;

    public ViewStateObserver(Object obj, int i2) {
    this.kind = i2;
    this.target = obj;
  }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object it) {
        // These locals serve only kind 6 (shouldHide, listViewState) and the default branch (str).
        boolean shouldHide;
        String str;
        ListViewState listViewState;
        switch (this.kind) {
            case 0:

                ((QRCodeComponent) this.target).onStatus((StatusResponse) it);
                return;
            case 1:

                CheckoutFragment.Companion checkoutCompanion = CheckoutFragment.Companion;
                CheckoutFragment checkoutFragment = (CheckoutFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
                GenericComponentState genericComponentState = (GenericComponentState) it;
                // A null view means the fragment's view is gone and its binding cannot be used, so
                // the update is dropped.
                if (checkoutFragment.getView() != null) {
                    CheckoutBinding checkoutBinding = checkoutFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(checkoutBinding);
                    // The pay button is enabled only for a valid component state. Its click action
                    // is rebound on every emission so that paying uses the newest state.
                    checkoutBinding.btnPay.setEnabled(genericComponentState.isValid());
                    CheckoutBinding checkoutBinding2 = checkoutFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(checkoutBinding2);
                    Button button = checkoutBinding2.btnPay;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "binding.btnPay");
                    AppHelpers.setOnClickAction(button, new IdealPaymentAction(checkoutFragment, genericComponentState));
                    return;
                }
                return;
            case 2:

                ItemViewActivity itemViewActivity = (ItemViewActivity) this.target;
                Boolean bool = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                // The item must already be loaded; checkNotNull throws otherwise.
                Object value = itemViewActivity.getViewModel().getItem().getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                Item item = (Item) value;
                // For an unavailable item, the bottom bar is adjusted by a listener once layout
                // has finished, and the tooltip logic is skipped.
                if (!ViewUtils.isAvailable(item)) {
                    ItemDetailViews itemDetailViews = itemViewActivity.binding;
                    if (itemDetailViews != null) {
                        View view = itemDetailViews.bottomBar;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "bottomNav");
                        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomNavLayoutListener(view, itemDetailViews, itemViewActivity));
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // The favourite tooltip is only considered for items that are not already
                    // favourites.
                    boolean notFavorite = !item.getFavorite();
                    long currentTimeMillis = System.currentTimeMillis();
                    if (notFavorite) {
                        SharedPreferences sharedPreferences = AppSettings2.usersettings;
                        if (sharedPreferences == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("usersettings");
                            throw null;
                        }
                        UserSession.Companion sessionCompanion = UserSession.Companion;
                        UserSession session = UserSession.instance;
                        // The key is per user (user id plus suffix), and a missing key reads as 0,
                        // so the first view always qualifies. The tooltip shows at most once per 7
                        // days; for example, if it was last shown 3 days ago, it stays hidden.
                        if (currentTimeMillis - sharedPreferences.getLong(kotlin.jvm.internal.Intrinsics.stringPlus(session.getUser().getUserId(), "_addToFavoritesToolTipShownItemView"), 0) > TimeUnit.DAYS.toMillis(7)) {
                            long millis = System.currentTimeMillis();
                            SharedPreferences sharedPreferences2 = AppSettings2.usersettings;
                            if (sharedPreferences2 != null) {
                                // The timestamp is saved before animating, so a quick re-emission
                                // does not show the tooltip again; apply writes asynchronously.
                                sharedPreferences2.edit().putLong(kotlin.jvm.internal.Intrinsics.stringPlus(session.getUser().getUserId(), "_addToFavoritesToolTipShownItemView"), millis).apply();
                                ItemDetailViews itemDetailViews2 = itemViewActivity.binding;
                                if (itemDetailViews2 != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) itemDetailViews2.favoriteTooltip.toolTip;
                                    // The tooltip starts transparent and 20 pixels higher. After a
                                    // 1000 ms delay it fades and slides into place over 400 ms.
                                    constraintLayout.setAlpha(0.0f);
                                    constraintLayout.setTranslationY(-20.0f);
                                    constraintLayout.setVisibility(View.VISIBLE);
                                    ViewPropertyAnimator animate = constraintLayout.animate();
                                    animate.setDuration(400L);
                                    animate.alpha(1.0f);
                                    animate.translationY(0.0f);
                                    animate.setStartDelay(1000L);
                                    animate.withEndAction(new DispatchRunnable(constraintLayout, 1));
                                    animate.start();
                                    String str2 = itemViewActivity.getViewModel().getOrigin();
                                    // Tracking happens here and then returns, so the impression is
                                    // recorded once on the tooltip path too.
                                    ImpressionTracker.getInstance(itemViewActivity).trackImpression(item, str2);
                                    return;
                                }
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("usersettings");
                            throw null;
                        }
                    }
                    // Reached for favourites, or when the tooltip was shown within the last 7
                    // days; the tooltip is kept hidden.
                    ItemDetailViews itemDetailViews3 = itemViewActivity.binding;
                    if (itemDetailViews3 != null) {
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) itemDetailViews3.favoriteTooltip.toolTip;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.favoriteTooltip.toolTip");
                        constraintLayout2.setVisibility(View.GONE);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Shared tracking for the unavailable-item path and the hidden-tooltip path.
                String str3 = itemViewActivity.getViewModel().getOrigin();
                ImpressionTracker.getInstance(itemViewActivity).trackImpression(item, str3);
                return;
            case 3:

                EmailAccessActivity emailCodeAccessActivity = (EmailAccessActivity) this.target;
                AuthPolling.PollingState pollingState = (AuthPolling.PollingState) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emailCodeAccessActivity, "this$0");
                Log.d("Polling", kotlin.jvm.internal.Intrinsics.stringPlus("activity, state: ", pollingState));
                // Maps the state to a code: null is -1, SUCCESS is 1, ERROR is 2, and every other
                // state is 0. Only 1 and 2 act.
                int ordinal = pollingState == null ? -1 : pollingState == AuthPolling.PollingState.SUCCESS ? 1 : pollingState == AuthPolling.PollingState.ERROR ? 2 : 0;
                if (ordinal == 1) {
                    LoginViewModel loginViewModel = emailCodeAccessActivity.getViewModel();
                    Objects.requireNonNull(loginViewModel);
                    SocialUserType authType = SocialUserType.EMAIL_USER;
                    UserSession.Companion sessionCompanion2 = UserSession.Companion;
                    UserSession instance = UserSession.instance;
                    // The email is marked verified on the session before the sign-up or login call
                    // runs.
                    instance.setUserEmailVerified(true);
                    SharedPreferences sharedPreferences3 = AppSettings2.appsettings;
                    if (sharedPreferences3 != null) {
                        // The emailSignupOngoing flag chooses sign-up over login; when the flag is
                        // absent it defaults to false and login is used.
                        if (sharedPreferences3.getBoolean("emailSignupOngoing", false)) {
                            loginViewModel.signUpWithEmail(authType, "Polling");
                        } else {
                            loginViewModel.logInWithEmail(authType, "Polling");
                        }
                        AuthPolling pollingCompanion = AuthPolling.INSTANCE;
                        // Resetting to IDLE means LiveData's redelivery of the last value to a new
                        // observer maps to 0 and does nothing, so success is not handled twice.
                        AuthPolling.stateLiveData.setValue(AuthPolling.PollingState.IDLE);
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("appsettings");
                    throw null;
                } else if (ordinal != 2) {
                    return;
                } else {
                    // On error the activity closes unless it is already finishing, and a long
                    // toast (duration 1 is LENGTH_LONG) reports a generic error.
                    if (!emailCodeAccessActivity.isFinishing()) {
                        emailCodeAccessActivity.finish();
                    }
                    Toast.makeText(emailCodeAccessActivity, (int) R.string.generic_err_undefined_error, 1).show();
                    return;
                }
            case 4:

                DiscoverFragment.Companion discoverCompanion = DiscoverFragment.Companion;
                DiscoverFragment discoverFragment = (DiscoverFragment) this.target;
                // The Unit value carries no data; the emission itself is the signal to hide the
                // keyboard.
                kotlin.Unit unit = (kotlin.Unit) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(discoverFragment, "this$0");
                FragmentActivity requireActivity = discoverFragment.requireActivity();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                ViewUtils.hideKeyboard(requireActivity);
                return;
            case 5:

                MapListFragment mapListFragment = (MapListFragment) this.target;
                Boolean bool2 = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mapListFragment, "this$0");
                // A repeated value is skipped, and areEqual also handles a null lastHidden. For
                // example, true then true animates only once.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(mapListFragment.lastHidden, bool2)) {
                    RelativeLayout relativeLayout = (RelativeLayout) mapListFragment.findView(R.id.locationLayout);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool2, "it");
                    // Hiding moves the location bar up by slideDistance and showing returns it
                    // to its resting position. With a single value the animator runs from the current
                    // translation to that value.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(relativeLayout, "translationY", bool2.booleanValue() ? -mapListFragment.getSlideDistance() : 0.0f);
                    // Auto-cancel stops any running animator on the same property, so rapid
                    // toggles do not fight over translationY.
                    animator.setAutoCancel(true);
                    animator.setDuration(500L);
                    animator.start();
                    // Hiding also makes the item list transparent and gone; showing does not
                    // restore the list here.
                    if (bool2.booleanValue()) {
                        ((RecyclerView) mapListFragment.findView(R.id.itemList)).setAlpha(0.0f);
                        ((RecyclerView) mapListFragment.findView(R.id.itemList)).setVisibility(View.GONE);
                    }
                    mapListFragment.lastHidden = bool2;
                    return;
                }
                return;
            case 6:

                FilterListFragment filterListFragment = (FilterListFragment) this.target;
                Boolean bool3 = (Boolean) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterListFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool3, "it");
                // The popup shows only when the value is true, the fragment is visible, and a view
                // state exists with mode 1; every other combination hides it.
                if (bool3.booleanValue() && filterListFragment.isVisible() && (listViewState = filterListFragment.viewState) != null && listViewState.mode == 1) {
                    shouldHide = false;
                } else {
                    shouldHide = true;
                }
                if (!shouldHide) {
                    ProgressController loadingPopup = filterListFragment.getLoadingPopup();
                    View view2 = filterListFragment.listView;
                    if (view2 != null) {
                        // listView is uninitialized before the view exists, and showing the popup
                        // then throws.
                        loadingPopup.show(view2);
                        return;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("listView");
                        throw null;
                    }
                } else {
                    filterListFragment.getLoadingPopup().hide();
                    return;
                }
            case 7:

                ManufacturerFragment.Companion manufacturerCompanion = ManufacturerFragment.Companion;
                ManufacturerFragment manufacturerFragment = (ManufacturerFragment) this.target;
                String str4 = (String) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manufacturerFragment, "this$0");
                FragmentManufacturerBinding itemListBinding = manufacturerFragment.getBinding();
                kotlin.jvm.internal.Intrinsics.checkNotNull(itemListBinding);
                // The title is set to the emitted string as is, which can be null.
                itemListBinding.titleText.setText(str4);
                return;
            case 8:

                PurchaseSuccessActivity purchaseSuccessActivity = (PurchaseSuccessActivity) this.target;
                Boolean bool4 = (Boolean) it;
                int i2 = PurchaseSuccessActivity.NO_RESULT_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(purchaseSuccessActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bool4, "it");
                if (bool4.booleanValue()) {
                    // True waits 2000 ms on the main thread and then runs HideOrContinueRunnable
                    // with code 9; false does nothing.
                    new Handler(Looper.getMainLooper()).postDelayed(new app.callbacks.HideOrContinueRunnable(purchaseSuccessActivity, 9), 2000);
                    return;
                }
                return;
            default:

                ProfileActivity profileActivity = (ProfileActivity) this.target;
                UserData userData = (UserData) it;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                // A null UserData emission leaves the profile rows untouched.
                if (userData != null) {
                    ProfileViewBinding profileBinding = profileActivity.binding;
                    if (profileBinding != null) {
                        TextView textView = profileBinding.tvVersion;
                        Objects.requireNonNull(profileActivity.getViewModel());
                        textView.setText("22.9.10 (916)");
                        MenuItemView menuItemView = profileBinding.miName;
                        String str5 = null;
                        // The rows read the view model's current user data rather than the emitted
                        // value.
                        UserData userData2 = (UserData) profileActivity.getViewModel().getUserData().getValue();
                        if (userData2 == null) {
                            str = null;
                        } else {
                            str = userData2.getName();
                        }
                        String string = profileActivity.getResources().getString(R.string.profile_edit_name_optional);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(\n   …ptional\n                )");
                        Locale locale = Locale.getDefault();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        // The optional label is lowercased with the device's default locale before
                        // being wrapped in parentheses.
                        String lowerCase = string.toLowerCase(locale);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        // A null or blank name shows the lowercased optional
                        // label in parentheses in place of the name.
                        if (str == null || kotlin.text.StringsKt.isBlank(str)) {
                            str5 = "(" + lowerCase + ")";
                        } else {
                            UserData userData3 = (UserData) profileActivity.getViewModel().getUserData().getValue();
                            if (userData3 != null) {
                                str5 = userData3.getName();
                            }
                        }
                        menuItemView.setSubTitle(str5);
                        MenuItemView menuItemView2 = profileBinding.miEmail;
                        UserData userData4 = (UserData) profileActivity.getViewModel().getUserData().getValue();
                        menuItemView2.setSubTitle(userData4 == null ? null : userData4.getEmail());
                        MenuItemView menuItemView3 = profileBinding.miPhoneNumber;
                        ProfileViewModel profileViewModel = profileActivity.getViewModel();
                        UserData userData5 = (UserData) profileViewModel.getUserData().getValue();
                        // The phone row stays empty when no phone number is stored.
                        String str6 = "";
                        String phoneNumber = userData5 == null ? null : userData5.getPhoneNumber();
                        boolean isMissing = phoneNumber == null;
                        if (!isMissing) {
                            UserData userData6 = (UserData) profileViewModel.getUserData().getValue();
                            String phoneCountryCode = userData6 == null ? null : userData6.getPhoneCountryCode();
                            // The country code comes from the user data if present, and otherwise
                            // from the session's suggested code.
                            boolean hasCountryCode = phoneCountryCode != null;
                            if (hasCountryCode) {
                                UserData userData7 = (UserData) profileViewModel.getUserData().getValue();
                                phoneCountryCode = userData7 == null ? null : userData7.getPhoneCountryCode();
                            } else if (!hasCountryCode) {
                                phoneCountryCode = profileViewModel.getSession().getUserStore().getPhoneCountryCodeSuggestion();
                            }
                            UserData userData8 = (UserData) profileViewModel.getUserData().getValue();
                            String phoneNumber2 = userData8 == null ? null : userData8.getPhoneNumber();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(phoneNumber2);
                            // Every '+' is stripped from both parts, and they are joined with a
                            // single leading '+'. For example, code "+45" and number "12345678"
                            // give "+4512345678", which is then formatted for the user's country
                            // ISO.
                            String localNumber = phoneNumber2.replace("+", "");
                            if (phoneCountryCode != null) {
                                str6 = phoneCountryCode.replace("+", "");
                            }
                            String fullNumber = new StringBuilder().append('+').append(str6).append(localNumber).toString();
                            UserData userData9 = (UserData) profileViewModel.getUserData().getValue();
                            str6 = PhoneNumberUtils.formatNumber(fullNumber, userData9 == null ? null : userData9.getCountryIso());
                        }
                        menuItemView3.setSubTitle(str6);
                        MenuItemView menuItemView4 = profileBinding.miCountry;
                        ProfileViewModel profileViewModel2 = profileActivity.getViewModel();
                        Objects.requireNonNull(profileViewModel2);
                        try {
                            // The country name is shown in the default locale. Any exception, such
                            // as a null ISO code rejected by the Locale constructor, falls back to
                            // the unknown-country string.
                            str6 = new Locale("", profileViewModel2.getSession().getUser().getCountryIso()).getDisplayCountry();
                        } catch (Exception unused) {
                            str6 = profileActivity.getString(R.string.country_unknown);
                        }
                        menuItemView4.setSubTitle(str6);
                        return;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
        }
    }
}
