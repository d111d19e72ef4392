/*
 * Binds a card layout. bind finds two ImageViews, a divider view and a TextView under the root by
 * id, then passes them, with the root cast to CardView, into the constructor. Lookups stop at the
 * first missing id, which missing reports in a NullPointerException. The constructor accepts the
 * CardView argument but keeps only the four looked-up views in fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class CardViews {
    public final ImageView imageView;
    public final View divider;
    public final ImageView iconView;
    public final TextView textView;

    public CardViews(ImageView imageView, View view, CardView cardView, ImageView imageView2, TextView textView) {
        this.imageView = imageView;
        this.divider = view;
        this.iconView = imageView2;
        this.textView = textView;
    }

    public static CardViews bind(View rootView) {
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw missing(rootView, id);
        }
        id = R.id.divider;
        // divider is typed as plain View, so any view class that carries this id satisfies the
        // lookup.
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw missing(rootView, id);
        }
        id = R.id.iconView;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw missing(rootView, id);
        }
        id = R.id.textView;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw missing(rootView, id);
        }
        // The root is cast to CardView only after all four lookups succeed. A root of the wrong
        // type therefore fails with ClassCastException, not with the missing-view message.
        return new CardViews(imageView, divider, (CardView) rootView, iconView, textView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
