/*
 * Runnable with two modes set by its constructor. The order-row mode pulses one star of an
 * OrderRowView: a 250 ms overshooting scale-up followed by a 100 ms accelerating scale-down, after
 * which the star takes its selected background through StarAnimationEndListener. The adapter mode
 * only asks a RecyclerView adapter to rebind one position.
 */
package app.discover;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import util.SimpleAnimatorListener;


public final class StarAnimationTask implements Runnable {
    public final int index;
    public final int kind;
    public final Object target;

    /**
     * In kind 0, index both selects the star in OrderRowView.stars and sets the size of the pulse.
     */
    public StarAnimationTask(int i, OrderRowView orderRowView) {
        this.kind = 0;
        this.index = i;
        this.target = orderRowView;
    }

    public StarAnimationTask(RecyclerView.Adapter listingAdapter, int i) {
        this.kind = 1;
        this.target = listingAdapter;
        this.index = i;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            RecyclerView.Adapter this$0 = (RecyclerView.Adapter) this.target;
            int i2 = this.index;
            this$0.notifyItemChanged(i2);
            return;
        }
        int x = this.index;
        OrderRowView this$02 = (OrderRowView) this.target;
        Intrinsics.checkNotNullParameter(this$02, "this$0");
        // The peak scale is the index's digits placed after "1.": index 3 gives 1.3, index 0 gives
        // 1.0 and so no visible pulse, and index 10 parses as 1.10, the same as index 1.
        float scale = Float.parseFloat(Intrinsics.stringPlus("1.", x));
        Object obj = this$02.stars.get(x);
        Intrinsics.checkNotNullExpressionValue(obj, "stars[x]");
        View view = (View) obj;
        ValueAnimator scaleUp = ValueAnimator.ofFloat(1.0f, scale);
        scaleUp.setInterpolator(new OvershootInterpolator());
        scaleUp.setDuration(250L);
        scaleUp.addUpdateListener(new StarScaleUpdateListener(view, 0));
        ValueAnimator scaleDown = ValueAnimator.ofFloat(scale, 1.0f);
        scaleDown.setInterpolator(new AccelerateInterpolator());
        scaleDown.setDuration(100L);
        scaleDown.addUpdateListener(new StarScaleUpdateListener(view, 0));
        AnimatorSet animatorSet = new AnimatorSet();
        // Running scaleUp before scaleDown returns the star to scale 1.0 before the end listener
        // swaps its background.
        animatorSet.play(scaleUp).before(scaleDown);
        SimpleAnimatorListener callbackAnimatorListener = new SimpleAnimatorListener();
        callbackAnimatorListener.setOnEnd(() -> {
            new StarAnimationEndListener(view, 0).accept(animatorSet);
            return kotlin.Unit.INSTANCE;
        });
        animatorSet.addListener(callbackAnimatorListener);
        animatorSet.start();
    }
}
