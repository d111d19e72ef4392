/*
 * Keeps the single required Button of a layout whose root is a LinearLayout in final fields;
 * bind() looks it up once and fails at once when it is missing, rather than leaving a null field.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/** The views of top_picks_more_view, the "see more" card at the end of a top-picks carousel. */
public final class TopPicksMoreViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnDiscoverMore;

    private TopPicksMoreViewBinding(LinearLayout rootView, Button btnDiscoverMore) {
        this.rootView = rootView;
        this.btnDiscoverMore = btnDiscoverMore;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopPicksMoreViewBinding bind(@NonNull View rootView) {
        int id = R.id.btnDiscoverMore;
        Button btnDiscoverMore = ViewBindings.findChildViewById(rootView, id);
        if (btnDiscoverMore == null) {
            // The message names the id by its resource name, not its int value.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast throws if the given view is not a LinearLayout.
        return new TopPicksMoreViewBinding((LinearLayout) rootView, btnDiscoverMore);
    }
}
