/*
 * Inflates manufacturer_about3 and keeps only its LinearLayout root, because no child of the page
 * is looked up by ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.tgtg.R;

/** The views of manufacturer_about3, the last page of the delivery explainer. */
public final class ManufacturerAbout3Binding {
    @NonNull
    private final LinearLayout rootView;

    private ManufacturerAbout3Binding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManufacturerAbout3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.manufacturer_about3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // There is no bind step here: the root is cast directly, so a layout whose root is not a
        // LinearLayout fails at this line with a ClassCastException.
        return new ManufacturerAbout3Binding((LinearLayout) root);
    }
}
