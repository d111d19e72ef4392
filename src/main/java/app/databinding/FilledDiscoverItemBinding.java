/*
 * Holds the views of a discover carousel card. The root is cast to CardView, and fourteen children
 * are looked up: cover and logo images, a gradient, favourite icon, store and item names, collect
 * time, rating icon and text, distance with its separator, a spacer and two prices. bind resolves
 * each child through find, which throws a NullPointerException naming the id when one is absent.
 * There is no inflate, so the caller supplies the inflated card.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;

/** The views of discover_top_magic_bag_view, one item card of a discover carousel. */
public final class FilledDiscoverItemBinding {
    @NonNull
    private final CardView rootView;
    /**
     * Not looked up by id: it is the root card itself, so clContainer and getRoot() return the
     * same object.
     */
    @NonNull
    public final CardView clContainer;
    @NonNull
    public final ImageView storeCoverImage;
    @NonNull
    public final View gradient;
    @NonNull
    public final ImageView ivStoreLogo;
    @NonNull
    public final FavoriteIconView favIcon;
    @NonNull
    public final TextView storeName;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final TextView tvCollectTime;
    @NonNull
    public final ImageView ratingIcon;
    @NonNull
    public final TextView itemRating;
    @NonNull
    public final View distanceSeparator;
    @NonNull
    public final TextView distance;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView tvOriginalPrice;
    @NonNull
    public final TextView price;

    private FilledDiscoverItemBinding(CardView rootView, ImageView storeCoverImage, View gradient, ImageView ivStoreLogo,
            FavoriteIconView favIcon, TextView storeName, TextView itemName, TextView tvCollectTime, ImageView ratingIcon,
            TextView itemRating, View distanceSeparator, TextView distance, Space space, TextView tvOriginalPrice,
            TextView price) {
        this.rootView = rootView;
        // Filled from rootView rather than found by id, which is why bind passes no separate
        // container argument.
        this.clContainer = rootView;
        this.storeCoverImage = storeCoverImage;
        this.gradient = gradient;
        this.ivStoreLogo = ivStoreLogo;
        this.favIcon = favIcon;
        this.storeName = storeName;
        this.itemName = itemName;
        this.tvCollectTime = tvCollectTime;
        this.ratingIcon = ratingIcon;
        this.itemRating = itemRating;
        this.distanceSeparator = distanceSeparator;
        this.distance = distance;
        this.space = space;
        this.tvOriginalPrice = tvOriginalPrice;
        this.price = price;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static FilledDiscoverItemBinding bind(@NonNull View rootView) {
        // Java evaluates the find calls left to right, so the first absent id in this order is the
        // one reported. A view of the wrong class for its parameter raises ClassCastException
        // here, because find's T is erased.
        return new FilledDiscoverItemBinding((CardView) rootView,
                find(rootView, R.id.storeCoverImage), find(rootView, R.id.gradient), find(rootView, R.id.ivStoreLogo),
                find(rootView, R.id.favIcon), find(rootView, R.id.storeName), find(rootView, R.id.itemName),
                find(rootView, R.id.tvCollectTime), find(rootView, R.id.ratingIcon), find(rootView, R.id.itemRating),
                find(rootView, R.id.distanceSeparator), find(rootView, R.id.distance), find(rootView, R.id.space),
                find(rootView, R.id.tvOriginalPrice), find(rootView, R.id.price));
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
