/*
 * Inflates onboarding_view and collects its Lottie animation and two text views under a
 * LinearLayout root. bind fetches every child through the generic find helper. The helper's type
 * parameter is inferred from the constructor argument that each result fills.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/** One onboarding page (app.listeners3.OnboardingAdapter), layout onboarding_view. */
public final class OnboardingViewBinding {
    public final LinearLayout root;
    public final LottieAnimationView lottieAnimationView;
    public final TextView tvTitle;
    public final TextView tvBody;

    private OnboardingViewBinding(LinearLayout root, LottieAnimationView lottieAnimationView, TextView tvTitle,
            TextView tvBody) {
        this.root = root;
        this.lottieAnimationView = lottieAnimationView;
        this.tvTitle = tvTitle;
        this.tvBody = tvBody;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static OnboardingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.onboarding_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingViewBinding bind(View rootView) {
        // Arguments are evaluated left to right, so the animation view is checked first, then
        // tvTitle, then tvBody. A view of the wrong class fails with a ClassCastException where
        // the result is passed as the constructor parameter.
        return new OnboardingViewBinding((LinearLayout) rootView, find(rootView, R.id.lottieAnimationView),
                find(rootView, R.id.tvTitle), find(rootView, R.id.tvBody));
    }

    static <T extends View> T find(View rootView, int id) {
        // A null result means no descendant carries this ID.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
