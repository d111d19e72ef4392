/*
 * Holds references to the More tab's views and nothing else. It has no inflate or bind step and
 * performs no lookups or checks, so each field exposes exactly what the caller passed. Every field
 * is public and final, and the constructor sets each one once.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.LargeMenuItemView;
import com.app.tgtg.customview.MenuItemView;

/**
 * Views of fragment_more_stuff (the More tab). MoreStuffFragment looks them up itself and builds
 * this holder with the constructor.
 */
public final class FragmentMoreStuffBinding {
    /**
     * root, cvImpactView and tabRoot all share the ConstraintLayout type, so swapping these
     * arguments still compiles. Only the constructor's parameter order decides which view lands in
     * which field.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout cvImpactView;
    @NonNull
    public final MenuItemView helpDesk;
    /**
     * miBagsSaved is a CardView, not a MenuItemView like the other mi-prefixed fields around it,
     * so the menu-item API is not available on it.
     */
    @NonNull
    public final CardView miBagsSaved;
    @NonNull
    public final MenuItemView miBlog;
    @NonNull
    public final LargeMenuItemView miDranoNia;
    @NonNull
    public final MenuItemView miDeliveryTerms;
    @NonNull
    public final LargeMenuItemView miMoneySaved;
    @NonNull
    public final MenuItemView miProfile;
    @NonNull
    public final MenuItemView miSwitchMode;
    @NonNull
    public final MenuItemView miTerms;
    @NonNull
    public final LinearLayout storeSignUp;
    /** The layout root again, as the screen's container. */
    @NonNull
    public final ConstraintLayout tabRoot;
    @NonNull
    public final TextView tvMagicBagNumber;
    @NonNull
    public final TextView tvMagicBagsSaved;
    @NonNull
    public final TextView tvStoreSignUpButton;

    public FragmentMoreStuffBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout cvImpactView,
            @NonNull MenuItemView helpDesk, @NonNull CardView miBagsSaved, @NonNull MenuItemView miBlog,
            @NonNull LargeMenuItemView miDranoNia, @NonNull MenuItemView miDeliveryTerms,
            @NonNull LargeMenuItemView miMoneySaved, @NonNull MenuItemView miProfile,
            @NonNull MenuItemView miSwitchMode, @NonNull MenuItemView miTerms, @NonNull LinearLayout storeSignUp,
            @NonNull ConstraintLayout tabRoot, @NonNull TextView tvMagicBagNumber,
            @NonNull TextView tvMagicBagsSaved, @NonNull TextView tvStoreSignUpButton) {
        this.root = root;
        this.cvImpactView = cvImpactView;
        this.helpDesk = helpDesk;
        this.miBagsSaved = miBagsSaved;
        this.miBlog = miBlog;
        this.miDranoNia = miDranoNia;
        this.miDeliveryTerms = miDeliveryTerms;
        this.miMoneySaved = miMoneySaved;
        this.miProfile = miProfile;
        this.miSwitchMode = miSwitchMode;
        this.miTerms = miTerms;
        this.storeSignUp = storeSignUp;
        this.tabRoot = tabRoot;
        this.tvMagicBagNumber = tvMagicBagNumber;
        this.tvMagicBagsSaved = tvMagicBagsSaved;
        this.tvStoreSignUpButton = tvStoreSignUpButton;
    }
}
