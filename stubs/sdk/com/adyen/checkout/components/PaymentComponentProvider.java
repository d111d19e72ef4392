// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelStoreOwner;

import com.adyen.checkout.components.base.BasePaymentComponent;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

/** Makes the components of one kind and tells whether that kind can be used here. */
public abstract class PaymentComponentProvider<T extends BasePaymentComponent<C, ?, ?>, C extends Configuration> {

    /** A new component for [paymentMethod], owned by [owner]. */
    public abstract T get(ViewModelStoreOwner owner, PaymentMethod paymentMethod, C configuration);

    /** Whether the method can be used; reported on the main thread. */
    public void isAvailable(Application application, final PaymentMethod paymentMethod, final C configuration,
                            final ComponentAvailableCallback<C> callback) {
        final boolean available = isAvailableHere();
        new Handler(Looper.getMainLooper()).post(() -> callback.onAvailabilityResult(available, paymentMethod, configuration));
    }

    /** Whether this kind of component can take a payment in this build. */
    protected boolean isAvailableHere() {
        return true;
    }
}
