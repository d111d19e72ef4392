/*
 * bind takes an inflated card, finds its five child views by id in a fixed order, and returns an
 * immutable holder with the root cast to CardView. No inflate is offered, so the caller must
 * inflate first. The first id not found makes bind throw.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/** The views of recommendation_selector_collection_time_item: one collection-time card. */
public final class CollectionTimeViews {
    /**
     * card is the root passed to bind, not a looked-up child; constraint and the other fields are
     * found below it.
     */
    public final CardView card;
    public final ConstraintLayout constraint;
    public final ImageView orangeSliceSun;
    public final TextView title;
    public final TextView tvTime;
    public final ImageView checked;

    private CollectionTimeViews(CardView card, ConstraintLayout constraint, ImageView orangeSliceSun, TextView title,
            TextView tvTime, ImageView checked) {
        this.card = card;
        this.constraint = constraint;
        this.orangeSliceSun = orangeSliceSun;
        this.title = title;
        this.tvTime = tvTime;
        this.checked = checked;
    }

    public static CollectionTimeViews bind(View rootView) {
        // findChildViewById searches the children of rootView, so the card itself cannot supply
        // any of these ids. A root that is not a ViewGroup fails here, at constraint.
        int id = R.id.constraint;
        ConstraintLayout constraint = ViewBindings.findChildViewById(rootView, id);
        if (constraint == null) {
            throw missing(rootView, id);
        }
        id = R.id.orangeSliceSun;
        ImageView orangeSliceSun = ViewBindings.findChildViewById(rootView, id);
        if (orangeSliceSun == null) {
            throw missing(rootView, id);
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvTime;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.checked;
        ImageView checked = ViewBindings.findChildViewById(rootView, id);
        if (checked == null) {
            throw missing(rootView, id);
        }
        return new CollectionTimeViews((CardView) rootView, constraint, orangeSliceSun, title, tvTime, checked);
    }

    /**
     * Private here, so only this class's bind uses it. It returns the exception for bind to throw,
     * with the view named by getResourceName.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
