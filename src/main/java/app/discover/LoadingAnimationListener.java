/*
 * Lottie result listener that applies a loaded composition to one of two views, chosen by kind.
 */
package app.discover;

import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingAnimationListener implements LottieListener<LottieComposition> {
    public final int kind;
    public final View view;

    public LoadingAnimationListener(View view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final void onResult(LottieComposition obj) {
        switch (this.kind) {
            // Kind 0 plays the animation once on HowDoesItWorkView, then setProgress(1.0f) leaves
            // it on its last frame.
            case 0:
                HowDoesItWorkView this$0 = (HowDoesItWorkView) this.view;
                LottieComposition it = obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.binding.loadingAnimation.setComposition(it);
                this$0.binding.loadingAnimation.setRepeatCount(0);
                this$0.binding.loadingAnimation.playAnimation();
                this$0.binding.loadingAnimation.setProgress(1.0f);
                return;
            default:
                // Any other kind loops the TGTGLoadingView with a repeat count of -1, which Lottie
                // treats as endless, gives it the loading background and resumes playback from the
                // midpoint 0.5; a null composition fails checkNotNull.
                TGTGLoadingView this$02 = (TGTGLoadingView) this.view;
                LottieComposition it2 = obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNull(it2);
                this$02.setComposition(it2);
                this$02.setRepeatMode(1);
                this$02.setRepeatCount(-1);
                this$02.setBackground(this$02.getResources().getDrawable(R.drawable.loading_bg));
                this$02.setProgress(0.5f);
                this$02.resumeAnimation();
                return;
        }
    }
}
