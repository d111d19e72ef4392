// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.issuerlist;

import android.content.Context;
import android.util.AttributeSet;

import com.adyen.checkout.components.base.ObservableComponent;
import com.adyen.checkout.components.ui.view.AdyenLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The view of an issuer-list component: it keeps the issuers its component publishes (through
 * TaggedObserver case 0) for the shopper to pick from.
 */
public class IssuerListSpinnerView<C extends ObservableComponent<?>> extends AdyenLinearLayout<C> {
    private final List<Object> issuers = new ArrayList<>();

    public IssuerListSpinnerView(Context context) {
        super(context);
    }

    public IssuerListSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the issuers with [list] (none for null). */
    public void onIssuersChanged(List<?> list) {
        issuers.clear();
        if (list != null) {
            issuers.addAll(list);
        }
    }

    public List<Object> getIssuers() {
        return Collections.unmodifiableList(issuers);
    }
}
