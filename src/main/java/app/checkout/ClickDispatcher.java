/*
 * Sends a click to one of two fragment actions, chosen by the kind fixed at construction.
 */
package app.checkout;

import android.view.View;

/** Multiplexed [OnClickListener]; the `kind` selects between sibling lambdas that share the
 * captured fragment. **/
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind; public final EmbeddedCheckoutFragment owner;
    public ClickDispatcher(EmbeddedCheckoutFragment owner, int kind) { this.kind=kind; this.owner=owner; }
    @Override public final void onClick(View it) {
        switch (kind) {
            case 0: {
                final EmbeddedCheckoutFragment fragment = owner;
                fragment.setQuantityToggle(1);
                return;
            }
            // Every kind other than 0 lands here, so any unexpected value still animates to step
            // 2.
            default: {
                final EmbeddedCheckoutFragment fragment = owner;
                fragment.animateToStep(2);
                return;
            }
        }
    }
}
