/*
 * Gives typed access to the views of the fragment_manufacturer layout, either by inflating it or
 * by binding a root that already exists. Both inflate overloads end in bind. bind casts the root
 * to FrameLayout, then looks up each required child id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. The constructor is private and runs
 * only after every lookup has succeeded, so a binding never exists with some of its fields unset.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** The views of fragment_manufacturer, the Manufacturer tab (ManufacturerFragment). contentContainer is the root. */
public final class FragmentManufacturerBinding {
    /**
     * Kept private and returned by getRoot; bind passes the same cast root for both this field and
     * contentContainer.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout headerView;

    @NonNull
    public final Button introButton;

    @NonNull
    public final TextView itemsHeader;

    @NonNull
    public final RecyclerView itemsRecyclerView;

    /**
     * placeholderView and errorView are typed as plain View, so bind accepts any view class under
     * these ids, and callers must cast them to use anything beyond the View API.
     */
    @NonNull
    public final View placeholderView;

    @NonNull
    public final View errorView;

    private FragmentManufacturerBinding(FrameLayout rootView, FrameLayout contentContainer, SwipeRefreshLayout swipeRefreshLayout, TextView titleText, LinearLayout headerView, Button introButton, TextView itemsHeader, RecyclerView itemsRecyclerView, View placeholderView, View errorView) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleText = titleText;
        this.headerView = headerView;
        this.introButton = introButton;
        this.itemsHeader = itemsHeader;
        this.itemsRecyclerView = itemsRecyclerView;
        this.placeholderView = placeholderView;
        this.errorView = errorView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentManufacturerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManufacturerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when there is a parent. A non-null parent still builds
        // LayoutParams from the layout's XML, and the call returns the layout's own root rather
        // than the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.fragment_manufacturer, parent, false);
        // Attaching happens by hand. parent must be non-null when attachToParent is true, or
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManufacturerBinding bind(@NonNull View rootView) {
        int id;
        FrameLayout contentContainer = (FrameLayout) rootView;
        // id always holds the id being looked up so that missing can name it. findChildViewById
        // searches under the root's children, not the root itself, and returns the first match, so
        // with duplicate ids the earlier child wins.
        id = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefreshLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missing(rootView, id);
        }
        id = R.id.headerView;
        LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView == null) {
            throw missing(rootView, id);
        }
        id = R.id.introButton;
        Button introButton = ViewBindings.findChildViewById(rootView, id);
        if (introButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.itemsHeader;
        TextView itemsHeader = ViewBindings.findChildViewById(rootView, id);
        if (itemsHeader == null) {
            throw missing(rootView, id);
        }
        id = R.id.itemsRecyclerView;
        RecyclerView itemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
        if (itemsRecyclerView == null) {
            throw missing(rootView, id);
        }
        id = R.id.placeholderView;
        View placeholderView = ViewBindings.findChildViewById(rootView, id);
        if (placeholderView == null) {
            throw missing(rootView, id);
        }
        id = R.id.errorView;
        View errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
            throw missing(rootView, id);
        }
        return new FragmentManufacturerBinding((FrameLayout) rootView, contentContainer, swipeRefreshLayout, titleText, headerView, introButton, itemsHeader, itemsRecyclerView, placeholderView, errorView);
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw missing(...) and the
     * compiler sees each null branch end there. The message appends the id's full
     * package:type/entry name from the root's Resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
