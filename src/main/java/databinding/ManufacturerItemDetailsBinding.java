/*
 * Inflates manufacturer_item_details without a parent and resolves its ids into final fields, from
 * a MotionLayout and a NestedScrollView to text views, images, buttons and two custom module
 * views. bind walks the ids in the same order as the constructor's parameters and throws a
 * NullPointerException naming the first id it cannot find, so a binding either has all thirty-six
 * fields set or is never built. The root is cast to FrameLayout only in that final constructor
 * call. The class holds references and adds no behavior; no field is reassigned after
 * construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView;

public final class ManufacturerItemDetailsBinding {
    /**
     * The inflated layout root itself; motionLayout below is a separate child found by id, not
     * this view.
     */
    public final FrameLayout root;
    public final MotionLayout motionLayout;
    /**
     * ItemAddressModuleView and DescriptionModuleView are custom views. bind only checks that each
     * exists under its id with the right class and does not call into either.
     */
    public final ItemAddressModuleView storeInfoMnu;
    public final FrameLayout ibBackContainerMnu;
    /**
     * bind resolves the FrameLayout containers and the ImageButtons independently by id from the
     * root, so nothing here guarantees which button sits inside which container.
     */
    public final ImageButton backButton;
    public final FrameLayout ibShareContainerMnu;
    public final ImageButton infoButton;
    public final TextView itemNameTopTvMnu;
    public final NestedScrollView itemViewScrollViewMnu;
    public final CardView elevatedCardMnu;
    public final LinearLayout detailsContainer;
    public final TextView windowClosedTextMnu;
    /**
     * dimOverlayMnu and bottomNavShadowMnu are plain Views, so any view class under those ids
     * passes binding.
     */
    public final View dimOverlayMnu;
    public final LinearLayout overlayMnu;
    public final LinearLayout fomoLayoutMnu;
    public final TextView fomoTimerMnu;
    public final View bottomNavShadowMnu;
    public final LinearLayout bottomSheetMnu;
    public final LinearLayout bottomNavLayoutMnu;
    /**
     * actionButton and btnPositiveMnu share the Button type, so swapping them in the constructor
     * call would compile and bind each to the other's view.
     */
    public final Button actionButton;
    public final Button btnPositiveMnu;
    public final ImageView coverImageMnu;
    public final ImageView ivStoreLogoMnu;
    public final LinearLayout itemInfoLayoutMnu;
    public final TextView itemNameMnu;
    public final TextView storeNameMnu;
    public final TextView availabilityLabelMnu;
    public final TextView collectionLabelMnu;
    public final TextView newLabelMnu;
    public final TextView tvPriceMnu;
    public final TextView tvOldPriceMnu;
    public final LinearLayout timeInfoLayoutMnu;
    public final TextView collectTextBoldMnu;
    public final TextView collectTextMnu;
    public final DescriptionModuleView itemDescriptionMnu;
    public final LinearLayout bottomNavMnu;

    /**
     * Private and reached only from bind, after all lookups succeed; the parameters follow the
     * field order exactly.
     */
    private ManufacturerItemDetailsBinding(FrameLayout root, MotionLayout motionLayout, ItemAddressModuleView storeInfoMnu, FrameLayout ibBackContainerMnu, ImageButton backButton, FrameLayout ibShareContainerMnu, ImageButton infoButton, TextView itemNameTopTvMnu, NestedScrollView itemViewScrollViewMnu, CardView elevatedCardMnu, LinearLayout detailsContainer, TextView windowClosedTextMnu, View dimOverlayMnu, LinearLayout overlayMnu, LinearLayout fomoLayoutMnu, TextView fomoTimerMnu, View bottomNavShadowMnu, LinearLayout bottomSheetMnu, LinearLayout bottomNavLayoutMnu, Button actionButton, Button btnPositiveMnu, ImageView coverImageMnu, ImageView ivStoreLogoMnu, LinearLayout itemInfoLayoutMnu, TextView itemNameMnu, TextView storeNameMnu, TextView availabilityLabelMnu, TextView collectionLabelMnu, TextView newLabelMnu, TextView tvPriceMnu, TextView tvOldPriceMnu, LinearLayout timeInfoLayoutMnu, TextView collectTextBoldMnu, TextView collectTextMnu, DescriptionModuleView itemDescriptionMnu, LinearLayout bottomNavMnu) {
        this.root = root;
        this.motionLayout = motionLayout;
        this.storeInfoMnu = storeInfoMnu;
        this.ibBackContainerMnu = ibBackContainerMnu;
        this.backButton = backButton;
        this.ibShareContainerMnu = ibShareContainerMnu;
        this.infoButton = infoButton;
        this.itemNameTopTvMnu = itemNameTopTvMnu;
        this.itemViewScrollViewMnu = itemViewScrollViewMnu;
        this.elevatedCardMnu = elevatedCardMnu;
        this.detailsContainer = detailsContainer;
        this.windowClosedTextMnu = windowClosedTextMnu;
        this.dimOverlayMnu = dimOverlayMnu;
        this.overlayMnu = overlayMnu;
        this.fomoLayoutMnu = fomoLayoutMnu;
        this.fomoTimerMnu = fomoTimerMnu;
        this.bottomNavShadowMnu = bottomNavShadowMnu;
        this.bottomSheetMnu = bottomSheetMnu;
        this.bottomNavLayoutMnu = bottomNavLayoutMnu;
        this.actionButton = actionButton;
        this.btnPositiveMnu = btnPositiveMnu;
        this.coverImageMnu = coverImageMnu;
        this.ivStoreLogoMnu = ivStoreLogoMnu;
        this.itemInfoLayoutMnu = itemInfoLayoutMnu;
        this.itemNameMnu = itemNameMnu;
        this.storeNameMnu = storeNameMnu;
        this.availabilityLabelMnu = availabilityLabelMnu;
        this.collectionLabelMnu = collectionLabelMnu;
        this.newLabelMnu = newLabelMnu;
        this.tvPriceMnu = tvPriceMnu;
        this.tvOldPriceMnu = tvOldPriceMnu;
        this.timeInfoLayoutMnu = timeInfoLayoutMnu;
        this.collectTextBoldMnu = collectTextBoldMnu;
        this.collectTextMnu = collectTextMnu;
        this.itemDescriptionMnu = itemDescriptionMnu;
        this.bottomNavMnu = bottomNavMnu;
    }

    public static ManufacturerItemDetailsBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's XML layout_ attributes are not applied; the view gets
        // LayoutParams only when something adds it to a container.
        return bind(inflater.inflate(R.layout.manufacturer_item_details, null, false));
    }

    private static ManufacturerItemDetailsBinding bind(View rootView) {
        // id tracks the id being looked up so that missing reports the right one.
        // findChildViewById searches below the root's children, skipping the root itself, and
        // returns the first match in child order, so with duplicate ids the earlier child wins.
        int id = R.id.motionLayout;
        // The generic return type is inferred from this variable. If the id belongs to a view of
        // another class, the call site fails with ClassCastException instead of the missing-view
        // error.
        MotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
        if (motionLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.storeInfoMnu;
        ItemAddressModuleView storeInfoMnu = ViewBindings.findChildViewById(rootView, id);
        // Any null result ends binding at once. For example, if storeInfoMnu were absent, the
        // exception would name storeInfoMnu, and none of the lookups after it would run.
        if (storeInfoMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.ibBackContainerMnu;
        FrameLayout ibBackContainerMnu = ViewBindings.findChildViewById(rootView, id);
        if (ibBackContainerMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.ibShareContainerMnu;
        FrameLayout ibShareContainerMnu = ViewBindings.findChildViewById(rootView, id);
        if (ibShareContainerMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.infoButton;
        ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
        if (infoButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.itemNameTopTvMnu;
        TextView itemNameTopTvMnu = ViewBindings.findChildViewById(rootView, id);
        if (itemNameTopTvMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.itemViewScrollViewMnu;
        // Typed as the androidx NestedScrollView, so a plain platform ScrollView under this id
        // would fail the cast.
        NestedScrollView itemViewScrollViewMnu = ViewBindings.findChildViewById(rootView, id);
        if (itemViewScrollViewMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.elevatedCardMnu;
        // The CardView class comes from androidx.cardview, so a view of another card class under
        // this id fails the cast rather than binding.
        CardView elevatedCardMnu = ViewBindings.findChildViewById(rootView, id);
        if (elevatedCardMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.detailsContainer;
        LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
        if (detailsContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.windowClosedTextMnu;
        TextView windowClosedTextMnu = ViewBindings.findChildViewById(rootView, id);
        if (windowClosedTextMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.dimOverlayMnu;
        View dimOverlayMnu = ViewBindings.findChildViewById(rootView, id);
        if (dimOverlayMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.overlayMnu;
        LinearLayout overlayMnu = ViewBindings.findChildViewById(rootView, id);
        if (overlayMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.fomoLayoutMnu;
        // fomoTimerMnu is found from the root, not from fomoLayoutMnu, so its binding does not
        // depend on where the layout nests it.
        LinearLayout fomoLayoutMnu = ViewBindings.findChildViewById(rootView, id);
        if (fomoLayoutMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.fomoTimerMnu;
        TextView fomoTimerMnu = ViewBindings.findChildViewById(rootView, id);
        if (fomoTimerMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottomNavShadowMnu;
        View bottomNavShadowMnu = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavShadowMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottomSheetMnu;
        LinearLayout bottomSheetMnu = ViewBindings.findChildViewById(rootView, id);
        if (bottomSheetMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottomNavLayoutMnu;
        LinearLayout bottomNavLayoutMnu = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavLayoutMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.actionButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnPositiveMnu;
        Button btnPositiveMnu = ViewBindings.findChildViewById(rootView, id);
        if (btnPositiveMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.coverImageMnu;
        ImageView coverImageMnu = ViewBindings.findChildViewById(rootView, id);
        if (coverImageMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivStoreLogoMnu;
        ImageView ivStoreLogoMnu = ViewBindings.findChildViewById(rootView, id);
        if (ivStoreLogoMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.itemInfoLayoutMnu;
        // itemInfoLayoutMnu and the text views after it are each searched from the root; their
        // nesting within the layout is not checked here.
        LinearLayout itemInfoLayoutMnu = ViewBindings.findChildViewById(rootView, id);
        if (itemInfoLayoutMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.itemNameMnu;
        TextView itemNameMnu = ViewBindings.findChildViewById(rootView, id);
        if (itemNameMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.storeNameMnu;
        TextView storeNameMnu = ViewBindings.findChildViewById(rootView, id);
        if (storeNameMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.availabilityLabelMnu;
        TextView availabilityLabelMnu = ViewBindings.findChildViewById(rootView, id);
        if (availabilityLabelMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.collectionLabelMnu;
        TextView collectionLabelMnu = ViewBindings.findChildViewById(rootView, id);
        if (collectionLabelMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.newLabelMnu;
        TextView newLabelMnu = ViewBindings.findChildViewById(rootView, id);
        if (newLabelMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvPriceMnu;
        TextView tvPriceMnu = ViewBindings.findChildViewById(rootView, id);
        if (tvPriceMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvOldPriceMnu;
        // Bound like any other TextView; nothing here sets text, visibility or styling on it, or
        // on any other field.
        TextView tvOldPriceMnu = ViewBindings.findChildViewById(rootView, id);
        if (tvOldPriceMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.timeInfoLayoutMnu;
        LinearLayout timeInfoLayoutMnu = ViewBindings.findChildViewById(rootView, id);
        if (timeInfoLayoutMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.collectTextBoldMnu;
        TextView collectTextBoldMnu = ViewBindings.findChildViewById(rootView, id);
        if (collectTextBoldMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.collectTextMnu;
        TextView collectTextMnu = ViewBindings.findChildViewById(rootView, id);
        if (collectTextMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.itemDescriptionMnu;
        // The view under this id must be a DescriptionModuleView or a subclass of it, or the
        // assignment cast fails.
        DescriptionModuleView itemDescriptionMnu = ViewBindings.findChildViewById(rootView, id);
        if (itemDescriptionMnu == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottomNavMnu;
        // This is the last lookup. Once it succeeds, every local is non-null and the constructor
        // can run.
        LinearLayout bottomNavMnu = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavMnu == null) {
            throw missing(rootView, id);
        }
        // Arguments must stay in lookup and field order. Many neighbours share the TextView or
        // LinearLayout type, so a misplaced argument compiles and binds the wrong view. The root
        // is cast here, after all lookups, so a root that is not a FrameLayout is reported only
        // after every child was found.
        return new ManufacturerItemDetailsBinding((FrameLayout) rootView, motionLayout, storeInfoMnu, ibBackContainerMnu, backButton, ibShareContainerMnu, infoButton, itemNameTopTvMnu, itemViewScrollViewMnu, elevatedCardMnu, detailsContainer, windowClosedTextMnu, dimOverlayMnu, overlayMnu, fomoLayoutMnu, fomoTimerMnu, bottomNavShadowMnu, bottomSheetMnu, bottomNavLayoutMnu, actionButton, btnPositiveMnu, coverImageMnu, ivStoreLogoMnu, itemInfoLayoutMnu, itemNameMnu, storeNameMnu, availabilityLabelMnu, collectionLabelMnu, newLabelMnu, tvPriceMnu, tvOldPriceMnu, timeInfoLayoutMnu, collectTextBoldMnu, collectTextMnu, itemDescriptionMnu, bottomNavMnu);
    }

    /**
     * Returns the exception so each call site can throw it, and the compiler treats the null
     * branch as ending there. The message joins a fixed prefix with the id's full resource name
     * from the root's Resources.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
