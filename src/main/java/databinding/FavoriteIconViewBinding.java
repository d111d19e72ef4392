/*
 * Binds an existing FrameLayout that contains a favourite ImageButton; there is no inflate method,
 * so the caller supplies a tree it has already created.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class FavoriteIconViewBinding {
    public final FrameLayout root;
    public final ImageButton ibFavorite;

    private FavoriteIconViewBinding(FrameLayout root, ImageButton ibFavorite) {
        this.root = root;
        this.ibFavorite = ibFavorite;
    }

    public static FavoriteIconViewBinding bind(View rootView) {
        int id = R.id.ibFavorite;
        // Throws a NullPointerException naming ibFavorite if the button is absent; a root that is
        // not a FrameLayout fails at the cast below.
        ImageButton ibFavorite = ViewBindings.findChildViewById(rootView, id);
        if (ibFavorite == null) {
            throw missing(rootView, id);
        }
        return new FavoriteIconViewBinding((FrameLayout) rootView, ibFavorite);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
