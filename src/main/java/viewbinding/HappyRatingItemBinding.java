package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** View binding of R.layout.happy_rating_item (written by hand: no binding generator in this build). */
public final class HappyRatingItemBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final TextView reasonText;

    private HappyRatingItemBinding(LinearLayout root, LinearLayout container, TextView reasonText) {
        this.root = root;
        this.container = container;
        this.reasonText = reasonText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static HappyRatingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HappyRatingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.happy_rating_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HappyRatingItemBinding bind(View rootView) {
        int id;
        id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missing(rootView, id);
        }
        id = R.id.reasonText;
        TextView reasonText = ViewBindings.findChildViewById(rootView, id);
        if (reasonText == null) {
            throw missing(rootView, id);
        }
        return new HappyRatingItemBinding((LinearLayout) rootView, container, reasonText);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
