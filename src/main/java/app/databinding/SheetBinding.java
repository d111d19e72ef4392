/*
 * Gives callers the embedded checkout sheet's views as fields: allergen notice, store and item
 * header, pickup, quantity and donation selectors, price parts, terms, payment icons, and the buy
 * and payment buttons. inflate inflates embedded_checkout_sheet and passes its root to bind, which
 * can also take a view inflated elsewhere. bind looks up each child by id in a fixed order and
 * stops with a NullPointerException at the first one missing. It then passes the found views to
 * the private constructor in the same order. The Google Pay button is wrapped in its own
 * GooglePayButtonBinding instead of being stored as a view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;
import com.app.tgtg.customview.PreferredBuyButton;
import googlepay.GooglePayButtonBinding;

/** View binding of R.layout.embedded_checkout_sheet (written by hand: no binding generator in this build). */
public final class SheetBinding {
    /**
     * The view given to bind, cast to LinearLayout. Every other view here sits below it.
     */
    public final LinearLayout root;
    public final FrameLayout overlayContainer;
    public final FrameLayout container;
    public final LinearLayout llAllergens;
    public final LinearLayout llAllergensList;
    public final Button btnAllergensPositive;
    public final LinearLayout llCheckout;
    public final TextView tvStoreName;
    public final TextView tvItemName;
    public final LinearLayout pickup;
    public final TextView tvPickupTime;
    public final TextView tvSelectQuantity;
    public final LinearLayout quantitySelector;
    /**
     * Like every field in this class, it is final and set once in the constructor, so a binding
     * always reflects the tree it was bound to.
     */
    public final LinearLayout oldLayout;
    public final ImageView ivDecreaseQuantity;
    public final TextView tvSelectedQuantity;
    public final ImageView ivIncreaseQuantity;
    public final TextView tvMaxQuantity;
    /**
     * The three donation toggles are separate ToggleButtons, and nothing in this class links their
     * checked states.
     */
    public final LinearLayout donationQuantitySelector;
    public final ToggleButton donationOne;
    public final ToggleButton donationTwo;
    public final ToggleButton donationThree;
    public final ProgressBar priceLoader;
    public final LinearLayout quantityAndPrice;
    /**
     * A ListView shows rows only from an adapter the caller sets, and the binding sets none.
     */
    public final ListView priceParts;
    public final LinearLayout llFeeWarning;
    public final TextView tvTerms;
    public final LinearLayout paymentIconsLayout;
    public final PreferredBuyButton preferredBuyButton;
    public final Button btnBuy;
    /**
     * The same Button object as btnBuy under a second name. It has no constructor parameter or
     * lookup of its own.
     */
    public final Button payButton;
    /**
     * A binding object that wraps the view found under R.id.btnGooglePayBlack, not the view
     * itself.
     */
    public final GooglePayButtonBinding btnGooglePayBlack;
    /**
     * The same GooglePayButtonBinding object as btnGooglePayBlack.
     */
    public final GooglePayButtonBinding googlePayBinding;
    public final Button btnPaymentOther;
    public final LinearLayout llPaymentOptions;
    public final LinearLayout llPaymentMethods;
    public final LinearLayout optionsView;
    /**
     * A RecyclerView shows nothing until the caller gives it a layout manager and an adapter, and
     * the binding sets neither.
     */
    public final RecyclerView optionList;

    /**
     * Private, so bind is the only way to build one. Many parameters share a type, such as the
     * TextViews and LinearLayouts, so two swapped arguments would still compile and silently point
     * fields at the wrong views. Keep this list and the call in bind in the same order.
     */
    private SheetBinding(LinearLayout root, FrameLayout overlayContainer, FrameLayout container, LinearLayout llAllergens, LinearLayout llAllergensList, Button btnAllergensPositive, LinearLayout llCheckout, TextView tvStoreName, TextView tvItemName, LinearLayout pickup, TextView tvPickupTime, TextView tvSelectQuantity, LinearLayout quantitySelector, LinearLayout oldLayout, ImageView ivDecreaseQuantity, TextView tvSelectedQuantity, ImageView ivIncreaseQuantity, TextView tvMaxQuantity, LinearLayout donationQuantitySelector, ToggleButton donationOne, ToggleButton donationTwo, ToggleButton donationThree, ProgressBar priceLoader, LinearLayout quantityAndPrice, ListView priceParts, LinearLayout llFeeWarning, TextView tvTerms, LinearLayout paymentIconsLayout, PreferredBuyButton preferredBuyButton, Button btnBuy, GooglePayButtonBinding btnGooglePayBlack, Button btnPaymentOther, LinearLayout llPaymentOptions, LinearLayout llPaymentMethods, LinearLayout optionsView, RecyclerView optionList) {
        this.root = root;
        this.overlayContainer = overlayContainer;
        this.container = container;
        this.llAllergens = llAllergens;
        this.llAllergensList = llAllergensList;
        this.btnAllergensPositive = btnAllergensPositive;
        this.llCheckout = llCheckout;
        this.tvStoreName = tvStoreName;
        this.tvItemName = tvItemName;
        this.pickup = pickup;
        this.tvPickupTime = tvPickupTime;
        this.tvSelectQuantity = tvSelectQuantity;
        this.quantitySelector = quantitySelector;
        this.oldLayout = oldLayout;
        this.ivDecreaseQuantity = ivDecreaseQuantity;
        this.tvSelectedQuantity = tvSelectedQuantity;
        this.ivIncreaseQuantity = ivIncreaseQuantity;
        this.tvMaxQuantity = tvMaxQuantity;
        this.donationQuantitySelector = donationQuantitySelector;
        this.donationOne = donationOne;
        this.donationTwo = donationTwo;
        this.donationThree = donationThree;
        this.priceLoader = priceLoader;
        this.quantityAndPrice = quantityAndPrice;
        this.priceParts = priceParts;
        this.llFeeWarning = llFeeWarning;
        this.tvTerms = tvTerms;
        this.paymentIconsLayout = paymentIconsLayout;
        this.preferredBuyButton = preferredBuyButton;
        this.btnBuy = btnBuy;
        // payButton receives btnBuy, so a listener or text set through either name changes the one
        // button.
        this.payButton = btnBuy;
        this.btnGooglePayBlack = btnGooglePayBlack;
        // In the same way, googlePayBinding receives the btnGooglePayBlack binding.
        this.googlePayBinding = btnGooglePayBlack;
        this.btnPaymentOther = btnPaymentOther;
        this.llPaymentOptions = llPaymentOptions;
        this.llPaymentMethods = llPaymentMethods;
        this.optionsView = optionsView;
        this.optionList = optionList;
    }

    /**
     * Returns the same object as the public root field.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent, so the inflater ignores the root's layout_ attributes and nothing is
     * attached.
     */
    public static SheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false, so the root takes its LayoutParams from parent but is
     * still the view returned, which bind needs. When attachToParent is true the root is added
     * afterwards, and parent must then not be null or addView throws.
     */
    public static SheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.embedded_checkout_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a view from any source, not only one from inflate. ViewBindings.findChildViewById
     * searches rootView's children and their descendants but not rootView itself, so every id must
     * sit below the root.
     */
    public static SheetBinding bind(View rootView) {
        // One variable holds the id being sought, so whichever lookup fails hands that exact id to
        // missing.
        int id;
        // Lookups run in field order, and when several ids are missing only the first in this
        // order is reported. For example, a layout lacking both tvTerms and btnBuy reports
        // tvTerms.
        id = R.id.overlayContainer;
        // findChildViewById returns the found view cast to the variable's type. A view of another
        // class under this id therefore throws ClassCastException here rather than
        // NullPointerException.
        FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
        if (overlayContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missing(rootView, id);
        }
        id = R.id.llAllergens;
        LinearLayout llAllergens = ViewBindings.findChildViewById(rootView, id);
        if (llAllergens == null) {
            throw missing(rootView, id);
        }
        id = R.id.llAllergensList;
        LinearLayout llAllergensList = ViewBindings.findChildViewById(rootView, id);
        if (llAllergensList == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnAllergensPositive;
        Button btnAllergensPositive = ViewBindings.findChildViewById(rootView, id);
        if (btnAllergensPositive == null) {
            throw missing(rootView, id);
        }
        id = R.id.llCheckout;
        LinearLayout llCheckout = ViewBindings.findChildViewById(rootView, id);
        if (llCheckout == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvStoreName;
        TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
        if (tvStoreName == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvItemName;
        TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
        if (tvItemName == null) {
            throw missing(rootView, id);
        }
        id = R.id.pickup;
        LinearLayout pickup = ViewBindings.findChildViewById(rootView, id);
        if (pickup == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvPickupTime;
        TextView tvPickupTime = ViewBindings.findChildViewById(rootView, id);
        if (tvPickupTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvSelectQuantity;
        TextView tvSelectQuantity = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectQuantity == null) {
            throw missing(rootView, id);
        }
        id = R.id.quantitySelector;
        LinearLayout quantitySelector = ViewBindings.findChildViewById(rootView, id);
        if (quantitySelector == null) {
            throw missing(rootView, id);
        }
        id = R.id.oldLayout;
        LinearLayout oldLayout = ViewBindings.findChildViewById(rootView, id);
        if (oldLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivDecreaseQuantity;
        ImageView ivDecreaseQuantity = ViewBindings.findChildViewById(rootView, id);
        if (ivDecreaseQuantity == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvSelectedQuantity;
        TextView tvSelectedQuantity = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectedQuantity == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivIncreaseQuantity;
        ImageView ivIncreaseQuantity = ViewBindings.findChildViewById(rootView, id);
        if (ivIncreaseQuantity == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvMaxQuantity;
        TextView tvMaxQuantity = ViewBindings.findChildViewById(rootView, id);
        if (tvMaxQuantity == null) {
            throw missing(rootView, id);
        }
        id = R.id.donationQuantitySelector;
        LinearLayout donationQuantitySelector = ViewBindings.findChildViewById(rootView, id);
        if (donationQuantitySelector == null) {
            throw missing(rootView, id);
        }
        // Each of the three toggles is required, and no lookup anywhere in bind is optional.
        id = R.id.donationOne;
        ToggleButton donationOne = ViewBindings.findChildViewById(rootView, id);
        if (donationOne == null) {
            throw missing(rootView, id);
        }
        id = R.id.donationTwo;
        ToggleButton donationTwo = ViewBindings.findChildViewById(rootView, id);
        if (donationTwo == null) {
            throw missing(rootView, id);
        }
        id = R.id.donationThree;
        ToggleButton donationThree = ViewBindings.findChildViewById(rootView, id);
        if (donationThree == null) {
            throw missing(rootView, id);
        }
        id = R.id.priceLoader;
        ProgressBar priceLoader = ViewBindings.findChildViewById(rootView, id);
        if (priceLoader == null) {
            throw missing(rootView, id);
        }
        id = R.id.quantityAndPrice;
        LinearLayout quantityAndPrice = ViewBindings.findChildViewById(rootView, id);
        if (quantityAndPrice == null) {
            throw missing(rootView, id);
        }
        id = R.id.priceParts;
        ListView priceParts = ViewBindings.findChildViewById(rootView, id);
        if (priceParts == null) {
            throw missing(rootView, id);
        }
        id = R.id.llFeeWarning;
        LinearLayout llFeeWarning = ViewBindings.findChildViewById(rootView, id);
        if (llFeeWarning == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvTerms;
        TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
        if (tvTerms == null) {
            throw missing(rootView, id);
        }
        id = R.id.paymentIconsLayout;
        LinearLayout paymentIconsLayout = ViewBindings.findChildViewById(rootView, id);
        if (paymentIconsLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.preferredBuyButton;
        PreferredBuyButton preferredBuyButton = ViewBindings.findChildViewById(rootView, id);
        if (preferredBuyButton == null) {
            throw missing(rootView, id);
        }
        // btnBuy is looked up once and later stored under both btnBuy and payButton.
        id = R.id.btnBuy;
        Button btnBuy = ViewBindings.findChildViewById(rootView, id);
        if (btnBuy == null) {
            throw missing(rootView, id);
        }
        // Fetched as a plain View because the field holds a binding, so the view's own class is
        // not checked here.
        id = R.id.btnGooglePayBlack;
        View btnGooglePayBlackView = ViewBindings.findChildViewById(rootView, id);
        if (btnGooglePayBlackView == null) {
            throw missing(rootView, id);
        }
        // Runs before the remaining lookups, so any exception from GooglePayButtonBinding.bind
        // propagates before btnPaymentOther and the rest are searched.
        GooglePayButtonBinding btnGooglePayBlack = GooglePayButtonBinding.bind(btnGooglePayBlackView);
        id = R.id.btnPaymentOther;
        Button btnPaymentOther = ViewBindings.findChildViewById(rootView, id);
        if (btnPaymentOther == null) {
            throw missing(rootView, id);
        }
        id = R.id.llPaymentOptions;
        LinearLayout llPaymentOptions = ViewBindings.findChildViewById(rootView, id);
        if (llPaymentOptions == null) {
            throw missing(rootView, id);
        }
        id = R.id.llPaymentMethods;
        LinearLayout llPaymentMethods = ViewBindings.findChildViewById(rootView, id);
        if (llPaymentMethods == null) {
            throw missing(rootView, id);
        }
        id = R.id.optionsView;
        LinearLayout optionsView = ViewBindings.findChildViewById(rootView, id);
        if (optionsView == null) {
            throw missing(rootView, id);
        }
        id = R.id.optionList;
        RecyclerView optionList = ViewBindings.findChildViewById(rootView, id);
        if (optionList == null) {
            throw missing(rootView, id);
        }
        // The cast throws ClassCastException when the root is not a LinearLayout. It runs only
        // after every child was found, so a missing child is reported first.
        return new SheetBinding((LinearLayout) rootView, overlayContainer, container, llAllergens, llAllergensList, btnAllergensPositive, llCheckout, tvStoreName, tvItemName, pickup, tvPickupTime, tvSelectQuantity, quantitySelector, oldLayout, ivDecreaseQuantity, tvSelectedQuantity, ivIncreaseQuantity, tvMaxQuantity, donationQuantitySelector, donationOne, donationTwo, donationThree, priceLoader, quantityAndPrice, priceParts, llFeeWarning, tvTerms, paymentIconsLayout, preferredBuyButton, btnBuy, btnGooglePayBlack, btnPaymentOther, llPaymentOptions, llPaymentMethods, optionsView, optionList);
    }

    /**
     * Returns the exception instead of throwing it, so each check can read throw missing(...) and
     * the compiler sees the branch end. The message uses Resources.getResourceName, which gives
     * the id in package:type/entry form, for example ending in id/tvTerms.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
