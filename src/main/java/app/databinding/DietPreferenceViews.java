/*
 * bind takes one inflated diet-choice row, finds its icon and title by id, and returns them with
 * the root cast to LinearLayout. The first id not found makes bind throw the NullPointerException
 * that missing builds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/** The views of recommendation_selector_diet_preference_item: one diet choice. */
public final class DietPreferenceViews {
    public final LinearLayout layout;
    public final ImageView icon;
    public final TextView title;

    private DietPreferenceViews(LinearLayout layout, ImageView icon, TextView title) {
        this.layout = layout;
        this.icon = icon;
        this.title = title;
    }

    public static DietPreferenceViews bind(View rootView) {
        int id = R.id.icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missing(rootView, id);
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missing(rootView, id);
        }
        // The cast comes after both lookups, so a root of another type throws ClassCastException
        // only when icon and title both exist.
        return new DietPreferenceViews((LinearLayout) rootView, icon, title);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
