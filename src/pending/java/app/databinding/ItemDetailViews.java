package app.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView;
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView;
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleView;
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView;
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView;
import com.app.tgtg.customview.FavoriteIconView;
import com.app.tgtg.customview.MessageBarView;

/**
 * Holds references to the item detail screen's views; the constructor only assigns them.
 */
public final class ItemDetailViews {
    public final MotionLayout motionLayout;
    public final ItemAddressModuleView addressModule;
    public final LinearLayout priceContainer;
    public final LinearLayout infoContainer;
    public final ImageView heroImage;
    public final TextView titleView;
    public final Button reserveButton;
    public final TextView subtitleView;
    public final ImageView closeButton;
    public final DescriptionModuleView descriptionModule;
    public final androidx.fragment.app.k0_2 fragmentContainer;
    public final RelativeLayout headerLayout;
    public final TextView priceView;
    public final ImageButton shareButton;
    public final LinearLayout dotsLayout;
    public final LinearLayout bottomBar;
    public final ImageButton backButton;
    public final LinearLayout footer;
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

    /**
     * Arguments are positional and many share a type (15 TextViews, 7 LinearLayouts, 3
     * ImageViews), so a misordered call compiles and binds the wrong view.
     */
    public ItemDetailViews(MotionLayout root, ItemAddressModuleView itemAddressModuleView, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, TextView textView, Button button,
                           TextView textView2, ImageView imageView2, DescriptionModuleView descriptionModuleView,
                           androidx.fragment.app.k0_2 container, RelativeLayout relativeLayout, TextView textView3, ImageButton imageButton, LinearLayout linearLayout3, LinearLayout linearLayout4,
                           ImageButton imageButton2, LinearLayout linearLayout5, ConstraintLayout constraintLayout, TextView textView4, TextView textView5, TextView textView6, FavoriteIconView favoriteIconView,
                           NestedScrollView nestedScrollView, ImageView imageView3, LinearLayout linearLayout6, MessageBarView messageBarView, MotionLayout motionLayout, NearByStoresModuleView nearByStoresModuleView,
                           TextView textView7, PackagingInfoModuleView packagingInfoModuleView, TextView textView8, TextView textView9, ItemRatingModuleView itemRatingModuleView,
                           SoldOutStateModuleView soldOutStateModuleView, TextView textView11, TextView textView12, LinearLayout linearLayout7, TextView textView13, TextView textView14,
                           TextView textView15, TextView textView16) {
        // The field takes the 28th argument, motionLayout, not the first one, named root.
        this.motionLayout = motionLayout;
        this.addressModule = itemAddressModuleView;
        // The seven LinearLayouts map in order to priceContainer, infoContainer, dotsLayout,
        // bottomBar, footer, reviewsLayout and actionsLayout.
        this.priceContainer = linearLayout;
        this.infoContainer = linearLayout2;
        // heroImage, closeButton and logoView take the ImageViews in argument order 1, 2, 3.
        this.heroImage = imageView;
        // TextViews map by argument number: 1 title, 2 subtitle, 3 price, 4 to 6 pickup and
        // quantity, 7 to 9 stores and packaging, 11 to 16 description, address and hours.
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
        // backButton takes the second ImageButton; shareButton took the first.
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
    }
}
