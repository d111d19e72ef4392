/*
 * Routes live-data updates from several screens through one Observer type, with each kind handling
 * a different payload. The payloads are: an order creation failure state, shown as an error dialog
 * and tracked in analytics; the card form state, which drives the pay button; loading flags for a
 * list screen and for a loading popup; a favourites sync flag; a share intent; a payment-method
 * removal result; and navigation events. The constructor only stores the target and kind, and all
 * work happens in onChanged.
 */
package app.checkout;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.adyen.checkout.components.GenericComponentState;
import com.app.tgtg.R;
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity;
import com.app.tgtg.activities.tabmorestuff.dranonia.DranoNiaActivity;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.model.remote.order.response.CreateOrderResponse;

import adapters.DelegateList;
import analytics.Analytics;
import analytics.AnalyticsEvent;
import app.checkout.address.ConfirmDialogFragment;
import app.checkout.address.ProgressController;
import app.checkout.address.ToastBuilder;
import databinding.DiscoverViewBinding;
import app.databinding.CheckoutBinding;
import app.databinding.DranoNiaBinding;
import app.favoriteitems.FavoritesFragment;
import kotlin.jvm.internal.Intrinsics;
import app.navigation.AppHelpers;
import app.ui.discover.DiscoverFragment;
import events.NavigateEvent;
import events.ViewEvent;
import kotlin.collections.MapsKt;
import payments.PaymentMethodItem;
import favourites.FavouriteSync;
import kotlin.Pair;

/**
 * Shared observer: `kind` picks the branch and `target` is cast to that branch's type. Any `kind`
 * outside 0–6 expects a DranoNiaActivity.
 */
public final class ResultObserver2 implements Observer {

    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(final Object resp) {
        final int receiverId = kind;
        switch (receiverId) {
            case 0: {
                final EmbeddedCheckoutFragment fragment = (EmbeddedCheckoutFragment) target;
                final CreateOrderResponse.CreateOrderState state = (CreateOrderResponse.CreateOrderState) resp;
                final EmbeddedCheckoutFragment.EmbeddedCheckoutFactory factory = EmbeddedCheckoutFragment.FACTORY;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The overlay is hidden before the error screen is shown, so it does not remain
                // over it.
                ProgressController loadingOverlay = fragment.getLoadingOverlay();
                if (loadingOverlay != null) {
                    loadingOverlay.hide();
                }

                ConfirmDialogFragment.Builder dataBuilder = new ConfirmDialogFragment.Builder();
                int stateIndex;
                // A null state maps to -1. Like ordinal 0 and any ordinal above 5, it falls to the
                // unknown-state texts.
                if (state == null)
                    stateIndex = -1;
                else {
                    stateIndex = state.ordinal();
                }
                int textResId;
                // The mapping follows the declaration order of CreateOrderState, so reordering
                // that enum changes which message appears. For example, ordinal 3 shows the
                // sold-out title and description.
                switch (stateIndex) {
                    case 1:
                        textResId = R.string.reservation_error_description_user_blocked;
                        dataBuilder.setTitle(R.string.reservation_error_title_user_blocked);
                        dataBuilder.setDescription(textResId);
                        break;
                    case 2:
                        textResId = R.string.reservation_error_description_sale_closed;
                        dataBuilder.setTitle(R.string.reservation_error_title_sale_closed);
                        dataBuilder.setDescription(textResId);
                        // Only the sale-closed case sets a custom button label, passed in the
                        // builder's args under button_text.
                        dataBuilder.args.putInt("button_text", R.string.reservation_error_btn_sale_closed);
                        break;
                    case 3:
                        textResId = R.string.reservation_error_description_sold_out;
                        dataBuilder.setTitle(R.string.reservation_error_title_sold_out);
                        dataBuilder.setDescription(textResId);
                        break;
                    case 4:
                        textResId = R.string.reservation_error_description_over_user_limit;
                        dataBuilder.setTitle(R.string.reservation_error_title_over_user_limit);
                        dataBuilder.setDescription(textResId);
                        break;
                    case 5:
                        textResId = R.string.reservation_error_description_insufficient_stock;
                        dataBuilder.setTitle(R.string.reservation_error_title_insufficient_stock);
                        dataBuilder.setDescription(textResId);
                        break;
                    default:
                        textResId = R.string.reservation_error_description_unknown_state;
                        dataBuilder.setTitle(R.string.reservation_error_title_unknown_state);
                        dataBuilder.setDescription(textResId);
                }

                fragment.showErrorFragment(dataBuilder);
                Analytics analytics = Analytics.INSTANCE;
                AnalyticsEvent event = AnalyticsEvent.DEBUG_PAY_PRESENTING_ORDER_ERROR;
                Boolean manufacturerItem;
                // Reason is the state's enum name, or null when no state came. Manufacturers_Item
                // records whether the view model reports a manufacturer item.
                Pair[] properties = new Pair[]{new Pair<>("Reason", state != null ? state.name() : null), new Pair<>("Manufacturers_Item", manufacturerItem = fragment.getViewModel().isManufacturerItem())};
                analytics.track(event, MapsKt.mapOf(properties));
                return;
            }
            case 1: {
                final CheckoutFragment fragment = (CheckoutFragment) target;
                final GenericComponentState componentState = (GenericComponentState) resp;
                final CheckoutFragment.Companion companion = CheckoutFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The binding is only touched while the fragment has a view, and checkNotNull
                // would throw if the binding were missing.
                if (fragment.getView() != null) {
                    CheckoutBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    // The pay button is enabled only for a valid card state. Its click action is
                    // rebuilt on every emission, so it always holds this latest state.
                    binding.btnPay.setEnabled(componentState.isValid());
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    Button btnPay = binding.btnPay;
                    Intrinsics.checkNotNullExpressionValue(btnPay, "binding.btnPay");
                    AppHelpers.setOnClickAction(btnPay, new CardPaymentAction(fragment, componentState));
                }
                return;
            }
            case 2: { /* DiscoverFragment */
                final DiscoverFragment fragment = (DiscoverFragment) target;
                final Boolean isLoading = (Boolean) resp;
                final DiscoverFragment.Companion companion = DiscoverFragment.Companion;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null flag changes nothing; true shows the progress bar.
                if (isLoading != null) {
                    if (isLoading) {
                        DiscoverViewBinding bucketListBinding = fragment.getBinding();
                        Intrinsics.checkNotNull(bucketListBinding);
                        bucketListBinding.loadingProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        DiscoverViewBinding bucketListBinding = fragment.getBinding();
                        Intrinsics.checkNotNull(bucketListBinding);
                        bucketListBinding.loadingProgressBar.setVisibility(View.GONE);
                        bucketListBinding = fragment.getBinding();
                        Intrinsics.checkNotNull(bucketListBinding);
                        RecyclerView.LayoutManager layoutManager = bucketListBinding.bucketListRecyclerView.getLayoutManager();
                        if (layoutManager != null) {
                            // Once loading ends, the saved layout state is handed back to the
                            // list's layout manager. This happens only if the list has a layout
                            // manager.
                            layoutManager.onRestoreInstanceState(fragment.getSavedLayoutState());
                        }
                    }
                }

                return;
            }

            case 3: {
                final FavoritesFragment fragment = (FavoritesFragment) target;
                final Boolean isSyncEnabled = (Boolean) resp;
                final FavoritesFragment.Companion companion = FavoritesFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The value reaches the host only when the activity implements FavouriteSync;
                // otherwise it is dropped. A null value fails the not-null check.
                if (fragment.requireActivity() instanceof FavouriteSync) {
                    FavouriteSync favouriteSync = (FavouriteSync) fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(isSyncEnabled, "it");
                    favouriteSync.onFavouritesSelected(isSyncEnabled);
                }
                return;
            }
            case 4: {
                final PurchaseSuccessActivity activity = (PurchaseSuccessActivity) target;
                final Intent intent = (Intent) resp;
                int resultCode = PurchaseSuccessActivity.NO_RESULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The intent is wrapped in a chooser with an empty title and started for a result,
                // so that result comes back with request code 123.
                activity.startActivityForResult(Intent.createChooser(intent, ""), 123);
                return;
            }
            case 5: {
                final PaymentDetailActivity activity = (PaymentDetailActivity) target;
                final Pair result = (Pair) resp;
                int noResult = PaymentDetailActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // result.first is the success flag and result.second is the row to remove from the
                // active vouchers list.
                if ((Boolean) result.getFirst()) {
                    DelegateList<PaymentMethodItem> adapter = activity.getActiveVouchersAdapter();
                    if (adapter != null) {
                        adapter.removeAt(((Number) result.getSecond()).intValue());
                    }
                    adapter = activity.getActiveVouchersAdapter();
                    boolean isEmpty;
                    // The add-card label shows only when the adapter exists and is now empty; with
                    // no adapter it stays hidden.
                    if (adapter != null && adapter.size() == 0) {
                        isEmpty = true;
                    } else {
                        isEmpty = false;
                    }

                    activity.setAddCardLabelVisible(isEmpty);
                    ToastBuilder toastBuilder = new ToastBuilder(activity);
                    toastBuilder.setMessage(R.string.payment_method_snack_card_removed);
                    toastBuilder.activity = activity;
                    toastBuilder.show();
                } else {
                    // A failed removal shows the generic error toast and leaves the list
                    // untouched.
                    activity.showToast(R.string.payment_methods_toast_unknown_error);
                }
                return;
            }
            case 6: {
                final SolbeNiaActivity viewController = (SolbeNiaActivity) target;
                final ViewEvent event = (ViewEvent) resp;
                int defaultState = SolbeNiaActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(viewController, "this$0");
                // Events other than NavigateEvent are ignored.
                if (event instanceof NavigateEvent) {
                    NavigateEvent navigateEvent = (NavigateEvent) event;
                    // forResult events go through the activity's result launcher so a result can
                    // come back; all others start the activity directly.
                    if (navigateEvent.forResult) {
                        Intent intent = navigateEvent.createIntent(viewController);
                        viewController.getResultLauncher().launch(intent);
                    } else {
                        viewController.startActivity(navigateEvent.createIntent(viewController));
                    }

                    // Both navigation paths apply the same right-to-left slide transition.
                    viewController.overridePendingTransition(
                            R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left);
                }
                return;
            }

            default: {
                final DranoNiaActivity activity = (DranoNiaActivity) target;
                final Boolean isLoading = (Boolean) resp;
                int defaultValue = DranoNiaActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null flag is ignored; true shows the loading popup over the root view, and
                // false hides it.
                if (isLoading != null) {
                    if (isLoading) {
                        ProgressController loadingPopup = activity.getController();
                        DranoNiaBinding binding = activity.binding;
                        if (binding != null) {
                            View root = binding.root;
                            loadingPopup.show(root);
                        } else {
                            // Reached only when binding was never set. The helper throws, so the
                            // throw null after it is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        activity.getController().hide();
                    }
                }
                return;
            }
            }
    }

    /**
     * Stores the target object and the branch selector. The target must have the type that kind's
     * branch casts to, or onChanged throws ClassCastException.
     */
    public ResultObserver2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
