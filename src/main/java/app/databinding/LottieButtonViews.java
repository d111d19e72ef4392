/*
 * Holder for a Lottie animation view, an AppCompatButton and two ImageViews, stored as given by
 * the constructor without checks.
 */
package app.databinding;

import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieButtonViews {
    public final LottieAnimationView animationView;
    public final AppCompatButton actionButton;
    public final ImageView imageView;
    public final ImageView overlayImageView;

    /**
     * The ConstraintLayout argument is accepted but not stored, so a caller that needs the root
     * must keep its own reference.
     */
    public LottieButtonViews(ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, AppCompatButton appCompatButton, ImageView imageView, ImageView imageView2) {
        this.animationView = lottieAnimationView;
        this.actionButton = appCompatButton;
        this.imageView = imageView;
        this.overlayImageView = imageView2;
    }
}
