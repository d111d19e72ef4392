// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.adyen.checkout.components.base.ObservableComponent;

/**
 * The view of a component; it remembers the component it shows. Only CardView has fields, the
 * other views stay empty.
 */
public class AdyenLinearLayout<C extends ObservableComponent<?>> extends LinearLayout {
    private C component;

    public AdyenLinearLayout(Context context) {
        this(context, null);
    }

    public AdyenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void attach(C component, LifecycleOwner lifecycleOwner) {
        this.component = component;
    }

    public C getComponent() {
        return component;
    }

    public boolean isConfirmationRequired() {
        return true;
    }
}
