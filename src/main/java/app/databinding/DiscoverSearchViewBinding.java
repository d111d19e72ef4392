/*
 * Finds six children of a discover search bar under an already inflated root and keeps them as
 * final fields: the box, its start icon, the text field, the clear and cancel buttons and the
 * error hint container. There is no inflate here, so the caller inflates the layout and passes the
 * root to bind. The binding only holds references and changes none of the views.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class DiscoverSearchViewBinding {
    public final LinearLayout root;
    public final LinearLayout searchBox;
    public final ImageView startIcon;
    public final EditText searchText;
    public final ImageView clearSearchButton;
    public final TextView cancelButton;
    public final LinearLayout errorHintContainer;

    private DiscoverSearchViewBinding(LinearLayout root, LinearLayout searchBox, ImageView startIcon, EditText searchText, ImageView clearSearchButton, TextView cancelButton, LinearLayout errorHintContainer) {
        this.root = root;
        this.searchBox = searchBox;
        this.startIcon = startIcon;
        this.searchText = searchText;
        this.clearSearchButton = clearSearchButton;
        this.cancelButton = cancelButton;
        this.errorHintContainer = errorHintContainer;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches below rootView and not
     * rootView itself. Ids are checked in field order, and the first missing one stops binding
     * with the NullPointerException from missing, so no partly filled binding is ever returned.
     */
    public static DiscoverSearchViewBinding bind(View rootView) {
        int id = R.id.searchBox;
        LinearLayout searchBox = ViewBindings.findChildViewById(rootView, id);
        if (searchBox == null) {
            throw missing(rootView, id);
        }
        id = R.id.startIcon;
        ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
        if (startIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.searchText;
        EditText searchText = ViewBindings.findChildViewById(rootView, id);
        if (searchText == null) {
            throw missing(rootView, id);
        }
        id = R.id.clearSearchButton;
        ImageView clearSearchButton = ViewBindings.findChildViewById(rootView, id);
        if (clearSearchButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.cancelButton;
        TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.errorHintContainer;
        LinearLayout errorHintContainer = ViewBindings.findChildViewById(rootView, id);
        if (errorHintContainer == null) {
            throw missing(rootView, id);
        }
        // The root cast comes last, so a root that is not a LinearLayout raises ClassCastException
        // only after all six ids resolved.
        return new DiscoverSearchViewBinding((LinearLayout) rootView, searchBox, startIcon, searchText, clearSearchButton, cancelButton, errorHintContainer);
    }

    /**
     * Builds the exception but does not throw it. getResourceName turns the numeric id into its
     * package:type/name form, so the message names the absent view.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
