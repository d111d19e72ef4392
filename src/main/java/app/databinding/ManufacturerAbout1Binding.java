/*
 * Inflates manufacturer_about1 and exposes its LinearLayout root and the LottieAnimationView under
 * R.id.lottieView. inflate defers to bind, so a root inflated elsewhere can be wrapped the same
 * way. The only check is that the animation view exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/** The views of manufacturer_about1, the first page of the delivery explainer. */
public final class ManufacturerAbout1Binding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LottieAnimationView lottieView;

    private ManufacturerAbout1Binding(LinearLayout rootView, LottieAnimationView lottieView) {
        this.rootView = rootView;
        this.lottieView = lottieView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManufacturerAbout1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.manufacturer_about1, parent, false);
        // The view is first inflated without attaching and is added here only on request, so
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ManufacturerAbout1Binding bind(@NonNull View rootView) {
        int id = R.id.lottieView;
        // The search covers the descendants of the root. A missing view throws a
        // NullPointerException carrying the resource name of the ID.
        LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
        if (lottieView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ManufacturerAbout1Binding((LinearLayout) rootView, lottieView);
    }
}
