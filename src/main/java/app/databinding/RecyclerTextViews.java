/*
 * Binds the nearby-stores section. inflate inflates R.layout.item_view_nearby_stores against an
 * optional parent, adds it when asked, and hands the view to bind. bind finds the RecyclerView and
 * the TextView by id. A missing id stops binding with a NullPointerException that names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class RecyclerTextViews {
    public final RecyclerView recyclerView;
    public final TextView textView;

    public RecyclerTextViews(RecyclerView recyclerView, TextView textView) {
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    public static RecyclerTextViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params even when not attaching. When attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_view_nearby_stores, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Public, so an already inflated view can be bound directly. The root itself is not stored.
     */
    public static RecyclerTextViews bind(View rootView) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw missing(rootView, id);
        }
        id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw missing(rootView, id);
        }
        return new RecyclerTextViews(recyclerView, textView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
