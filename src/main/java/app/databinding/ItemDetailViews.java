/*
 * Binds the item detail screen. inflate inflates R.layout.item_view_view with no parent and passes
 * the view to bind, which looks up 45 ids in a fixed order and throws from missing at the first
 * one absent. bind then passes the root, cast to MotionLayout, plus every found view,
 * positionally, to the 46-argument constructor. The favourite tooltip is bound in two steps: bind
 * finds its FrameLayout, and the nested FavoriteTooltip.bind searches that frame for the tooltip
 * body. Every field is final, so a bound instance never changes which views it points to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView;
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView;
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleView;
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView;
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView;
import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.MessageBarView;

public final class ItemDetailViews {
    /**
     * The inflated root itself, taken by cast in bind rather than by id. It is a different object
     * from motionLayout.
     */
    public final MotionLayout root;
    /**
     * Set from the 28th constructor argument, which sits after messageBar, so field order and
     * parameter order diverge here.
     */
    public final MotionLayout motionLayout;
    /**
     * Must be an ItemAddressModuleView or a subclass, since the assignment in bind casts to that
     * type.
     */
    public final ItemAddressModuleView addressModule;
    public final LinearLayout priceContainer;
    public final LinearLayout infoContainer;
    public final ImageView heroImage;
    public final TextView titleView;
    public final Button reserveButton;
    public final TextView subtitleView;
    public final ImageView closeButton;
    public final DescriptionModuleView descriptionModule;
    public final FragmentContainerView fragmentContainer;
    public final RelativeLayout headerLayout;
    public final TextView priceView;
    public final ImageButton shareButton;
    public final LinearLayout dotsLayout;
    public final LinearLayout bottomBar;
    public final ImageButton backButton;
    public final LinearLayout footer;
    /**
     * A ConstraintLayout found by id below the root. It is not the root, which is a MotionLayout.
     */
    public final ConstraintLayout rootLayout;
    public final TextView pickupLabel;
    public final TextView pickupTime;
    public final TextView quantityView;
    public final FavoriteIconView favoriteIcon;
    public final NestedScrollView scrollView;
    public final ImageView logoView;
    public final LinearLayout reviewsLayout;
    public final MessageBarView messageBar;
    public final NearByStoresModuleView nearbyStoresModule;
    public final TextView storesLabel;
    public final PackagingInfoModuleView packagingModule;
    public final TextView packagingLabel;
    public final TextView packagingText;
    public final ItemRatingModuleView ratingModule;
    public final SoldOutStateModuleView soldOutModule;
    public final TextView descriptionTitle;
    public final TextView descriptionBody;
    public final LinearLayout actionsLayout;
    public final TextView addressLabel;
    public final TextView addressText;
    public final TextView hoursLabel;
    public final TextView hoursText;
    public final LinearLayout bottomStatus;
    /**
     * Declared as plain View, so any widget class with this id satisfies both the lookup and the
     * field.
     */
    public final View bottomNavShadow;
    public final LinearLayout fomoLayout;
    /**
     * Holds the nested binding, not the frame itself. The FrameLayout is reachable as
     * favoriteTooltip.root and the tooltip body as favoriteTooltip.toolTip.
     */
    public final FavoriteTooltip favoriteTooltip;

    /**
     * Parameters follow bind's lookup order except motionLayout, which comes 28th. Many share a
     * type, so swapping two TextView, LinearLayout or ImageButton arguments still compiles and
     * silently crosses fields. Nothing is checked here, so only views that came through bind are
     * known to be non-null.
     */
    public ItemDetailViews(MotionLayout root, ItemAddressModuleView itemAddressModuleView, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, TextView textView, Button button,
                           TextView textView2, ImageView imageView2, DescriptionModuleView descriptionModuleView,
                           FragmentContainerView container, RelativeLayout relativeLayout, TextView textView3, ImageButton imageButton, LinearLayout linearLayout3, LinearLayout linearLayout4,
                           ImageButton imageButton2, LinearLayout linearLayout5, ConstraintLayout constraintLayout, TextView textView4, TextView textView5, TextView textView6, FavoriteIconView favoriteIconView,
                           NestedScrollView nestedScrollView, ImageView imageView3, LinearLayout linearLayout6, MessageBarView messageBarView, MotionLayout motionLayout, NearByStoresModuleView nearByStoresModuleView,
                           TextView textView7, PackagingInfoModuleView packagingInfoModuleView, TextView textView8, TextView textView9, ItemRatingModuleView itemRatingModuleView,
                           SoldOutStateModuleView soldOutStateModuleView, TextView textView11, TextView textView12, LinearLayout linearLayout7, TextView textView13, TextView textView14,
                           TextView textView15, TextView textView16, LinearLayout bottomStatus, View bottomNavShadow, LinearLayout fomoLayout,
                           FavoriteTooltip favoriteTooltip) {
        this.root = root;
        this.motionLayout = motionLayout;
        this.addressModule = itemAddressModuleView;
        this.priceContainer = linearLayout;
        this.infoContainer = linearLayout2;
        this.heroImage = imageView;
        this.titleView = textView;
        this.reserveButton = button;
        this.subtitleView = textView2;
        this.closeButton = imageView2;
        this.descriptionModule = descriptionModuleView;
        this.fragmentContainer = container;
        this.headerLayout = relativeLayout;
        this.priceView = textView3;
        this.shareButton = imageButton;
        this.dotsLayout = linearLayout3;
        this.bottomBar = linearLayout4;
        this.backButton = imageButton2;
        this.footer = linearLayout5;
        this.rootLayout = constraintLayout;
        this.pickupLabel = textView4;
        this.pickupTime = textView5;
        this.quantityView = textView6;
        this.favoriteIcon = favoriteIconView;
        this.scrollView = nestedScrollView;
        this.logoView = imageView3;
        this.reviewsLayout = linearLayout6;
        this.messageBar = messageBarView;
        this.nearbyStoresModule = nearByStoresModuleView;
        this.storesLabel = textView7;
        this.packagingModule = packagingInfoModuleView;
        this.packagingLabel = textView8;
        this.packagingText = textView9;
        this.ratingModule = itemRatingModuleView;
        this.soldOutModule = soldOutStateModuleView;
        this.descriptionTitle = textView11;
        this.descriptionBody = textView12;
        this.actionsLayout = linearLayout7;
        this.addressLabel = textView13;
        this.addressText = textView14;
        this.hoursLabel = textView15;
        this.hoursText = textView16;
        this.bottomStatus = bottomStatus;
        this.bottomNavShadow = bottomNavShadow;
        this.fomoLayout = fomoLayout;
        this.favoriteTooltip = favoriteTooltip;
    }

    /**
     * A null parent means the root is not attached and gets no layout params from a parent. The
     * caller must add the returned root to a hierarchy.
     */
    public static ItemDetailViews inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_view_view, null, false));
    }

    /**
     * Private, so views are bound here only after this class inflated them through inflate.
     */
    private static ItemDetailViews bind(View rootView) {
        // id is reassigned before every lookup, so missing names the id that was just tried. The
        // first absent view ends the method, and the remaining ids are never searched.
        int id = R.id.addressModule;
        // ViewBindings.findChildViewById returns its generic type unchecked, so the assignment
        // casts. A view of the wrong class with this id fails with ClassCastException instead of
        // reaching the null check.
        ItemAddressModuleView addressModule = ViewBindings.findChildViewById(rootView, id);
        if (addressModule == null) {
            throw missing(rootView, id);
        }
        id = R.id.priceContainer;
        LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
        if (priceContainer == null) {
            throw missing(rootView, id);
        }
        // priceContainer and infoContainer are both LinearLayouts, so only their ids tell them
        // apart.
        id = R.id.infoContainer;
        LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
        if (infoContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.heroImage;
        ImageView heroImage = ViewBindings.findChildViewById(rootView, id);
        if (heroImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.titleView;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw missing(rootView, id);
        }
        // Must be a Button. An ImageButton with this id would fail the cast, because ImageButton
        // extends ImageView rather than Button.
        id = R.id.reserveButton;
        Button reserveButton = ViewBindings.findChildViewById(rootView, id);
        if (reserveButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.subtitleView;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw missing(rootView, id);
        }
        // Looked up as ImageView, so an ImageButton with this id passes as well.
        id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.descriptionModule;
        DescriptionModuleView descriptionModule = ViewBindings.findChildViewById(rootView, id);
        if (descriptionModule == null) {
            throw missing(rootView, id);
        }
        id = R.id.fragmentContainer;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.headerLayout;
        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.priceView;
        TextView priceView = ViewBindings.findChildViewById(rootView, id);
        if (priceView == null) {
            throw missing(rootView, id);
        }
        // Here and for backButton the type is ImageButton, so a plain ImageView with the id fails
        // the cast.
        id = R.id.shareButton;
        ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
        if (shareButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.dotsLayout;
        LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
        if (dotsLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottomBar;
        LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
        if (bottomBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.footer;
        LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
        if (footer == null) {
            throw missing(rootView, id);
        }
        // If the layout reuses an id, the match found first in child order is the one bound.
        id = R.id.rootLayout;
        ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
        if (rootLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.pickupLabel;
        TextView pickupLabel = ViewBindings.findChildViewById(rootView, id);
        if (pickupLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.pickupTime;
        TextView pickupTime = ViewBindings.findChildViewById(rootView, id);
        if (pickupTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.quantityView;
        TextView quantityView = ViewBindings.findChildViewById(rootView, id);
        if (quantityView == null) {
            throw missing(rootView, id);
        }
        id = R.id.favoriteIcon;
        FavoriteIconView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
        if (favoriteIcon == null) {
            throw missing(rootView, id);
        }
        // Must be the androidx NestedScrollView. A platform ScrollView with this id does not
        // extend it and fails the cast.
        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw missing(rootView, id);
        }
        id = R.id.logoView;
        ImageView logoView = ViewBindings.findChildViewById(rootView, id);
        if (logoView == null) {
            throw missing(rootView, id);
        }
        id = R.id.reviewsLayout;
        LinearLayout reviewsLayout = ViewBindings.findChildViewById(rootView, id);
        if (reviewsLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.messageBar;
        MessageBarView messageBar = ViewBindings.findChildViewById(rootView, id);
        if (messageBar == null) {
            throw missing(rootView, id);
        }
        // findChildViewById searches the children of rootView, not rootView itself. This must
        // therefore be a second MotionLayout nested in the layout, not the root.
        id = R.id.motionLayout;
        MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
        if (motionLayout == null) {
            throw missing(rootView, id);
        }
        // The module views from here through soldOutModule are custom classes, and each lookup
        // accepts only that class or a subclass.
        id = R.id.nearbyStoresModule;
        NearByStoresModuleView nearbyStoresModule = ViewBindings.findChildViewById(rootView, id);
        if (nearbyStoresModule == null) {
            throw missing(rootView, id);
        }
        id = R.id.storesLabel;
        TextView storesLabel = ViewBindings.findChildViewById(rootView, id);
        if (storesLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.packagingModule;
        PackagingInfoModuleView packagingModule = ViewBindings.findChildViewById(rootView, id);
        if (packagingModule == null) {
            throw missing(rootView, id);
        }
        id = R.id.packagingLabel;
        TextView packagingLabel = ViewBindings.findChildViewById(rootView, id);
        if (packagingLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.packagingText;
        TextView packagingText = ViewBindings.findChildViewById(rootView, id);
        if (packagingText == null) {
            throw missing(rootView, id);
        }
        id = R.id.ratingModule;
        ItemRatingModuleView ratingModule = ViewBindings.findChildViewById(rootView, id);
        if (ratingModule == null) {
            throw missing(rootView, id);
        }
        id = R.id.soldOutModule;
        SoldOutStateModuleView soldOutModule = ViewBindings.findChildViewById(rootView, id);
        if (soldOutModule == null) {
            throw missing(rootView, id);
        }
        id = R.id.descriptionTitle;
        TextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
        if (descriptionTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.descriptionBody;
        TextView descriptionBody = ViewBindings.findChildViewById(rootView, id);
        if (descriptionBody == null) {
            throw missing(rootView, id);
        }
        id = R.id.actionsLayout;
        LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
        if (actionsLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.addressLabel;
        TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
        if (addressLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.addressText;
        TextView addressText = ViewBindings.findChildViewById(rootView, id);
        if (addressText == null) {
            throw missing(rootView, id);
        }
        id = R.id.hoursLabel;
        TextView hoursLabel = ViewBindings.findChildViewById(rootView, id);
        if (hoursLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.hoursText;
        TextView hoursText = ViewBindings.findChildViewById(rootView, id);
        if (hoursText == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottomStatus;
        LinearLayout bottomStatus = ViewBindings.findChildViewById(rootView, id);
        if (bottomStatus == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottomNavShadow;
        View bottomNavShadow = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavShadow == null) {
            throw missing(rootView, id);
        }
        id = R.id.fomoLayout;
        LinearLayout fomoLayout = ViewBindings.findChildViewById(rootView, id);
        if (fomoLayout == null) {
            throw missing(rootView, id);
        }
        // Looked up as a FrameLayout because FavoriteTooltip.bind takes one. The tooltip's inner
        // view is checked only after all outer lookups have passed.
        id = R.id.favoriteTooltip;
        FrameLayout favoriteTooltip = ViewBindings.findChildViewById(rootView, id);
        if (favoriteTooltip == null) {
            throw missing(rootView, id);
        }
        // Arguments are evaluated left to right, so the MotionLayout cast of rootView happens
        // before FavoriteTooltip.bind, which can still throw for a missing toolTip. The argument
        // order must match the constructor's parameter list exactly.
        return new ItemDetailViews((MotionLayout) rootView, addressModule, priceContainer, infoContainer, heroImage, titleView, reserveButton, subtitleView, closeButton, descriptionModule, fragmentContainer, headerLayout, priceView, shareButton, dotsLayout, bottomBar, backButton, footer, rootLayout, pickupLabel, pickupTime, quantityView, favoriteIcon, scrollView, logoView, reviewsLayout, messageBar, motionLayout, nearbyStoresModule, storesLabel, packagingModule, packagingLabel, packagingText, ratingModule, soldOutModule, descriptionTitle, descriptionBody, actionsLayout, addressLabel, addressText, hoursLabel, hoursText, bottomStatus, bottomNavShadow, fomoLayout, FavoriteTooltip.bind(favoriteTooltip));
    }

    /**
     * Also used by the nested FavoriteTooltip, where rootView is the tooltip frame. If id is not a
     * known resource, getResourceName throws Resources.NotFoundException instead.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    /** The add-to-favourites tooltip over the item screen. */
    public static final class FavoriteTooltip {
        /**
         * The tooltip frame, found by id in the outer layout.
         */
        public final FrameLayout root;
        /**
         * A ConstraintLayout found inside that frame.
         */
        public final ConstraintLayout toolTip;

        /**
         * Private, so instances come only from bind.
         */
        private FavoriteTooltip(FrameLayout root, ConstraintLayout toolTip) {
            this.root = root;
            this.toolTip = toolTip;
        }

        /**
         * rootView is the tooltip frame, so toolTip is searched only within it. A missing toolTip
         * is reported through the outer class's missing.
         */
        static FavoriteTooltip bind(FrameLayout rootView) {
            int id = R.id.toolTip;
            ConstraintLayout toolTip = ViewBindings.findChildViewById(rootView, id);
            if (toolTip == null) {
                throw missing(rootView, id);
            }
            return new FavoriteTooltip(rootView, toolTip);
        }
    }
}
