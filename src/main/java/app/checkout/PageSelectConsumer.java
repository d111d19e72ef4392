/*
 * Runs when a page transition's animation ends: it stores position as the fragment's current step,
 * then copies the fragment's step back into the view model's overview step.
 */
package app.checkout;

import android.animation.Animator;

import callback.ResultCallback;

public final class PageSelectConsumer implements ResultCallback {
    public final EmbeddedCheckoutFragment owner;
    public final int position;
    public PageSelectConsumer(EmbeddedCheckoutFragment owner, int position) {
        this.owner=owner; this.position=position;
    }
    @Override public final void accept(Object argument) {
        final Animator it = (Animator) argument;
        owner.setCurrentStep(position);
        owner.getViewModel().setCurrentOverviewStep(owner.getCurrentStep());
    }
}
