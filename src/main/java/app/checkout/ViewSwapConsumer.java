/*
 * Runs when the outgoing view's animation ends. It hides that view, shows the next view at zero
 * alpha and keeps the sheet expanded. It then fades the next view in over 200 ms, and the end of
 * that fade records position through PageSelectConsumer.
 */
package app.checkout;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import callback.ResultCallback;
import util.AnimatorCallback;

/** Fades from the current view to the next one, then selects the next page. **/
public final class ViewSwapConsumer implements ResultCallback {
    public final View curView;
    public final View nextView;
    public final EmbeddedCheckoutFragment owner;
    public final int position;
    public ViewSwapConsumer(View curView, View nextView, EmbeddedCheckoutFragment owner, int position) {
        this.curView=curView; this.nextView=nextView; this.owner=owner; this.position=position;
    }
    @Override public final void accept(Object argument) {
        final Animator it = (Animator) argument;
        curView.setVisibility(View.GONE);
        // Zeroing alpha before VISIBLE keeps the next view from flashing at full opacity before
        // the fade.
        nextView.setAlpha(0.0F);
        nextView.setVisibility(View.VISIBLE);
        BottomSheetBehavior<View> behavior = owner.getBottomSheet();
        if (behavior != null) {
            // 3 is STATE_EXPANDED; a null behavior just skips this.
            behavior.setState(3);
        }

        ViewPropertyAnimator fadeIn = nextView.animate().alpha(1.0F).setDuration(200);
        AnimatorCallback listener = new AnimatorCallback();
        listener.onEnd = new PageSelectConsumer(owner, position);
        fadeIn.setListener(listener).start();
    }
}
