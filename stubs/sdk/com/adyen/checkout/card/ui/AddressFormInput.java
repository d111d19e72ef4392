// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.card.ui;

import android.content.Context;
import android.text.Editable;
import android.widget.LinearLayout;

/** The billing-address form of the card view; keeps the text last typed into it. */
public class AddressFormInput extends LinearLayout {
    private String addressText = "";

    public AddressFormInput(Context context) {
        super(context);
    }

    /** Called when the shopper edits the address field. */
    public void onAddressTextChanged(Editable editable) {
        addressText = editable == null ? "" : editable.toString();
    }

    public String getAddressText() {
        return addressText;
    }
}
