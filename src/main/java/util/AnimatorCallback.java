package util;

import android.animation.Animator;

import callback.ResultCallback;

/**
 * The name the Java dispatchers (ViewSwapConsumer, DispatchingConsumer) use for
 * {@link AnimationListener}: the same listener, with an end step {@link #onEnd} that receives the
 * animator that ended.
 */
public class AnimatorCallback extends AnimationListener {
    /** Runs when the animation ends, after the inherited end action. */
    public ResultCallback<Animator> onEnd;

    public AnimatorCallback() {
        super();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ResultCallback<Animator> end = onEnd;
        if (end != null) {
            end.accept(animation);
        }
    }
}
