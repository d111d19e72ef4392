package host;

import android.animation.Animator;

import callback.ResultCallback;
import util.AnimatorCallback;

/**
 * The intro's last step, run when the icon's scale animation ends: the listener that fired is
 * removed from its animator, and the Lottie animation, held at half way until then, plays to the
 * end.
 */
public final class HostStepRunnable implements ResultCallback<Animator> {
    public final ViewModelHost host;
    public final AnimatorCallback listener;

    public HostStepRunnable(ViewModelHost host, AnimatorCallback listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public void accept(Animator animator) {
        if (animator != null) {
            animator.removeListener(listener);
        }
        host.views.animation.setMaxProgress(1.0F);
        host.views.animation.resumeAnimation();
    }
}
