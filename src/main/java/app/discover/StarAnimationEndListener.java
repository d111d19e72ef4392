/*
 * Callback run when an animation ends that gives the captured view its selected background: a
 * selected star for kind 0, an active white heart for any other kind.
 */
package app.discover;

import android.animation.Animator;
import android.view.View;

import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;

import callback.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class StarAnimationEndListener implements ResultCallback {
    public final View view;
    public final int kind;

    /**
     * kind picks the background; view must be non-null when the callback runs.
     */
    public StarAnimationEndListener(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                View view = this.view;
                // The argument must be an Animator or the cast throws; only the captured view is
                // changed.
                Animator it = (Animator) obj;
                Intrinsics.checkNotNullParameter(view, "$view");
                view.setBackgroundResource(R.drawable.star_selected);
                return;
            default:
                View view2 = this.view;
                Animator it2 = (Animator) obj;
                Intrinsics.checkNotNullParameter(view2, "$view");
                view2.setBackgroundResource(R.drawable.ic_heart_white_active);
                return;
        }
    }
}
