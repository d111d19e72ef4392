/*
 * Inflates the description layout under a given parent and resolves seven required children. These
 * are three description containers, the description text with its read-more chevron, a type
 * container and an allergens control. bind looks them up one by one in field order and throws a
 * NullPointerException naming the first absent id, so a binding is built only with every field
 * set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class DescriptionBinding {
    public final LinearLayout root;
    public final LinearLayout genericDescriptionLayout;
    public final LinearLayout genericManufacturerDescriptionLayout;
    public final LinearLayout itemDescriptionLayout;
    public final TextView description;
    public final ImageView readMoreChevron;
    public final LinearLayout typeLayout;
    public final TextView allergensBtn;

    private DescriptionBinding(LinearLayout root, LinearLayout genericDescriptionLayout, LinearLayout genericManufacturerDescriptionLayout, LinearLayout itemDescriptionLayout, TextView description, ImageView readMoreChevron, LinearLayout typeLayout, TextView allergensBtn) {
        this.root = root;
        this.genericDescriptionLayout = genericDescriptionLayout;
        this.genericManufacturerDescriptionLayout = genericManufacturerDescriptionLayout;
        this.itemDescriptionLayout = itemDescriptionLayout;
        this.description = description;
        this.readMoreChevron = readMoreChevron;
        this.typeLayout = typeLayout;
        this.allergensBtn = allergensBtn;
    }

    public static DescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout parameters but attach is false; attaching, if requested,
        // happens explicitly below.
        View root = inflater.inflate(R.layout.description, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it.
            parent.addView(root);
        }
        return bind(root);
    }

    private static DescriptionBinding bind(View rootView) {
        // Each lookup searches beneath rootView; an id missing from the layout stops binding here
        // with an exception, and none of the later ids are checked.
        int id = R.id.genericDescriptionLayout;
        LinearLayout genericDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
        if (genericDescriptionLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.genericManufacturerDescriptionLayout;
        LinearLayout genericManufacturerDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
        if (genericManufacturerDescriptionLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.itemDescriptionLayout;
        LinearLayout itemDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
        if (itemDescriptionLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.description;
        TextView description = ViewBindings.findChildViewById(rootView, id);
        if (description == null) {
            throw missing(rootView, id);
        }
        id = R.id.readMoreChevron;
        ImageView readMoreChevron = ViewBindings.findChildViewById(rootView, id);
        if (readMoreChevron == null) {
            throw missing(rootView, id);
        }
        id = R.id.typeLayout;
        LinearLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
        if (typeLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.allergensBtn;
        TextView allergensBtn = ViewBindings.findChildViewById(rootView, id);
        if (allergensBtn == null) {
            throw missing(rootView, id);
        }
        // Constructor arguments follow the field order; swapping two arguments of the same type,
        // such as the three LinearLayout containers, would still compile but would bind the wrong
        // views.
        return new DescriptionBinding((LinearLayout) rootView, genericDescriptionLayout, genericManufacturerDescriptionLayout, itemDescriptionLayout, description, readMoreChevron, typeLayout, allergensBtn);
    }

    /**
     * The message ends with the resource name that getResourceName returns for the id, which
     * identifies the layout id that was not found.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
