// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.card;

import android.content.Context;
import android.util.AttributeSet;
import android.text.Editable;
import android.view.View;

import com.adyen.checkout.components.ui.view.AdyenLinearLayout;

/** The view of a CardComponent. */
public class CardView extends AdyenLinearLayout<CardComponent> {
    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The library's own focus and text listeners of the card fields (called from blik.a_2 and
    // blik.b_2). This stand-in view shows no field and takes no input, so neither changes anything.

    /** Focus change of a card field. */
    public static void i(CardView view, View field, boolean hasFocus) {
    }

    /** Text change of a card field. */
    public static void b(CardView view, Editable editable) {
    }
}
