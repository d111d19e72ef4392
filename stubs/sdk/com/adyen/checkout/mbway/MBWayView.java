// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.mbway;

import android.content.Context;
import android.util.AttributeSet;
import android.text.Editable;

import com.google.android.material.textfield.TextInputLayout;

import com.adyen.checkout.components.ui.view.AdyenLinearLayout;

/** The view of a MBWayComponent. */
public class MBWayView extends AdyenLinearLayout<MBWayComponent> {
    public MBWayView(Context context) {
        super(context);
    }

    public MBWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The library's own text listener of the mobile number field (called from
     * app.payment.ui.PaymentFormListener). This stand-in view shows no field and takes no input, so
     * a change changes nothing.
     */
    public static void a(MBWayView view, TextInputLayout numberInput, Editable editable) {
    }
}
