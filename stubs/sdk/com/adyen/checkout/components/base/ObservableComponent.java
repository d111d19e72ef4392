// Stand-in for the Adyen Android checkout components (4.x, com.adyen.checkout:*), which no registry here serves.
// Only what the app calls; no payment is ever made: components never reach a valid state by themselves,
// Google Pay reports itself unavailable and actions report an error, so every payment ends as not paid.
package com.adyen.checkout.components.base;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.adyen.checkout.components.ComponentError;
import com.adyen.checkout.core.exception.ComponentException;

/** What every component shares: its output and its errors, observed through LiveData. */
public abstract class ObservableComponent<O> extends ViewModel {
    protected final MutableLiveData<O> output = new MutableLiveData<>();
    protected final MutableLiveData<ComponentError> errors = new MutableLiveData<>();

    public void observe(LifecycleOwner lifecycleOwner, Observer<? super O> observer) {
        output.observe(lifecycleOwner, observer);
    }

    public void observeErrors(LifecycleOwner lifecycleOwner, Observer<? super ComponentError> observer) {
        errors.observe(lifecycleOwner, observer);
    }

    public void removeObservers(LifecycleOwner lifecycleOwner) {
        output.removeObservers(lifecycleOwner);
        errors.removeObservers(lifecycleOwner);
    }

    /** Reports [message] to the error observers. */
    protected void reportError(String message) {
        errors.setValue(new ComponentError(new ComponentException(message)));
    }
}
