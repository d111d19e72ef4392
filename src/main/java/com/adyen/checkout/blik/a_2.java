/*
 * Routes a view's focus changes to one of two static handlers, chosen by the stored kind. The same
 * listener class serves both BlikView and CardView, and the layout passed in is cast to the view
 * that the kind selects.
 */
package com.adyen.checkout.blik;

import android.view.View;

import com.adyen.checkout.card.CardView;
import com.adyen.checkout.components.ui.view.AdyenLinearLayout;

public final class a_2 implements View.OnFocusChangeListener {
    // 0 forwards to BlikView, anything else to CardView
    public final int a;
    public final AdyenLinearLayout b;

    public a_2(AdyenLinearLayout adyenLinearLayout, int kind) {
        this.a = kind;
        this.b = adyenLinearLayout;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.a) {
            case 0:
                BlikView.a((BlikView) this.b, view, hasFocus);
                return;
            default:
                // Any kind other than 0 casts b to CardView, so a BlikView paired with a nonzero
                // kind would fail here with a ClassCastException.
                CardView.i((CardView) this.b, view, hasFocus);
                return;
        }
    }
}
