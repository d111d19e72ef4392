package host;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A screen that opens with an intro: a Lottie animation, then the icon, title, subtitle and
 * footer fade in (DispatchingConsumer's default kind, HostStepRunnable).
 */
public class ViewModelHost {
    /** The intro's views. */
    public final Views views;

    public ViewModelHost(Views views) {
        this.views = views;
    }

    /** The views the intro animates. */
    public static final class Views {
        public final View title;
        public final View subtitle;
        public final View footer;
        public final View icon;
        public final LottieAnimationView animation;

        public Views(View title, View subtitle, View footer, View icon, LottieAnimationView animation) {
            this.title = title;
            this.subtitle = subtitle;
            this.footer = footer;
            this.icon = icon;
            this.animation = animation;
        }
    }
}
