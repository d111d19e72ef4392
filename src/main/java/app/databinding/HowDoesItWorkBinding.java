/*
 * Binds the discover_how_does_it_work view: a FrameLayout root with a card, a title, a close image
 * and a Lottie loading animation. Both inflate overloads reach bind, which finds the four children
 * in order and then casts the root. Any absent id ends binding with the NullPointerException from
 * missing, so a returned binding always has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/** View binding of layout discover_how_does_it_work. */
public final class HowDoesItWorkBinding {
    public final FrameLayout root;
    public final CardView cardContainer;
    public final TextView title;
    public final ImageView closeBtn;
    public final LottieAnimationView loadingAnimation;

    private HowDoesItWorkBinding(FrameLayout root, CardView cardContainer, TextView title, ImageView closeBtn, LottieAnimationView loadingAnimation) {
        this.root = root;
        this.cardContainer = cardContainer;
        this.title = title;
        this.closeBtn = closeBtn;
        this.loadingAnimation = loadingAnimation;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static HowDoesItWorkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HowDoesItWorkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached, then adds the view itself, so the returned root is always the new
        // view. parent still supplies LayoutParams, and it must be non-null when attachToParent is
        // true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.discover_how_does_it_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches below rootView only. The order cardContainer, title, closeBtn,
     * loadingAnimation decides which missing id is reported first.
     */
    public static HowDoesItWorkBinding bind(View rootView) {
        int id = R.id.cardContainer;
        CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
        if (cardContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missing(rootView, id);
        }
        id = R.id.closeBtn;
        ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
        if (closeBtn == null) {
            throw missing(rootView, id);
        }
        id = R.id.loadingAnimation;
        LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
        if (loadingAnimation == null) {
            throw missing(rootView, id);
        }
        // The FrameLayout cast runs after all four lookups, so a wrong root type shows up as
        // ClassCastException only when every child was found.
        return new HowDoesItWorkBinding((FrameLayout) rootView, cardContainer, title, closeBtn, loadingAnimation);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
