/*
 * Holds typed references to the views of the email activity layout. inflate reads the layout and
 * passes the root to bind, which looks up each child by id in a fixed order and fails fast on the
 * first missing one. The constructor is private, so instances only come from bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class ActivityEmailBinding {
    public final LinearLayout root;
    public final ImageView ivTop;
    public final LottieAnimationView animationView;
    public final TextView tvTitle;
    public final TextView tvInfo;
    public final Button btnYes;
    public final Button btnNo;

    private ActivityEmailBinding(LinearLayout root, ImageView ivTop, LottieAnimationView animationView, TextView tvTitle, TextView tvInfo, Button btnYes, Button btnNo) {
        this.root = root;
        this.ivTop = ivTop;
        this.animationView = animationView;
        this.tvTitle = tvTitle;
        this.tvInfo = tvInfo;
        this.btnYes = btnYes;
        this.btnNo = btnNo;
    }

    /**
     * With a null parent the root is not attached, and its layout attributes have no parent to
     * resolve against.
     */
    public static ActivityEmailBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_email, null, false));
    }

    private static ActivityEmailBinding bind(View rootView) {
        // The id variable is reused for each lookup, so the exception names the view that was
        // missing.
        int id = R.id.ivTop;
        ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
        if (ivTop == null) {
            throw missing(rootView, id);
        }
        id = R.id.animationView;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvInfo;
        TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvInfo == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnYes;
        Button btnYes = ViewBindings.findChildViewById(rootView, id);
        if (btnYes == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnNo;
        Button btnNo = ViewBindings.findChildViewById(rootView, id);
        if (btnNo == null) {
            throw missing(rootView, id);
        }
        // The root is cast to LinearLayout, so a layout whose root is another type fails here with
        // a ClassCastException.
        return new ActivityEmailBinding((LinearLayout) rootView, ivTop, animationView, tvTitle, tvInfo, btnYes, btnNo);
    }

    /**
     * Builds the error rather than throwing it; the message carries the resource name of the id,
     * for example ending in id/tvTitle.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
