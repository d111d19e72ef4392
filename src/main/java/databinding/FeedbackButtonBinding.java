/*
 * Inflates the feedback_button layout under a given parent and resolves its icon and a plain View
 * used as the click area. It throws a NullPointerException that names the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class FeedbackButtonBinding {
    public final FrameLayout root;
    public final ImageView icon;
    public final View clickArea;

    private FeedbackButtonBinding(FrameLayout root, ImageView icon, View clickArea) {
        this.root = root;
        this.icon = icon;
        this.clickArea = clickArea;
    }

    public static FeedbackButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback_button, parent, false);
        // addView is reached only when attachToParent is true, so a null parent is not allowed in
        // that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static FeedbackButtonBinding bind(View rootView) {
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missing(rootView, id);
        }
        id = R.id.clickArea;
        // The click area is typed as View, so any view class under that id is accepted.
        View clickArea = ViewBindings.findChildViewById(rootView, id);
        if (clickArea == null) {
            throw missing(rootView, id);
        }
        // The root must be a FrameLayout for this cast to succeed.
        return new FeedbackButtonBinding((FrameLayout) rootView, icon, clickArea);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
