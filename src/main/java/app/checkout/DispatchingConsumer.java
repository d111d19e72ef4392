/*
 * Runs one of five callbacks picked by kind, each casting owner, extra and the argument to its own
 * types, so a mismatched kind throws ClassCastException. Kind 0 takes a Boolean and lays out the
 * checkout's payment area: a Google Pay view, a styled preferred-method button, or the options
 * list. Kinds 1 and 3 swap in a status drawable and fade it in. Kind 2 sets up an order's redeem
 * view. Any other kind runs an intro sequence of fades on a host's views.
 */
package app.checkout;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.databinding.SheetBinding;
import app.navigation.AppHelpers;
import app.order.reminder.OrderStatusView;
import app.order.status.ManufacturerOrderStatusCard;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.orderview.OrderRedeemer;
import com.app.tgtg.customview.PreferredBuyButton;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;

import callback.ResultCallback;
import googlepay.GooglePayButtonBinding;
import host.HostStepRunnable;
import host.ViewModelHost;
import orderview.CloseClickListener;
import orderview.LayoutListener;
import orderview.RedeemClickListener;
import drawables.DrawableLoader;
import util.AnimatorCallback;

/** Multiplexed [ResultCallback]; the `kind` selects between sibling lambdas that share the
 * two captured values. **/
public final class DispatchingConsumer implements ResultCallback {
    /**
     * owner and extra are typed Object because each kind reads them as different classes; the
     * constructor does not check that they match kind.
     */
    public final int kind; public final Object owner; public final Object extra;
    public DispatchingConsumer(Object owner, Object extra, int kind) { this.kind=kind; this.owner=owner; this.extra=extra; }
    @Override public final void accept(Object argument) {
        switch (kind) {
            case 0: {
                final EmbeddedCheckoutFragment self = (EmbeddedCheckoutFragment) owner;
                final String stringNoNumber = (String) extra;
                final Boolean it = (Boolean) argument;
                // False goes looking for a preferred method; true shows the Google Pay view
                // instead. A null argument throws NullPointerException on unboxing.
                if (!it) {
                    // First preferred method that is not a credit card
                    PaymentMethods selectedMethod = null;
                    // Scans in list order and keeps only the first match, so with PAYPAL and then
                    // VENMO both preferred, PAYPAL wins.
                    for (PaymentMethods type : self.getViewModel().getPaymentMethods()) {

                        // The double negation reads as isPreferred() && type != CREDITCARD; a
                        // preferred method whose type is null passes it too.
                        if (!(!type.isPreferred() || type.getPaymentType() == PaymentType.CREDITCARD)) {
                            selectedMethod = type;
                            break;
                        }
                    }
                    if (selectedMethod != null) {

                        PaymentType paymentMethodType = selectedMethod.getPaymentType();
                        // Such a typeless method ends the callback here with no view changed, and
                        // the loop does not look further. This also keeps the switch below from
                        // seeing null, which would throw NullPointerException.
                        if (paymentMethodType == null) return;
                        // Selected before any view work, so the view model holds the method even
                        // when the binding or button is null.
                        self.getViewModel().setSelectedPaymentMethod(selectedMethod);
                        SheetBinding binding = self.getBinding();
                        if (binding != null) {
                            // With no binding or button, the styling is skipped, but the options
                            // view is still hidden and the pay button still shown below.
                            final PreferredBuyButton bottomSheetPreferredButton = binding.preferredBuyButton;
                            if (bottomSheetPreferredButton != null) {
                                // A tap reserves the order with the preferred method, as the buy button does.
                                final View.OnClickListener listener = v -> self.reserveOrder();

                                // Each case sets the background states, icon and helper text for
                                // its type; the helper text uses a short or long string depending
                                // on the type.
                                switch (paymentMethodType) {
                                    // CREDITCARD and types with no case leave the button's look as
                                    // it was, yet it still gets the listener and is shown.
                                    case CREDITCARD:
                                    default:
                                        break;
                                    case PAYPAL:
                                        bottomSheetPreferredButton.getBinding().background.setBackground(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.pref_paypal_states));
                                        bottomSheetPreferredButton.getBinding().icon.setImageDrawable(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.paypal_btn_icon));
                                        bottomSheetPreferredButton.getBinding().helperText.setText(bottomSheetPreferredButton.getContext().getText(R.string.checkout_preferred_helper_text_short));
                                        break;
                                    case MBWAY:
                                        bottomSheetPreferredButton.getBinding().background.setBackground(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.pref_black_states));
                                        bottomSheetPreferredButton.getBinding().icon.setImageDrawable(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.mbway_btn_icon));
                                        bottomSheetPreferredButton.getBinding().helperText.setText(bottomSheetPreferredButton.getContext().getText(R.string.checkout_preferred_helper_text_long));
                                        break;
                                    case BLIK:
                                        bottomSheetPreferredButton.getBinding().background.setBackground(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.pref_black_states));
                                        bottomSheetPreferredButton.getBinding().icon.setImageDrawable(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.blik_btn_icon));
                                        bottomSheetPreferredButton.getBinding().helperText.setText(bottomSheetPreferredButton.getContext().getText(R.string.checkout_preferred_helper_text_short));
                                        break;
                                    case TWINT:
                                        bottomSheetPreferredButton.getBinding().background.setBackground(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.pref_black_states));
                                        bottomSheetPreferredButton.getBinding().icon.setImageDrawable(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.twint_btn_icon));
                                        bottomSheetPreferredButton.getBinding().helperText.setText(bottomSheetPreferredButton.getContext().getText(R.string.checkout_preferred_helper_text_long));
                                        break;
                                    case VENMO:
                                        bottomSheetPreferredButton.getBinding().background.setBackground(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.pref_venmo_states));
                                        bottomSheetPreferredButton.getBinding().icon.setImageDrawable(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.venmo_btn_icon));
                                        bottomSheetPreferredButton.getBinding().helperText.setText(bottomSheetPreferredButton.getContext().getText(R.string.checkout_preferred_helper_text_long));
                                        break;
                                    case BCMCCARD:
                                        bottomSheetPreferredButton.getBinding().background.setBackground(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.pref_bankcontact_card_states));
                                        bottomSheetPreferredButton.getBinding().icon.setImageDrawable(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.bancontact_card_btn_icon));
                                        bottomSheetPreferredButton.getBinding().helperText.setText(bottomSheetPreferredButton.getContext().getText(R.string.checkout_preferred_helper_text_long));
                                        break;
                                    case BCMCMOBILE:
                                        bottomSheetPreferredButton.getBinding().background.setBackground(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.pref_bankcontact_states));
                                        bottomSheetPreferredButton.getBinding().icon.setImageDrawable(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.bank_contact_btn_icon));
                                        bottomSheetPreferredButton.getBinding().helperText.setText(bottomSheetPreferredButton.getContext().getText(R.string.checkout_preferred_helper_text_short));
                                        break;
                                    case VIPPS:
                                        bottomSheetPreferredButton.getBinding().background.setBackground(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.pref_vipps_states));
                                        bottomSheetPreferredButton.getBinding().icon.setImageDrawable(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.vipps_btn_icon));
                                        bottomSheetPreferredButton.getBinding().helperText.setText(bottomSheetPreferredButton.getContext().getText(R.string.checkout_preferred_helper_text_short));
                                        break;
                                    // IDEAL alone shows the extra label and hides the helper text;
                                    // INVISIBLE keeps the text's space in the layout, unlike GONE.
                                    case IDEAL:
                                        bottomSheetPreferredButton.getBinding().background.setBackground(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.pref_ideal_states));
                                        bottomSheetPreferredButton.getBinding().icon.setImageDrawable(DrawableLoader.getDrawable(bottomSheetPreferredButton.getContext(), R.drawable.ideal_btn_icon));
                                        bottomSheetPreferredButton.getBinding().extraLabel.setVisibility(View.VISIBLE);
                                        bottomSheetPreferredButton.getBinding().helperText.setVisibility(View.INVISIBLE);
                                        break;
                                }

                                // Runs after the switch for every type, so even an unstyled button
                                // becomes tappable and visible with its badge.
                                bottomSheetPreferredButton.getBinding().background.setOnClickListener(listener);
                                bottomSheetPreferredButton.setVisibility(View.VISIBLE);
                                bottomSheetPreferredButton.getBinding().badge.setVisibility(View.VISIBLE);
                            }
                        }
                        // The binding is fetched again rather than reused, so a null binding here
                        // simply leaves the options view alone.
                        binding = self.getBinding();
                        View optionsView = binding != null ? binding.optionsView : null;
                        if (optionsView != null) {
                            optionsView.setVisibility(View.GONE);
                        }

                        // Pay button shown and options hidden: the same end state as the Google
                        // Pay branch, minus the Google Pay view.
                        self.setPayButtonVisible(true);
                        self.setOptionsVisible(false);
                    } else {
                        // No preferred non-card method: the options list comes back, the pay
                        // button hides, and the button text is set from extra, the string given at
                        // construction.
                        self.setOptionsVisible(true);
                        self.setPayButtonVisible(false);
                        self.showButtonText(stringNoNumber);
                    }
                } else {
                    self.setPayButtonVisible(true);
                    self.setOptionsVisible(false);
                    SheetBinding binding = self.getBinding();
                    View optionsView;
                    if (binding == null) {
                        optionsView = null;
                    } else {
                        optionsView = binding.optionsView;
                    }

                    if (optionsView != null) {
                        optionsView.setVisibility(View.GONE);
                    }

                    // Each link from binding to googlePayBinding may be null; either gap leaves
                    // googlePayView null and nothing is shown.
                    binding = self.getBinding();
                    RelativeLayout googlePayView;
                    if (binding != null) {
                        GooglePayButtonBinding googlePayBinding = binding.googlePayBinding;
                        if (googlePayBinding != null) {
                            googlePayView = (RelativeLayout) googlePayBinding.rootView;
                        } else {
                            googlePayView = null;
                        }
                    } else {
                        googlePayView = null;
                    }

                    if (googlePayView != null) {
                        googlePayView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            // Kinds 1 and 3 do the same work on two different owner classes: the drawable in extra
            // goes into imStatus, which then fades to full opacity. ViewPropertyAnimator starts on
            // its own at the next frame, so no start() is called.
            case 1: {
                final ManufacturerOrderStatusCard self = (ManufacturerOrderStatusCard) owner;
                Drawable drawable = (Drawable) extra;
                Animator it = (Animator) argument;
                ((ImageView) self.findViewCached(R.id.imStatus)).setImageDrawable(drawable);
                ((ImageView) self.findViewCached(R.id.imStatus)).animate().alpha(1.0F);
                return;
            }
            // Kind 2 takes the order id as extra and wires the close and redeem taps before
            // trimming the id for display.
            case 2: {
                final OrderActivity self = (OrderActivity) owner;
                String orderId = (String) extra;
                Animator it = (Animator) argument;
                ImageView closeView = (ImageView) self.findCachedView(R.id.imClose);
                AppHelpers.setOnClickAction(closeView, new CloseClickListener(self));
                TextView orderIdView = (TextView) self.findCachedView(R.id.bigOrderIdRedeem);
                // The redeem listener gets the full id, because orderId is shortened only
                // afterwards.
                AppHelpers.setOnClickAction(orderIdView, new RedeemClickListener(orderId, self));
                LinearLayout tapToCollectView = (LinearLayout) self.findCachedView(R.id.tapToCollectView);
                tapToCollectView.setVisibility(View.GONE);

                orderIdView = (TextView) self.findCachedView(R.id.bigOrderIdRedeem);
                // Only the last four characters are shown
                if (orderId.length() > 4) orderId = orderId.substring(orderId.length() - 4);
                // For "AB12CD34", length 8 is over 4, so substring(4) leaves "CD34"; an id such as
                // "A12" is shown whole.
                orderIdView.setText(orderId);
                final RelativeLayout orderInfo = (RelativeLayout) self.findCachedView(R.id.orderInfoView);
                // Alpha is zeroed before VISIBLE so the panel does not flash at full opacity; both
                // panels then fade in together over 250 ms.
                orderInfo.setAlpha(0.0F);
                orderInfo.setVisibility(View.VISIBLE);
                orderInfo.animate().alpha(1.0F).setDuration(250L).start();
                OrderRedeemer redeemer = (OrderRedeemer) self.findCachedView(R.id.orderRedeemer);
                redeemer.setAlpha(0.0F);
                redeemer.setVisibility(View.VISIBLE);
                redeemer.animate().alpha(1.0F).setDuration(250L).start();
                redeemer = (OrderRedeemer) self.findCachedView(R.id.orderRedeemer);
                redeemer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(redeemer, self));
                return;
            }
            case 3: {
                final OrderStatusView self = (OrderStatusView) owner;
                Drawable drawable = (Drawable) extra;
                Animator it = (Animator) argument;
                ((ImageView) self.findCachedView(R.id.imStatus)).setImageDrawable(drawable);
                ((ImageView) self.findCachedView(R.id.imStatus)).animate().alpha(1.0F);
                return;
            }
            // Any other kind runs the host's intro: the icon fades and scales first, the text
            // views fade in later, and the end of the scale animation hands off to
            // HostStepRunnable.
            default: {
                final ViewModelHost self = (ViewModelHost) owner;
                AnimatorCallback hostListener = (AnimatorCallback) extra;
                Animator it = (Animator) argument;
                // Title, subtitle and footer share one timing: an 800 ms fade that starts 800 ms
                // in, so they finish at 1600 ms.
                self.views.title.animate().alpha(1.0F).setDuration(800).setStartDelay(800).start();
                self.views.subtitle.animate().alpha(1.0F).setDuration(800).setStartDelay(800).start();
                self.views.footer.animate().alpha(1.0F).setDuration(800).setStartDelay(800).start();
                self.views.animation.setMaxProgress(0.5F);
                final AnimatorCallback transitionListener = new AnimatorCallback();
                // The icon's fade starts after 200 ms and ends at 400 ms, well before the text
                // begins.
                ViewPropertyAnimator transition = self.views.icon.animate().alpha(1.0F).setDuration(200).setStartDelay(200);
                transition.start();
                // View.animate() returns the view's single ViewPropertyAnimator, so the 200 ms
                // start delay set above carries over to this 400 ms scaleX animation.
                transition = self.views.icon.animate().scaleX(1.0F).setDuration(400);

                // onEnd is set before start(), so the end of the scale animation reaches
                // HostStepRunnable, which receives the listener itself.
                transitionListener.onEnd = new HostStepRunnable(self, transitionListener);
                transition.setListener(transitionListener).start();
                // Detaches the listener passed in extra from the animator that triggered this
                // call, so a later run of that animator does not come back here through it.
                it.removeListener(hostListener);
                return;
            }
        }
    }
}
