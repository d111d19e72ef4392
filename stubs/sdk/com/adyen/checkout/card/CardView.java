// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: a typed card makes the card component's state valid, but
// the details it hands on carry no card data, and the server's payment of them is refused, so it ends as not paid.
package com.adyen.checkout.card;

import android.content.Context;
import android.util.AttributeSet;
import android.text.Editable;
import android.text.InputType;
import android.view.View;

import com.adyen.checkout.components.ui.view.AdyenLinearLayout;
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText;
import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The view of a CardComponent: the card number, expiry date and security code fields (their ids and
 * hints are in res/values/stand_in_card.xml); each change goes to the attached component.
 */
public class CardView extends AdyenLinearLayout<CardComponent> {
    private final AdyenTextInputEditText cardNumber = field(R.id.editText_cardNumber, R.string.stand_in_card_number, InputType.TYPE_CLASS_NUMBER);
    private final AdyenTextInputEditText expiryDate = field(R.id.editText_expiryDate, R.string.stand_in_card_expiry_date,
            InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
    private final AdyenTextInputEditText securityCode = field(R.id.editText_securityCode, R.string.stand_in_card_security_code, InputType.TYPE_CLASS_NUMBER);

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private AdyenTextInputEditText field(int id, int hint, int inputType) {
        TextInputLayout layout = new TextInputLayout(getContext());
        layout.setHint(getContext().getString(hint));
        AdyenTextInputEditText field = new AdyenTextInputEditText(layout.getContext());
        field.setId(id);
        field.setInputType(inputType);
        field.setOnChangeListener(editable -> {
            if (getComponent() != null) {
                getComponent().inputDataChanged(cardNumber.getRawValue(), expiryDate.getRawValue(), securityCode.getRawValue());
            }
        });
        layout.addView(field);
        addView(layout);
        return field;
    }

    // The library's own focus and text listeners of the card fields (called from blik.a_2 and
    // blik.b_2), which nothing in this build registers; the fields above report their changes themselves.

    /** Focus change of a card field. */
    public static void i(CardView view, View field, boolean hasFocus) {
    }

    /** Text change of a card field. */
    public static void b(CardView view, Editable editable) {
    }
}
