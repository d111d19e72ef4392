/*
 * Reacts to each change in the card form state by enabling the pay button only while that state is
 * valid, and by binding the button's click to a handler built from the newest state, the card
 * component and the submit flag. Nothing happens while the owning fragment has no view, so updates
 * that arrive after the view is gone leave the binding alone.
 */
package app.checkout;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.adyen.checkout.card.CardComponent;
import com.adyen.checkout.card.CardComponentState;

import app.databinding.CheckoutBinding;
import kotlin.jvm.internal.Intrinsics;
import app.navigation.AppHelpers;

public final class CardStateObserver implements Observer {
    public final CheckoutFragment owner;
    public final CardComponent cardComponent;
    public final boolean submitOnValid;

    @Override
    public final void onChanged(Object value) {
        CheckoutFragment checkoutFragment = owner;
        CardComponent cardComponent = this.cardComponent;
        boolean submitOnValid = this.submitOnValid;
        CardComponentState cardComponentState = (CardComponentState) value;
        CheckoutFragment.Companion companion = CheckoutFragment.Companion;
        Intrinsics.checkNotNullParameter(checkoutFragment, "this$0");
        Intrinsics.checkNotNullParameter(cardComponent, "$cardComponent");
        // The binding is read only when a view exists; checkNotNull below still throws if the
        // binding is null at that point.
        if (checkoutFragment.getView() != null) {
            CheckoutBinding binding = checkoutFragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.btnPay.setEnabled(cardComponentState.isValid());
            CheckoutBinding binding2 = checkoutFragment.binding;
            Intrinsics.checkNotNull(binding2);
            Button button = binding2.btnPay;
            Intrinsics.checkNotNullExpressionValue(button, "binding.btnPay");
            // Each change passes a fresh handler carrying the current state, so a tap uses the
            // state from the latest emission rather than one captured earlier.
            AppHelpers.setOnClickAction(button, new CardPayClickHandler(checkoutFragment, cardComponentState, cardComponent, submitOnValid));
        }
    }

    public CardStateObserver(CheckoutFragment owner, CardComponent cardComponent, boolean submitOnValid) {
        this.owner = owner;
        this.cardComponent = cardComponent;
        this.submitOnValid = submitOnValid;
    }
}
