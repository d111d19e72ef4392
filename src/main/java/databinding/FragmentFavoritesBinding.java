/*
 * Inflates fragment_favorites, whose root is a SwipeRefreshLayout, and resolves a content
 * container, an item list, an action button and an included empty-state view. bind looks up each
 * id through the private find helper, which throws a NullPointerException naming any absent id.
 * The empty-state include is wrapped without checking its children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/** View binding of fragment_favorites (the Favourites tab). */
public final class FragmentFavoritesBinding {
    public final SwipeRefreshLayout root;
    public final SwipeRefreshLayout fragmentRefresh;
    public final LinearLayout contentView;
    public final RecyclerView itemList;
    public final Button actionButton;
    public final EmptyState emptyState;

    /** The included favorites_empty_state layout. */
    public static final class EmptyState {
        public final View emptyStateView;

        EmptyState(View emptyStateView) {
            this.emptyStateView = emptyStateView;
        }
    }

    private FragmentFavoritesBinding(SwipeRefreshLayout root, LinearLayout contentView, RecyclerView itemList,
                                     Button actionButton, EmptyState emptyState) {
        this.root = root;
        // fragmentRefresh is the root itself, not a child found by id, so both fields always refer
        // to the same SwipeRefreshLayout.
        this.fragmentRefresh = root;
        this.contentView = contentView;
        this.itemList = itemList;
        this.actionButton = actionButton;
        this.emptyState = emptyState;
    }

    public static FragmentFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentFavoritesBinding bind(View rootView) {
        // Lookups run before the root cast, so a missing child is reported even when the root has
        // the wrong type.
        LinearLayout contentView = find(rootView, R.id.contentView);
        RecyclerView itemList = find(rootView, R.id.itemList);
        Button actionButton = find(rootView, R.id.actionButton);
        View emptyState = find(rootView, R.id.emptyState);
        return new FragmentFavoritesBinding((SwipeRefreshLayout) rootView, contentView, itemList, actionButton,
                new EmptyState(emptyState));
    }

    /**
     * The generic cast is unchecked, so the class of the view under each id is checked only where
     * the result is assigned; for example, a non-Button under actionButton throws
     * ClassCastException in bind.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
