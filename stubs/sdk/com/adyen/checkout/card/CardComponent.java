// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: a typed card makes this component's state valid, but the
// details it hands on carry no card data, and the server's payment of them is refused, so it ends as not paid.
package com.adyen.checkout.card;

import androidx.lifecycle.ViewModelStoreOwner;

import com.adyen.checkout.components.PaymentComponentData;
import com.adyen.checkout.components.PaymentComponentProvider;
import com.adyen.checkout.components.base.BasePaymentComponent;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod;

import java.time.YearMonth;

/**
 * Collects the details of a card payment from its CardView. A card whose number passes the Luhn
 * check, whose expiry month has not passed and whose security code has 3 or 4 digits makes the
 * state valid; this stand-in has no provider key to encrypt with, so the details it hands on carry
 * no card data, and the payment they go to is never made.
 */
public class CardComponent extends BasePaymentComponent<CardConfiguration, CardPaymentMethod, CardComponentState> {
    public static final PaymentComponentProvider<CardComponent, CardConfiguration> PROVIDER = new PaymentComponentProvider<CardComponent, CardConfiguration>() {
        @Override
        public CardComponent get(ViewModelStoreOwner owner, PaymentMethod paymentMethod, CardConfiguration configuration) {
            return new CardComponent(paymentMethod, configuration);
        }
    };

    public CardComponent(PaymentMethod paymentMethod, CardConfiguration configuration) {
        super(paymentMethod, configuration);
    }

    @Override
    protected CardComponentState createState(PaymentComponentData<CardPaymentMethod> data, boolean isInputValid, boolean isReady) {
        return new CardComponentState(data, isInputValid, isReady);
    }

    /** What the CardView's fields hold now: the card number, the expiry date (MM/YY) and the security code. */
    public void inputDataChanged(String number, String expiryDate, String securityCode) {
        String digits = number.replace(" ", "");
        String expiry = expiryDate.replace("/", "").trim();
        boolean valid = digits.matches("[0-9]{12,19}") && luhn(digits)
                && expiry.matches("(0[1-9]|1[0-2])[0-9]{2}")
                && !YearMonth.of(2000 + Integer.parseInt(expiry.substring(2)), Integer.parseInt(expiry.substring(0, 2))).isBefore(YearMonth.now())
                && securityCode.matches("[0-9]{3,4}");
        PaymentComponentData<CardPaymentMethod> data = new PaymentComponentData<>();
        if (valid) {
            data.setPaymentMethod(new CardPaymentMethod());
        }
        output.setValue(createState(data, valid, true));
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
