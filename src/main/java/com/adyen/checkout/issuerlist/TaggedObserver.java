/*
 * Routes LiveData updates to many unrelated screens through one observer class. Each instance is
 * built with an int tag and a target object, and onChanged switches on the tag, casts the target
 * and the delivered value to the types that branch expects, and calls into that screen. Tags 0 to
 * 12 have their own branches; any other tag treats the target as a function and the value as a
 * Resource that is handed over at most once. Nothing checks that tag and target match, so a wrong
 * pairing fails with a ClassCastException on the first update rather than at construction. The two
 * order branches compare the incoming order state with the state last stored on their activity, so
 * that one-time effects such as result intents and animations happen on a real change and not on
 * first load.
 */
package com.adyen.checkout.issuerlist;

import util.ArrayUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.biometric.BiometricManager;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import app.callbacks.TooltipShownAction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.DateParser;
import util.AnimationCallbackListener;
import util.SimpleAnimatorListener;
import util.ViewUtils;

import app.handlers.StartAnimationRunnable;

import app.fragments.BrowseFragment;

import adapters.DelegateList;

import app.checkout.CheckoutFragment;
import app.checkout.EmbeddedCheckoutFragment;
import app.checkout.StoreCardAction;
import app.checkout.SubmitPaymentAction;

import com.app.tgtg.R;
import com.app.tgtg.activities.filter.FilterActivity;
import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.orderview.OrderRedeemer;
import com.app.tgtg.activities.orderview.OrderViewModel;
import com.app.tgtg.activities.recommendation.RecommendationActivity;
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.PaymentDetailActivity;
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity;
import com.app.tgtg.model.remote.Order;
import com.app.tgtg.model.remote.UserItemPreferences;
import com.app.tgtg.model.remote.UserSettings;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.PickupInterval;
import com.app.tgtg.model.remote.item.StoreLocation;
import com.app.tgtg.model.remote.item.requests.ListItemRequest;
import com.app.tgtg.model.remote.order.OrderState;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.intrinsics.Intrinsics;


import app.checkout.address.ConfirmPopupBuilder;
import app.checkout.address.ProgressController;
import app.checkout.address.ToastBuilder;

import androidx.core.content.ContextCompat;

import app.databinding.EditDataBinding;
import app.databinding.CheckoutBinding;
import databinding.OrderViewManufacturerBinding;
import app.databinding.SheetBinding;

import kotlin.Pair;
import kotlin.Unit;

import common.Resource;

import app.favoriteitems.LoadingFragment;

import payments.PaymentMethodItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import app.db.dao.UserSession;

import app.navigation.AppHelpers;

import app.settings.AppSettings2;

import o6.SubmitEmailChangeAction;

import app.locationpicker.ui.LocationPickerController;

import p5.AnimationEndAction;
import p5.AnimationStartAction;
import p5.ConfirmCollectedAction;
import p5.DenyCollectedAction;
import p5.HideRedeemerAction;
import p5.OrderRedeemListener;
import p5.PickupCountdownTimer;
import p5.RedeemCountdownTimer;
import p5.TapToCollectAction;

import app.profile.EmailStatusState;

import app.order.reminder.MapCard;
import app.order.reminder.OrderCardBase;
import orderflow.ViewLauncher;
import app.order.reminder.OrderStatusView;
import app.order.reminder.RateOrderCard;
import app.order.reminder.WhatsNextCard;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;

import search.SearchFilter;

import app.callbacks.DispatchRunnable;
import app.callbacks.SwitchingCallback;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import w7.RedeemTracker;

import io.reactivex.internal.observers.LambdaObserver;
import subscriptions.LambdaSubscriberKt;

import base.BaseActivity;

/**
 * Shared LiveData observer; the tag selects which screen handles the update for the held target.
 */
public final class TaggedObserver implements Observer {
	/**
	 * Chooses the branch in onChanged. Values 0 to 12 reach a dedicated case; every other value,
	 * negative ones included, reaches the default branch that unwraps a Resource. It is final and
	 * set only in the constructor, so one instance never switches screens.
	 */
	public final int tag;
	/**
	 * The object each branch acts on. Every branch casts it without a check to its own type (a
	 * fragment, an activity, a controller, or a Function1 in the default branch), so it must match
	 * the tag given to the constructor.
	 */
	public final Object v;

	/**
	 * LiveData calls this with each new value in p0. Each branch casts p0 to the type its screen
	 * emits, such as a List, Throwable, String, Order, Pair or Resource. No code runs after the
	 * switch, so each case's break or return ends the call.
	 */
	@Override
    public final void onChanged(Object p0) {
		int which = this.tag;
		// Never reassigned and read only in case 11, where it supplies the value true for the
		// expired-payment flag when the voucher list has become empty.
		boolean noneLeft = true;
		switch (which) {
			// Issuer list updates go straight to the spinner. The return here has the same effect
			// as break, because nothing follows the switch.
			case 0 /*0*/ :
				((IssuerListSpinnerView) this.v).onIssuersChanged((List) p0);
				return;
			case 1 /*1*/ : {
				EmbeddedCheckoutFragment embeddedCheckoutFragment = (EmbeddedCheckoutFragment) this.v;
				Throwable throwable = (Throwable) p0;
				EmbeddedCheckoutFragment.EmbeddedCheckoutFactory factory = EmbeddedCheckoutFragment.FACTORY;
				Intrinsics.checkParameterNotNull(embeddedCheckoutFragment, "this$0");
				// A CancellationException is ignored, so cancelling the payment shows no error.
				// Any other throwable hides the loading overlay if there is one, cancels the
				// payment, moves the sheet back to step 1 and only then shows the error, so the
				// message appears over the restored step and not over the spinner.
				if (!(throwable instanceof CancellationException)) {
					ProgressController loadingOverlay = embeddedCheckoutFragment.getLoadingOverlay();
					if (loadingOverlay != null) {
						loadingOverlay.hide();
					}
					embeddedCheckoutFragment.cancelPayment(false);
					embeddedCheckoutFragment.animateToStep(1);
					Context context = embeddedCheckoutFragment.requireContext();
					Intrinsics.checkNotNullWithMessage(context, "requireContext()");
					Intrinsics.checkNotNullWithMessage(throwable, "it");
					ViewUtils.showError(context, throwable);
				}
				break;
			}
			case 2 /*2*/ : {
				Unit result = null;
				// The value is a payment token. Loading is turned off first in both paths, so the
				// spinner is gone before the biometrics popup appears or the checkout finishes.
				CheckoutFragment cardCheckoutFragment = (CheckoutFragment) this.v;
				String token = (String) p0;
				CheckoutFragment.Companion companion = CheckoutFragment.Companion;

				Intrinsics.checkParameterNotNull(cardCheckoutFragment, "this$0");
				cardCheckoutFragment.setLoading(false);
				// A result of 0 is BiometricManager.BIOMETRIC_SUCCESS. In that case the user
				// chooses in a popup: the positive action submits the payment with the token and
				// the negative action stores the card with the same token, so both choices carry
				// it forward.
				if (BiometricManager.from(cardCheckoutFragment.requireContext()).canAuthenticate(15) == 0) {
					Intrinsics.checkNotNullWithMessage(token, "it");
					ConfirmPopupBuilder popup = new ConfirmPopupBuilder(cardCheckoutFragment.requireActivity());
					popup.title = cardCheckoutFragment.getString(R.string.checkout_enble_biometrics_title);
					popup.description = cardCheckoutFragment.getString(R.string.checkout_enble_biometrics_description);
					popup.setPositiveText(R.string.checkout_enble_biometrics_btn_yes);
					popup.positiveAction = new SubmitPaymentAction(cardCheckoutFragment, token);
					popup.setNegativeText(R.string.checkout_enble_biometrics_btn_no);
					popup.negativeAction = new StoreCardAction(cardCheckoutFragment, token);
					popup.focusable = false;
					View view = cardCheckoutFragment.requireView();
					Intrinsics.checkNotNullWithMessage(view, "requireView()");
					popup.anchorView = view;
					popup.show();
					// The pay and close buttons and the payment-method layout are disabled while the
					// popup is open, so that a second submission cannot start from behind it.
					CheckoutBinding binding = cardCheckoutFragment.binding;
					Intrinsics.requireNotNullPlain(binding);
					binding.btnPay.setEnabled(false);
					CheckoutBinding binding2 = cardCheckoutFragment.binding;
					Intrinsics.requireNotNullPlain(binding2);
					binding2.ivClose.setEnabled(false);
					CheckoutBinding binding3 = cardCheckoutFragment.binding;
					Intrinsics.requireNotNullPlain(binding3);
					binding3.paymentMethodLayout.setClickable(false);
					CheckoutBinding binding4 = cardCheckoutFragment.binding;
					Intrinsics.requireNotNullPlain(binding4);
					// The blocker is added only when the content layout has children. It is a
					// clickable, transparent-backed view with layout params of -1 by -1
					// (MATCH_PARENT), placed in the overlay container of the fragment tagged
					// "CHECKOUT" so that it takes touches meant for the sheet behind the popup. If
					// no fragment has that tag, no blocker is added, but the content layout is
					// still re-laid out.
					if (binding4.contentLayout.getChildCount() > 0) {
						Fragment checkoutFragment = cardCheckoutFragment.getParentFragmentManager().findFragmentByTag("CHECKOUT");
						if (checkoutFragment != null) {
							EmbeddedCheckoutFragment embeddedCheckoutFragment = (EmbeddedCheckoutFragment) checkoutFragment;
							SheetBinding sheetBinding = embeddedCheckoutFragment.getBinding();
							Intrinsics.requireNotNullPlain(sheetBinding);
							ViewGroup overlayContainer = sheetBinding.overlayContainer;
							View blocker = new ImageView(embeddedCheckoutFragment.requireContext());
							blocker.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
							blocker.setBackgroundColor(ContextCompat.getColor(embeddedCheckoutFragment.requireContext(), 17170445));
							blocker.setClickable(true);
							overlayContainer.addView(blocker);
						}
						CheckoutBinding binding5 = cardCheckoutFragment.binding;
						Intrinsics.requireNotNullPlain(binding5);
						binding5.contentLayout.requestLayout();
					}
				} else {
					// Without biometrics the checkout finishes with the token at once.
					// onMissingPaymentData runs only when there is no token, because result stays
					// null in that case.
					String savedToken = token;
					if (savedToken != null) {
						cardCheckoutFragment.finishCheckout(savedToken);
						result = Unit.INSTANCE;
					}

					if (result == null) {
						cardCheckoutFragment.onMissingPaymentData();
					}
				}
				break;
			}
			case 3 /*3*/ : {
				// The selected filter is passed on as it arrives. The null check on filter runs
				// before applyFilter is called.
				FilterActivity filterActivity = (FilterActivity) this.v;
				SearchFilter filter = (SearchFilter) p0;
				Intrinsics.checkParameterNotNull(filterActivity, "this$0");
				Intrinsics.checkNotNullWithMessage(filter, "filter");
				filterActivity.applyFilter(filter);
				break;
			}
			case 4 /*4*/ : {
				// The error is shown only while the controller still has a context. requireContext
				// throws IllegalStateException once a fragment is detached, so checking getContext
				// first drops late errors instead of crashing.
				LocationPickerController controller = (LocationPickerController) this.v;
				Exception exception = (Exception) p0;

				Intrinsics.checkParameterNotNull(controller, "this$0");
				if (controller.getContext() != null) {
					Context context = controller.requireContext();
					Intrinsics.checkNotNullWithMessage(context, "requireContext()");
					Intrinsics.checkNotNullWithMessage(exception, "e");
					ViewUtils.showError(context, exception);
				}
				break;
			}
			case 5 /*5*/ : {
				// The Boolean value is not read; any delivery triggers the work. Each delivery
				// subscribes one more LambdaObserver, built around a SwitchingCallback for this
				// fragment, to the main activity's event stream and passes it to addDisposable on
				// the activity.
				BrowseFragment browseFragment = (BrowseFragment) this.v;
				Boolean value = (Boolean) p0;

				Intrinsics.checkParameterNotNull(browseFragment, "this$0");
				BaseActivity mainActivity = browseFragment.getMainActivity();
				// When getMainActivity returns null, the throw null after the call ends the method
				// with an exception, so the subscription below is never made.
				if (mainActivity == null) {
					Intrinsics.throwUninitializedProperty("mainActivity");
					throw null;
				}
				Observable events = mainActivity.eventStream();
				SwitchingCallback callback = new SwitchingCallback(browseFragment, 3);
				LambdaObserver observer = LambdaSubscriberKt.LambdaSubscriber(callback);
				events.subscribe(observer);
				mainActivity.addDisposable(observer);
				break;
			}
			case 6 /*6*/ : {
				LoadingFragment fragment = (LoadingFragment) this.v;
				Boolean show = (Boolean) p0;

				Intrinsics.checkParameterNotNull(fragment, "this$0");
				Intrinsics.checkNotNullWithMessage(show, "show");
				// The loading popup is shown only when all three hold: show is true, the fragment
				// is visible and the view state is on page 0. Any other combination hides it; for
				// example, show true while on page 1 hides the popup.
				if (show && fragment.isVisible() && fragment.viewState().page == 0) {
					((ProgressController) fragment.loadingPopup.getValue()).show(fragment.getView());
				} else {
					((ProgressController) fragment.loadingPopup.getValue()).hide();
				}
				break;
			}
			case 7 /*7*/ : {
				// Manufacturer order screen. The notifier is hidden first. An order that is null
				// or has a null state closes the screen with an error toast. Otherwise the order
				// goes to the adapter, the state name is stored, the state picks a branch, and the
				// screen is tracked and the list re-attached.
				ManufacturerOrderActivity activity = (ManufacturerOrderActivity) this.v;
				Order order = (Order) p0;

				Intrinsics.checkParameterNotNull(activity, "this$0");
				activity.getNotifier().hide();
				if ((order == null ? null : order.getState()) == null) {
					Toast.makeText(activity, R.string.generic_err_undefined_error, 1).show();
					activity.finishAfterTransition();
				} else {
					activity.adapter.setOrder(order);
					OrderState state = order.getState();
					Intrinsics.requireNotNullPlain(state);
					// Locale.ROOT makes the uppercase name independent of the device language;
					// under a Turkish locale, for example, an "i" would otherwise become a dotted
					// capital.
					String stateName = state.name().toUpperCase(Locale.ROOT);
					Intrinsics.checkNotNullWithMessage(stateName, "this as java.lang.String).toUpperCase(Locale.ROOT)");
					activity.setLastState(stateName);
					// False on the first delivery because orderState is still null, so the result
					// intent and the redeem tracking below happen only on a real state change, not
					// when the screen first loads.
					boolean stateChanged = activity.getOrderState() != null && order.getState() != activity.getOrderState();
					activity.setOrderState(order.getState());
					OrderState currentState = order.getState();
					// manufacturerStateCase turns the enum into 1 to 7, or 0 for other states.
					// Both 0 and the -1 used for a null state fall to the default branch, which
					// shows the active state.
					switch (currentState == null ? -1 : manufacturerStateCase(currentState)) {
						case 1 /*1*/ : {
							activity.showActiveState();
							break;
						}
						case 2 /*2*/ : {
							if (stateChanged) {
								// RedeemTracker keeps one static instance. It is created on first
								// use with this activity and reused by every later redeem,
								// including those from case 8.
								if (RedeemTracker.instance == null) {
									RedeemTracker.instance = new RedeemTracker(activity);
								}

								RedeemTracker tracker = RedeemTracker.instance;
								Intrinsics.requireNotNullPlain(tracker);
								tracker.track(order);
							}
							// When the collection time or the collection state has changed, the
							// list is still reset to the status card alone, but the scroll to the
							// top and showCollectedState are skipped.
							boolean collectionChanged = order.getHasCollectionTimeChanged()
									|| order.getHasCollectionStateChanged();
							activity.adapter.submitItems(ArrayUtils.arrayListOf(new OrderCardBase[]{activity.statusCard()}));
							if (!collectionChanged) {
								OrderViewManufacturerBinding binding = activity.binding;
								if (binding == null) {
									Intrinsics.throwUninitializedProperty("binding");
									throw null;
								}

								binding.ordersRecycler.smoothScrollToPosition(0);
								activity.showCollectedState();
							}

							if (stateChanged) {
								// The caller receives the order id, the REDEEMED state and result
								// code 130. A null orderId ends in an exception before setResult,
								// so no partial result is set.
								Intent intent = new Intent();
								String orderId = activity.orderId;
								if (orderId == null) {
									Intrinsics.throwUninitializedProperty("orderId");
									throw null;
								}

								intent.putExtra("orderId", orderId);
								intent.putExtra("orderState", OrderState.REDEEMED);
								activity.setResult(130, intent);
							}
							break;
						}
						case 3 /*3*/ : {
							// The list is reset to the status card alone. Unlike case 2, the
							// scroll and showCollectedState run on every delivery of this state;
							// only the result intent with code 123 waits for a real change.
							activity.adapter.submitItems(ArrayUtils.arrayListOf(new OrderCardBase[]{activity.statusCard()}));
							if (stateChanged) {
								Intent intent = new Intent();
								String orderId = activity.orderId;
								if (orderId == null) {
									Intrinsics.throwUninitializedProperty("orderId");
									throw null;
								}

								intent.putExtra("orderId", orderId);
								intent.putExtra("orderState", OrderState.REFUNDED_OR_CANCELLED);
								activity.setResult(123, intent);
							}

							OrderViewManufacturerBinding binding = activity.binding;
							if (binding == null) {
								Intrinsics.throwUninitializedProperty("binding");
								throw null;
							}

							binding.ordersRecycler.smoothScrollToPosition(0);
							activity.showCollectedState();
							// A refunded or cancelled order is marked as no longer cancellable after
							// the collected state is shown.
							activity.setCancellationAvailable(false);
							break;
						}
						case 4 /*4*/ : {
							// The popup text is the content string and a blank line, then the
							// store name, a line break and the formatted pickup start, then a
							// blank line and the question. The span runs from spanStart to the
							// length after the details are appended, so it covers only the store
							// name and date. A missing pickup interval passes null to formatDate.
							activity.adapter.submitItems(ArrayUtils.arrayListOf(new OrderCardBase[]{activity.statusCard()}));
							ConfirmPopupBuilder popup = new ConfirmPopupBuilder(activity);
							popup.setTitle(R.string.order_status_unredeemed_popup_title);
							SpannableStringBuilder builder = new SpannableStringBuilder();
							builder.append(Intrinsics.formatMessage(activity.getString(R.string.order_status_unredeemed_popup_content), " \n\n"));
							StyleSpan span = new StyleSpan(1);
							int spanStart = builder.length();
							StringBuilder details = new StringBuilder().append((Object) order.getStoreName()).append("\n ");
							PickupInterval pickupInterval = order.getPickupInterval();
							builder.append(details.append(DateParser.formatDate(activity,
									pickupInterval == null ? null : pickupInterval.getIntervalStart())).toString());
							builder.setSpan(span, spanStart, builder.length(), 17);
							builder.append(Intrinsics.formatMessage("\n\n", activity.getString(R.string.order_status_unredeemed_popup_question)));
							popup.description = new SpannedString(builder);
							popup.setPositiveText(R.string.order_status_unredeemed_popup_collected_positive);
							popup.positiveAction = new app.order.status.ManufacturerCollectedAction(activity);
							popup.setNegativeText(R.string.order_status_unredeemed_popup_collected_negative);
							popup.negativeAction = new app.order.status.ManufacturerNotCollectedAction(activity);
							popup.focusable = false;
							popup.show();
							// The prompt screen is tracked each time this state is delivered, not
							// only when the state changes.
							Analytics.INSTANCE.trackScreen(AnalyticsEvent.SCREEN_UNREDEEMED_PROMPT);
							break;
						}
						case 5 /*5*/ : {
							// Result code 131 with the NOT_COLLECTED state is set on every
							// delivery, with no check for a state change as in cases 2 and 3.
							activity.adapter.submitItems(ArrayUtils.arrayListOf(new OrderCardBase[]{activity.statusCard()}));
							Intent intent = new Intent();
							String orderId = activity.orderId;
							if (orderId == null) {
								Intrinsics.throwUninitializedProperty("orderId");
								throw null;
							}

							intent.putExtra("orderId", orderId);
							intent.putExtra("orderState", OrderState.NOT_COLLECTED);
							activity.setResult(131, intent);
							break;
						}
						case 6 /*6*/ : {
							// Cases 6 and 7 both show the closed state, so the two states look the
							// same on this screen.
							activity.showClosedState();
							break;
						}
						case 7 /*7*/ : {
							activity.showClosedState();
							break;
						}
						default : {
							activity.showActiveState();
							break;
						}
					}

					// Tracking uses the state name stored by setLastState above. The recycler then
					// gets a new LinearLayoutManager and the adapter again on every delivery, so
					// the list is rebuilt after whichever branch ran.
					activity.trackOrderScreen(activity.getLastState());
					OrderViewManufacturerBinding listBinding = activity.binding;
					if (listBinding == null) {
						Intrinsics.throwUninitializedProperty("binding");
						throw null;
					}

					RecyclerView recyclerView = listBinding.ordersRecycler;
					LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
					layoutManager.setOrientation(1);
					recyclerView.setLayoutManager(layoutManager);
					recyclerView.setAdapter(activity.adapter);
				}
				break;
			}
			case 8 /*8*/ : {
				// Order screen for a consumer. It follows the same structure as case 7: it handles
				// a missing order or state the same way, and it adds a nearby-items request,
				// bottom-sheet text, timers and animations for each state.
				OrderActivity activity = (OrderActivity) this.v;
				Order order = (Order) p0;
				Intrinsics.checkParameterNotNull(activity, "this$0");
				activity.getAnalytics().hide();

				if ((order == null ? null : order.getState()) == null) {
					Toast.makeText(activity, R.string.generic_err_undefined_error, 1).show();
					activity.finishAfterTransition();
				} else {
					StoreLocation pickupLocation = order.getPickupLocation();
					// Nearby items are requested only when the pickup location has coordinates.
					// The search covers the current hour and minute up to buildTime(24, 0), with a
					// radius of 3.0, in-stock items only, and page 1 of 20 items.
					if (pickupLocation != null) {
						LatLngInfo latLngInfo = pickupLocation.getLatLngInfo();
						if (latLngInfo != null) {
							// For example, at 18:45 the window runs from buildTime(18, 45) to
							// buildTime(24, 0), so only items that can still be picked up today
							// are asked for.
							Calendar now = Calendar.getInstance();
							Date pickupEarliest = activity.buildTime(now.get(11), now.get(12));
							Date pickupLatest = activity.buildTime(24, 0);
							OrderViewModel viewModel = activity.getOrderViewModel();
							ListItemRequest.Builder requestBuilder = new ListItemRequest.Builder();
							// The search needs the signed-in user's id, so the user session must
							// already hold a user with a non-null id when an order with
							// coordinates arrives.
							String userId = UserSession.instance.getUser().getUserId();
							Intrinsics.requireNotNullPlain(userId);
							viewModel.getStoresListMatchesUpsell(requestBuilder.setUserId(userId).setLocation(latLngInfo).setRadius(3.0)
									.setWithStockOnly(true).setPickupEarliest(pickupEarliest).setPickupLatest(pickupLatest)
									.setPage(1).setPageSize(20).build());
						}
					}

					// The view launcher gets the order before any branch sets its cards. The
					// bottom-sheet store and item text is filled on every delivery, and quantity
					// must be non-null for that call.
					activity.viewLauncher.order = order;
					OrderState state = order.getState();
					Intrinsics.requireNotNullPlain(state);
					String stateName = state.name().toUpperCase(Locale.ROOT);
					Intrinsics.checkNotNullWithMessage(stateName, "this as java.lang.String).toUpperCase(Locale.ROOT)");
					activity.stateLabel = stateName;
					TextView storeNameView = (TextView) activity.findCachedView(R.id.storeNameBottomSheet);
					Intrinsics.checkNotNullWithMessage(storeNameView, "storeNameBottomSheet");
					String storeNameAndBranch = order.getStoreNameAndBranch();
					TextView itemNameView = (TextView) activity.findCachedView(R.id.tvBottomsheetItemName);
					Intrinsics.checkNotNullWithMessage(itemNameView, "tvBottomsheetItemName");
					String itemName = order.getItemName();
					Integer quantity = order.getQuantity();
					Intrinsics.requireNotNullPlain(quantity);
					ViewUtils.setStoreAndItemText(activity, storeNameView, storeNameAndBranch, itemNameView, itemName, quantity);

					// False on the first delivery because orderStatus is still null, so the
					// tracking, the sheet slide-out and the result intents below happen only on a
					// real state change, not when the screen first loads.
					boolean stateChanged = activity.orderStatus != null && order.getState() != activity.orderStatus;
					activity.orderStatus = order.getState();
					OrderState currentState = order.getState();
					int gone = 8;
					switch (currentState) {
						case ACTIVE : {
							// An active order shows three cards: the swipe helper, the presenter
							// and the result helper. The map card may later be inserted at index
							// 2, between the presenter and the result helper.
							activity.viewLauncher.setItems(ArrayUtils.arrayListOf(new OrderCardBase[]{activity.getSwipeHelper(),
									activity.getPresenter(), activity.getResultHelper()}));
							TextView quantityLabel = (TextView) activity.findCachedView(R.id.tvBottomSheetQuantityLabel);
							String quantityFormat = activity.getString(R.string.order_status_quantity);
							Intrinsics.checkNotNullWithMessage(quantityFormat, "getString(R.string.order_status_quantity)");
							String quantityText = String.format(quantityFormat, Arrays.copyOf(new Object[]{order.getQuantity()}, 1));
							Intrinsics.checkNotNullWithMessage(quantityText, "format(format, *args)");
							quantityLabel.setText(quantityText);
							// The sheet slides up from its own height to 0 over 500 ms and keeps
							// its end position because of setFillAfter. It starts 500 ms from now,
							// so it ends at about 1000 ms, which is when HideOrPadRunnable is
							// posted to run.
							Animation slideIn = new TranslateAnimation(0.0F, 0.0F,
									((CoordinatorLayout) activity.findCachedView(R.id.orderBottomSheet)).getHeight(), 0.0F);
							slideIn.setDuration(500L);
							slideIn.setFillAfter(true);
							slideIn.setInterpolator(new DecelerateInterpolator());
							slideIn.setAnimationListener(new AnimationCallbackListener(new AnimationStartAction(activity),
									new AnimationEndAction(activity)));
							new Handler().postDelayed(new StartAnimationRunnable(activity, slideIn, 2), 500L);
							new Handler().postDelayed(new app.callbacks.HideOrPadRunnable(activity, 8), 1000L);
							long untilRedeem;
							long pickupStart;
							long currentTime;
							// The redeem and pickup durations both use the same clock, server time
							// or device time. Mixing clocks would shift the countdowns by the gap
							// between the two clocks.
							if (ViewUtils.useServerTime(activity)) {
								PickupInterval redeemInterval = order.getRedeemInterval();
								Intrinsics.requireNotNullPlain(redeemInterval);
								untilRedeem = DateParser.toMillis(redeemInterval.getIntervalStart()) - DateParser.serverTime();
								PickupInterval pickupInterval = order.getPickupInterval();
								Intrinsics.requireNotNullPlain(pickupInterval);
								pickupStart = DateParser.toMillis(pickupInterval.getIntervalStart());
								currentTime = DateParser.serverTime();
							} else {
								PickupInterval redeemInterval = order.getRedeemInterval();
								Intrinsics.requireNotNullPlain(redeemInterval);
								untilRedeem = DateParser.toMillis(redeemInterval.getIntervalStart()) - System.currentTimeMillis();
								PickupInterval pickupInterval = order.getPickupInterval();
								Intrinsics.requireNotNullPlain(pickupInterval);
								pickupStart = DateParser.toMillis(pickupInterval.getIntervalStart());
								currentTime = System.currentTimeMillis();
							}

							// For example, a pickup start of 14:00 with a current time of 13:30
							// gives 1,800,000 ms, and pickupStarted is false. At or after 14:00
							// the value is zero or negative, and pickupStarted is true.
							long untilPickup = pickupStart - currentTime;
							activity.pickupStarted = untilPickup <= 0L;
							BottomSheetBehavior<View> behavior = activity.bottomSheetBehavior;
							if (behavior == null) {
								Intrinsics.throwUninitializedProperty("bottomSheetBehavior");
								throw null;
							}
							// The peek height is 92 dp converted to pixels, so it looks the same
							// on every screen density.
							behavior.setPeekHeight(ViewUtils.dpToPx(92));
							UserSession session = UserSession.instance;
							String userId = session.getUser().getUserId();
							SharedPreferences userSettings = AppSettings2.usersettings;
							if (userSettings == null) {
								Intrinsics.throwUninitializedProperty("usersettings");
								throw null;
							}

							// The tooltip appears once per user, under a key built from the user
							// id and "_orderViewTooltipSeen". It fades in and moves down 16 dp
							// over 250 ms after a 1500 ms delay. The seen flag is written at once
							// and does not wait for the animation, so leaving the screen early
							// still counts as seen.
							if (!userSettings.getBoolean(Intrinsics.formatMessage(userId, "_orderViewTooltipSeen"), false)) {
								View tooltip = (LinearLayout) activity.findCachedView(R.id.tooltip);
								tooltip.setAlpha(0.0F);
								tooltip.setVisibility(View.VISIBLE);
								ViewPropertyAnimator animator = tooltip.animate().alpha(1.0F).yBy(ViewUtils.dpToPx(16))
										.setDuration(250L);
								SimpleAnimatorListener listener = new SimpleAnimatorListener();
								listener.setOnEnd(new TooltipShownAction(activity, 5));
								animator.setListener(listener).setStartDelay(1500L);
								String currentUserId = session.getUser().getUserId();
								SharedPreferences tooltipSettings = AppSettings2.usersettings;
								if (tooltipSettings == null) {
									Intrinsics.throwUninitializedProperty("usersettings");
									throw null;
								}

								tooltipSettings.edit().putBoolean(Intrinsics.formatMessage(currentUserId, "_orderViewTooltipSeen"), true).apply();
							}

							// The map card is inserted only when pickup is more than 75 minutes
							// (4,500,000 ms) away and the stored "_googlePlayAvailable" flag is
							// true. At 80 minutes it is inserted; at 60 it is not.
							// notifyItemInserted(2) keeps the RecyclerView in step with the list
							// change.
							if (untilPickup > TimeUnit.MINUTES.toMillis(75L)) {
								SharedPreferences appSettings = AppSettings2.appsettings;
								if (appSettings == null) {
									Intrinsics.throwUninitializedProperty("appsettings");
									throw null;
								}

								if (appSettings.getBoolean("_googlePlayAvailable", false)) {
									ViewLauncher adapter = activity.viewLauncher;
									MapCard mapCard = (MapCard) activity.mapCard.getValue();
									Objects.requireNonNull(adapter);
									Intrinsics.checkParameterNotNull(mapCard, "view");
									adapter.items.add(2, mapCard);
									adapter.notifyItemInserted(2);
								}
							}

							boolean redeemable;
							// Once pickup has started, the countdown is marked inactive, the help
							// button is shown, the cancel buttons are hidden, and tap-to-collect
							// is enabled with its click action and label.
							if (activity.pickupStarted) {
								activity.countdownActive = false;
								((TextView) activity.getPresenter().findCachedView(R.id.btnNeedHelp)).setVisibility(View.VISIBLE);
								activity.getPresenter().setCancelButtonsVisible(false);
								((Button) activity.findCachedView(R.id.tapToCollectBtn)).setEnabled(true);
								Button tapToCollectButton = (Button) activity.findCachedView(R.id.tapToCollectBtn);
								Intrinsics.checkNotNullWithMessage(tapToCollectButton, "tapToCollectBtn");
								AppHelpers.setOnClickAction(tapToCollectButton, new TapToCollectAction(activity));
								((Button) activity.findCachedView(R.id.tapToCollectBtn))
										.setText(activity.getString(R.string.order_bottom_sheet_collection_tap_to_collect));
								redeemable = true;
							} else {
								// Before pickup, the cancel buttons follow canCancel and the help
								// button is shown only when the order cannot be cancelled, so
								// exactly one of the two is offered.
								activity.getPresenter().setCancelButtonsVisible(order.canCancel());
								OrderStatusView statusView = activity.getPresenter();
								boolean showHelp = !order.canCancel();
								((TextView) statusView.findCachedView(R.id.btnNeedHelp)).setVisibility(showHelp ? 0 : gone);
								// Timers from an earlier delivery are cancelled and cleared before
								// new ones start. Without this, each new ACTIVE update would leave
								// another pair of countdowns running.
								CountDownTimer pickupTimer = activity.pickupTimer;
								if (pickupTimer != null) {
									pickupTimer.cancel();
								}

								CountDownTimer redeemTimer = activity.redeemTimer;
								if (redeemTimer != null) {
									redeemTimer.cancel();
								}

								activity.pickupTimer = null;
								activity.redeemTimer = null;
								activity.pickupTimer = new PickupCountdownTimer(untilPickup, activity).start();
								activity.redeemTimer = new RedeemCountdownTimer(untilRedeem, activity).start();
								redeemable = false;
							}

							((OrderRedeemer) activity.findCachedView(R.id.orderRedeemer)).setRedeemListener(new OrderRedeemListener(activity));
							// canRedeem follows pickupStarted. The redeem listener set just before
							// is replaced on each ACTIVE delivery.
							activity.canRedeem = redeemable;
							break;
						}
						case REDEEMED : {
							if (stateChanged) {
								if (RedeemTracker.instance == null) {
									RedeemTracker.instance = new RedeemTracker(activity);
								}

								RedeemTracker tracker = RedeemTracker.instance;
								Intrinsics.requireNotNullPlain(tracker);
								tracker.track(order);
							}
							boolean collectionChanged = order.getHasCollectionTimeChanged()
									|| order.getHasCollectionStateChanged();
							// A redeemed order shows the swipe helper and the presenter, plus the
							// rate card only when the order can be rated.
							ArrayList cards = ArrayUtils.arrayListOf(new OrderCardBase[]{activity.getSwipeHelper(), activity.getPresenter()});
							if (order.getCanBeRated()) {
								cards.add((RateOrderCard) activity.rateCard.getValue());
							}
							activity.viewLauncher.setItems(cards);
							// Here a changed collection time or state leads straight to
							// showCollectedState; in case 7 the same flag skips it. Otherwise the
							// list scrolls to the top, the redeemer fades out over 250 ms with
							// HideRedeemerAction at the end, and the order is closed.
							if (collectionChanged) {
								activity.showCollectedState();
							} else {
								((RecyclerView) activity.findCachedView(R.id.rvOrder)).smoothScrollToPosition(0);
								ViewPropertyAnimator animator = ((OrderRedeemer) activity.findCachedView(R.id.orderRedeemer))
										.animate().alpha(0.0F).setDuration(250L);
								SimpleAnimatorListener listener = new SimpleAnimatorListener();
								listener.setOnEnd(new HideRedeemerAction(activity, 0));
								animator.setListener(listener).start();
								activity.onOrderClosed();
							}

							if (stateChanged) {
								Intent intent = new Intent();
								String orderId = activity.orderId;
								if (orderId == null) {
									Intrinsics.throwUninitializedProperty("orderId");
									throw null;
								}

								intent.putExtra("orderId", orderId);
								intent.putExtra("orderState", OrderState.REDEEMED);
								activity.setResult(130, intent);
							}

							// Redeeming is disabled for a redeemed order whatever the branch above
							// did.
							activity.canRedeem = false;
							break;
						}
						case REFUNDED_OR_CANCELLED : {
							// On a real change the sheet slides down by 1.2 times its height (a
							// 400 px sheet moves 480 px) over 500 ms. The slide is posted to the
							// sheet so it starts after pending layout. DispatchRunnable runs after
							// 500 ms, and result code 123 is set. On first load the sheet is
							// simply hidden, without animation.
							activity.viewLauncher.setItems(ArrayUtils.arrayListOf(new OrderCardBase[]{activity.getSwipeHelper(), activity.getPresenter()}));
							if (stateChanged) {
								Animation slideOut = new TranslateAnimation(0.0F, 0.0F, 0.0F,
										(float) (((CoordinatorLayout) activity.findCachedView(R.id.orderBottomSheet))
										.getHeight() * 1.2));
								slideOut.setDuration(500L);
								slideOut.setFillAfter(true);
								((CoordinatorLayout) activity.findCachedView(R.id.orderBottomSheet))
										.post(new StartAnimationRunnable(activity, slideOut, 1));
								new Handler().postDelayed(new DispatchRunnable(activity, 5), 500L);
								Intent intent = new Intent();
								String orderId = activity.orderId;
								if (orderId == null) {
									Intrinsics.throwUninitializedProperty("orderId");
									throw null;
								}

								intent.putExtra("orderId", orderId);
								intent.putExtra("orderState", OrderState.REFUNDED_OR_CANCELLED);
								activity.setResult(123, intent);
							} else {
								((CoordinatorLayout) activity.findCachedView(R.id.orderBottomSheet)).setVisibility(View.GONE);
							}
							((RecyclerView) activity.findCachedView(R.id.rvOrder)).smoothScrollToPosition(0);
							// The list scrolls to the top and the order is closed in both cases,
							// changed or not.
							activity.onOrderClosed();
							break;
						}
						case UNREDEEMED : {
							// An unredeemed order hides the sheet and shows the same
							// collected-or-not prompt as case 7. Here the answers go to
							// ConfirmCollectedAction and DenyCollectedAction, and the prompt
							// screen is tracked on every delivery.
							activity.viewLauncher.setItems(ArrayUtils.arrayListOf(new OrderCardBase[]{activity.getSwipeHelper(), activity.getPresenter()}));
							((CoordinatorLayout) activity.findCachedView(R.id.orderBottomSheet)).setVisibility(View.GONE);
							ConfirmPopupBuilder popup = new ConfirmPopupBuilder(activity);
							popup.setTitle(R.string.order_status_unredeemed_popup_title);
							SpannableStringBuilder builder = new SpannableStringBuilder();
							builder.append(Intrinsics.formatMessage(activity.getString(R.string.order_status_unredeemed_popup_content), " \n\n"));
							StyleSpan span = new StyleSpan(1);
							int spanStart = builder.length();
							StringBuilder details = new StringBuilder().append((Object) order.getStoreName()).append("\n ");
							PickupInterval pickupInterval = order.getPickupInterval();
							builder.append(details.append(DateParser.formatDate(activity,
									pickupInterval == null ? null : pickupInterval.getIntervalStart())).toString());
							builder.setSpan(span, spanStart, builder.length(), 17);
							builder.append(Intrinsics.formatMessage("\n\n", activity.getString(R.string.order_status_unredeemed_popup_question)));
							popup.description = new SpannedString(builder);
							popup.setPositiveText(R.string.order_status_unredeemed_popup_collected_positive);
							popup.positiveAction = new ConfirmCollectedAction(activity);
							popup.setNegativeText(R.string.order_status_unredeemed_popup_collected_negative);
							popup.negativeAction = new DenyCollectedAction(activity);
							popup.focusable = false;
							popup.show();
							Analytics.INSTANCE.trackScreen(AnalyticsEvent.SCREEN_UNREDEEMED_PROMPT);
							break;
						}
						case NOT_COLLECTED : {
							// Result code 131 is set on every delivery of this state, after the
							// sheet is hidden, with no check for a state change.
							activity.viewLauncher.setItems(ArrayUtils.arrayListOf(new OrderCardBase[]{activity.getSwipeHelper(), activity.getPresenter()}));
							((CoordinatorLayout) activity.findCachedView(R.id.orderBottomSheet)).setVisibility(View.GONE);
							Intent intent = new Intent();
							String orderId = activity.orderId;
							if (orderId == null) {
								Intrinsics.throwUninitializedProperty("orderId");
								throw null;
							}

							intent.putExtra("orderId", orderId);
							intent.putExtra("orderState", OrderState.NOT_COLLECTED);
							activity.setResult(131, intent);
							break;
						}
						// Any other state, such as SHIPPED or DELIVERED, changes neither the cards
						// nor the sheet; only the recycler set-up below runs.
						default :
							break;
					}

					// A new LinearLayoutManager and the view launcher are attached on every
					// delivery, so the list always shows the cards set by the branch above.
					RecyclerView recyclerView = (RecyclerView) activity.findCachedView(R.id.rvOrder);
					LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
					layoutManager.setOrientation(1);
					recyclerView.setLayoutManager(layoutManager);
					recyclerView.setAdapter(activity.viewLauncher);
				}
				break;
			}
			case 9 /*9*/ : {
				RecommendationActivity recommendationActivity = (RecommendationActivity) this.v;
				// The preferences arrive under the check label "filter" and are passed on to
				// refresh the category views.
				UserItemPreferences preferences = (UserItemPreferences) p0;
				Intrinsics.checkParameterNotNull(recommendationActivity, "this$0");
				Intrinsics.checkNotNullWithMessage(preferences, "filter");
				recommendationActivity.updateCategoryViews(preferences);
				break;
			}
			case 10 /*10*/ : {
				BrowseBucketActivity bucketActivity = (BrowseBucketActivity) this.v;
				// A null value does nothing. False shows a load-error toast. Both true and false
				// then leave the screen unless it is already finishing: as the task root it shows
				// the exit dialog, and otherwise it finishes.
				Boolean loaded = (Boolean) p0;
				Intrinsics.checkParameterNotNull(bucketActivity, "this$0");
				if (loaded != null) {
					if (!loaded) {
						Toast.makeText(bucketActivity, bucketActivity.getString(R.string.item_view_error_on_load_store), 0).show();
					}

					if (!bucketActivity.isFinishing()) {
						if (bucketActivity.isTaskRoot()) {
							AppHelpers.showExitDialog(bucketActivity);
						} else {
							bucketActivity.finish();
						}
					}
				}
				break;
			}
			case 11 /*11*/ : {
				PaymentDetailActivity paymentActivity = (PaymentDetailActivity) this.v;
				// The pair holds a success flag and the index of the removed voucher. The index
				// must match the adapter position, because removeAt uses it directly.
				Pair result = (Pair) p0;
				Intrinsics.checkParameterNotNull(paymentActivity, "this$0");
				if ((Boolean) result.getFirst()) {
					DelegateList<PaymentMethodItem> adapter = paymentActivity.getActiveVouchersAdapter();
					if (adapter != null) {
						adapter.removeAt(((Number) result.getSecond()).intValue());
					}

					DelegateList<PaymentMethodItem> remaining = paymentActivity.getActiveVouchersAdapter();
					// The add-card label is shown only when the adapter exists and now has no
					// items.
					paymentActivity.setAddCardLabelVisible(remaining != null && remaining.size() == 0);
					UserSettings settings = UserSession.instance.getSettings();
					DelegateList<PaymentMethodItem> current = paymentActivity.getActiveVouchersAdapter();
					// The expired-payment flag is true only when the adapter exists and is empty.
					// For example, size 0 gives true, size 2 gives false, and a null adapter gives
					// false.
					settings.setHasExpiredPaymentMethods(current == null || current.size() != 0 ? false : noneLeft);
					ToastBuilder toast = new ToastBuilder(paymentActivity);
					toast.setMessage(R.string.payment_method_snack_card_removed);
					toast.activity = paymentActivity;
					toast.show();
				} else {
					paymentActivity.showToast(R.string.payment_methods_toast_unknown_error);
				}
				break;
			}
			case 12 /*12*/ : {
				EditDataActivity editActivity = (EditDataActivity) this.v;
				// A null state does nothing. String.valueOf turns a null email into the text
				// "null", so currentEmail and pendingEmail are never null.
				EmailStatusState emailState = (EmailStatusState) p0;

				Intrinsics.checkParameterNotNull(editActivity, "this$0");
				if (emailState != null) {
					String currentEmail = String.valueOf(emailState.response.getCurrent_email());
					String pendingEmail = String.valueOf(emailState.response.getPending_email());
					EditDataBinding binding = editActivity.getBinding();
					if (binding == null) {
						Intrinsics.throwUninitializedProperty("binding");
						throw null;
					}

					// The current email is filled in only when the input is empty, so text the
					// user is typing is not overwritten by this step.
					if (binding.emailInput.getText().toString().length() == 0) {
						editActivity.setEmail(currentEmail);
					}

					String status = emailState.response.getStatus();
					// Behaviour depends on the status and on a source of 2 or 1. Here, source 2
					// asks for confirmation with a popup quoting the typed address; the popup has
					// a positive action only. Source 1 shows the status text and the resend
					// button, resets the input to the current email, and names the pending email.
					if (Intrinsics.areEqual(status, "VERIFY_EMAIL_CHANGE")) {
						int source = emailState.source;
						if (source == 2) {
							String format = editActivity.getResources().getString(R.string.email_change_pending_dialog_description);
							Intrinsics.checkNotNullWithMessage(format, "resources.getString(R.st…nding_dialog_description)");
							Object[] args = new Object[1];
							EditDataBinding inputBinding = editActivity.getBinding();
							if (inputBinding == null) {
								Intrinsics.throwUninitializedProperty("binding");
								throw null;
							}

							args[0] = inputBinding.emailInput.getText().toString();
							String message = String.format(format, Arrays.copyOf(args, 1));
							ConfirmPopupBuilder popup = new ConfirmPopupBuilder(editActivity);
							popup.setTitle(R.string.email_change_pending_dialog_title);
							popup.description = message;
							popup.setPositiveText(R.string.email_change_pending_dialog_confirmation);
							popup.setNegativeText(R.string.email_change_pending_dialog_cancel);
							popup.focusable = false;
							popup.positiveAction = new SubmitEmailChangeAction(editActivity);
							popup.show();
						} else if (source == 1) {
							EditDataBinding layoutBinding = editActivity.getBinding();
							if (layoutBinding == null) {
								Intrinsics.throwUninitializedProperty("binding");
								throw null;
							}

							TextView verifyEmailLayout = layoutBinding.emailStatus;
							Intrinsics.checkNotNullWithMessage(verifyEmailLayout, "binding.verifyEmailLayout");
							AppHelpers.setVisible(verifyEmailLayout, true);
							EditDataBinding buttonBinding = editActivity.getBinding();
							if (buttonBinding == null) {
								Intrinsics.throwUninitializedProperty("binding");
								throw null;
							}

							Button cancelEmailBtn = buttonBinding.resendButton;
							Intrinsics.checkNotNullWithMessage(cancelEmailBtn, "binding.cancelEmailBtn");
							AppHelpers.setVisible(cancelEmailBtn, true);
							EditDataBinding inputBinding = editActivity.getBinding();
							if (inputBinding == null) {
								Intrinsics.throwUninitializedProperty("binding");
								throw null;
							}

							inputBinding.emailInput.setText(currentEmail);
							String format = editActivity.getResources().getString(R.string.profile_verify_email_description);
							Intrinsics.checkNotNullWithMessage(format, "resources.getString(R.st…verify_email_description)");
							String description = String.format(format, Arrays.copyOf(new Object[]{pendingEmail}, 1));
							EditDataBinding descriptionBinding = editActivity.getBinding();
							if (descriptionBinding == null) {
								Intrinsics.throwUninitializedProperty("binding");
								throw null;
							}

							descriptionBinding.emailStatus.setText(description);
						}
					} else if (Intrinsics.areEqual(status, "VERIFY_CURRENT_EMAIL")) {
						int source = emailState.source;
						if (source == 2) {
							EditDataBinding inputBinding = editActivity.getBinding();
							if (inputBinding == null) {
								Intrinsics.throwUninitializedProperty("binding");
								throw null;
							}

							editActivity.getViewModel().updateEmail(inputBinding.emailInput.getText().toString(), 1);
						} else if (source == 1) {
							ViewUtils.hideKeyboard(editActivity);
							editActivity.showVerificationNotice();
							EditDataBinding layoutBinding = editActivity.getBinding();
							if (layoutBinding == null) {
								Intrinsics.throwUninitializedProperty("binding");
								throw null;
							}

							TextView verifyEmailLayout = layoutBinding.emailStatus;
							Intrinsics.checkNotNullWithMessage(verifyEmailLayout, "binding.verifyEmailLayout");
							AppHelpers.setVisible(verifyEmailLayout, true);
							EditDataBinding buttonBinding = editActivity.getBinding();
							if (buttonBinding == null) {
								Intrinsics.throwUninitializedProperty("binding");
								throw null;
							}

							Button cancelEmailBtn = buttonBinding.resendButton;
							Intrinsics.checkNotNullWithMessage(cancelEmailBtn, "binding.cancelEmailBtn");
							AppHelpers.setVisible(cancelEmailBtn, false);
							String format = editActivity.getResources().getString(R.string.profile_verify_email_description);
							Intrinsics.checkNotNullWithMessage(format, "resources.getString(R.st…verify_email_description)");
							String description = String.format(format, Arrays.copyOf(new Object[]{currentEmail}, 1));
							EditDataBinding descriptionBinding = editActivity.getBinding();
							if (descriptionBinding == null) {
								Intrinsics.throwUninitializedProperty("binding");
								throw null;
							}

							descriptionBinding.emailStatus.setText(description);
						}
					} else if (Intrinsics.areEqual(status, "EMAIL_VERIFIED")) {
						int source = emailState.source;
						if (source == 2) {
							EditDataBinding inputBinding = editActivity.getBinding();
							if (inputBinding == null) {
								Intrinsics.throwUninitializedProperty("binding");
								throw null;
							}

							editActivity.getViewModel().updateEmail(inputBinding.emailInput.getText().toString(), 1);
						} else if (source == 1) {
							EditDataBinding layoutBinding = editActivity.getBinding();
							if (layoutBinding == null) {
								Intrinsics.throwUninitializedProperty("binding");
								throw null;
							}

							TextView verifyEmailLayout = layoutBinding.emailStatus;
							Intrinsics.checkNotNullWithMessage(verifyEmailLayout, "binding.verifyEmailLayout");
							AppHelpers.setVisible(verifyEmailLayout, false);
							EditDataBinding inputBinding = editActivity.getBinding();
							if (inputBinding == null) {
								Intrinsics.throwUninitializedProperty("binding");
								throw null;
							}

							inputBinding.emailInput.setText(currentEmail);
						}
					}
				}
				break;
			}
			default : {
				// content stays null unless an unhandled event is taken below. So a handled event,
				// a null event or an event with null content never invokes the callback.
				Object content = null;
				Function1 onEventUnhandled = (Function1) this.v;
				Resource event = (Resource) p0;
				Intrinsics.checkParameterNotNull(onEventUnhandled, "$onEventUnhandled");
				if (event != null) {
					// An event is delivered only once; later observers see it as handled.
					if (!event.handled) {
						event.handled = true;
						content = event.content;
					}
					if (content != null) {
						onEventUnhandled.invoke(content);
					}
				}
				break;
			}
		}
	}

	/**
	 * The branch of case 7 for each order state: 1 active, 2 redeemed, 3 refunded or cancelled,
	 * 4 unredeemed, 5 not collected, 6 shipped and 7 delivered (both shown as closed); 0 for any
	 * other state, which falls to the default branch.
	 */
	private static int manufacturerStateCase(OrderState state) {
		// A state with no case here maps to 0, which case 7 shows as active. A new OrderState
		// therefore needs its own mapping to get different handling.
		switch (state) {
			case ACTIVE : return 1;
			case REDEEMED : return 2;
			case REFUNDED_OR_CANCELLED : return 3;
			case UNREDEEMED : return 4;
			case NOT_COLLECTED : return 5;
			case SHIPPED : return 6;
			case DELIVERED : return 7;
			default : return 0;
		}
	}

	/**
	 * No check ties the tag to the type of v; callers must pass the target type that the branch
	 * for their tag casts to.
	 */
	public TaggedObserver(Object v, int tag) {
		this.tag = tag;
		this.v = v;
	}
}
