/*
 * Gives typed access to the checkout overview screen: a back button and seventeen further child
 * views, among them texts, a payment-method container and two buttons. inflate builds the tree
 * from its layout, optionally attaches it, then calls bind. bind looks up the eighteen children by
 * id in a fixed order and returns an immutable holder. An absent view stops binding with the
 * NullPointerException that missing builds, naming that view's id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** View binding of R.layout.checkout_order_overview (written by hand: no binding generator in this build). */
public final class CheckoutOverviewBinding {
    /**
     * The ScrollView passed to bind; every other field is found beneath it.
     */
    public final ScrollView root;
    public final ImageButton ibBack;
    public final TextView parcelTitle;
    public final TextView descriptionInfo;
    public final TextView quantityInfo;
    public final TextView timeField;
    public final TextView priceLabel;
    public final TextView nameTv;
    /**
     * infoEditBtn and adressEditBtn are bound as TextView, not Button, so only TextView methods
     * are available through them. R.id.adressEditBtn is looked up with this exact spelling, so it
     * must match the id in the layout.
     */
    public final TextView infoEditBtn;
    public final TextView emailInfo;
    public final ImageView phoneIcon;
    public final TextView phoneInfo;
    public final TextView streetName;
    public final TextView streetNameTwo;
    public final TextView city;
    public final TextView adressEditBtn;
    /**
     * bind only checks that this container exists, not what children it holds.
     */
    public final LinearLayout llPaymentMethods;
    public final Button btnBuy;
    public final Button btnPaymentOther;

    /**
     * Private; bind has null-checked every argument except root before calling it.
     */
    private CheckoutOverviewBinding(ScrollView root, ImageButton ibBack, TextView parcelTitle, TextView descriptionInfo, TextView quantityInfo, TextView timeField, TextView priceLabel, TextView nameTv, TextView infoEditBtn, TextView emailInfo, ImageView phoneIcon, TextView phoneInfo, TextView streetName, TextView streetNameTwo, TextView city, TextView adressEditBtn, LinearLayout llPaymentMethods, Button btnBuy, Button btnPaymentOther) {
        this.root = root;
        this.ibBack = ibBack;
        this.parcelTitle = parcelTitle;
        this.descriptionInfo = descriptionInfo;
        this.quantityInfo = quantityInfo;
        this.timeField = timeField;
        this.priceLabel = priceLabel;
        this.nameTv = nameTv;
        this.infoEditBtn = infoEditBtn;
        this.emailInfo = emailInfo;
        this.phoneIcon = phoneIcon;
        this.phoneInfo = phoneInfo;
        this.streetName = streetName;
        this.streetNameTwo = streetNameTwo;
        this.city = city;
        this.adressEditBtn = adressEditBtn;
        this.llPaymentMethods = llPaymentMethods;
        this.btnBuy = btnBuy;
        this.btnPaymentOther = btnPaymentOther;
    }

    /**
     * Returns the root that inflate or bind was given; it is the same object on every call.
     */
    public ScrollView getRoot() {
        return root;
    }

    /**
     * With a null parent, the root's layout_ attributes are dropped until the root is added to a
     * parent with its own params.
     */
    public static CheckoutOverviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckoutOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without attaching.
        // addView then attaches the root, which requires a non-null parent whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.checkout_order_overview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById looks only among rootView's descendants. A rootView that is not a
     * ViewGroup fails at the first lookup, ibBack.
     */
    public static CheckoutOverviewBinding bind(View rootView) {
        // Reassigned before each lookup, so missing always receives the id that was being sought
        // when the throw happens.
        int id;
        id = R.id.ibBack;
        ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
        if (ibBack == null) {
            // The first absent view ends bind; views further down the list are not checked.
            throw missing(rootView, id);
        }
        id = R.id.parcelTitle;
        TextView parcelTitle = ViewBindings.findChildViewById(rootView, id);
        if (parcelTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.descriptionInfo;
        TextView descriptionInfo = ViewBindings.findChildViewById(rootView, id);
        if (descriptionInfo == null) {
            throw missing(rootView, id);
        }
        id = R.id.quantityInfo;
        TextView quantityInfo = ViewBindings.findChildViewById(rootView, id);
        if (quantityInfo == null) {
            throw missing(rootView, id);
        }
        id = R.id.timeField;
        TextView timeField = ViewBindings.findChildViewById(rootView, id);
        if (timeField == null) {
            throw missing(rootView, id);
        }
        id = R.id.priceLabel;
        TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
        if (priceLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.nameTv;
        TextView nameTv = ViewBindings.findChildViewById(rootView, id);
        if (nameTv == null) {
            throw missing(rootView, id);
        }
        id = R.id.infoEditBtn;
        TextView infoEditBtn = ViewBindings.findChildViewById(rootView, id);
        if (infoEditBtn == null) {
            throw missing(rootView, id);
        }
        id = R.id.emailInfo;
        TextView emailInfo = ViewBindings.findChildViewById(rootView, id);
        if (emailInfo == null) {
            throw missing(rootView, id);
        }
        id = R.id.phoneIcon;
        ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
        if (phoneIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.phoneInfo;
        TextView phoneInfo = ViewBindings.findChildViewById(rootView, id);
        if (phoneInfo == null) {
            throw missing(rootView, id);
        }
        id = R.id.streetName;
        TextView streetName = ViewBindings.findChildViewById(rootView, id);
        if (streetName == null) {
            throw missing(rootView, id);
        }
        id = R.id.streetNameTwo;
        TextView streetNameTwo = ViewBindings.findChildViewById(rootView, id);
        if (streetNameTwo == null) {
            throw missing(rootView, id);
        }
        id = R.id.city;
        TextView city = ViewBindings.findChildViewById(rootView, id);
        if (city == null) {
            throw missing(rootView, id);
        }
        id = R.id.adressEditBtn;
        TextView adressEditBtn = ViewBindings.findChildViewById(rootView, id);
        if (adressEditBtn == null) {
            throw missing(rootView, id);
        }
        id = R.id.llPaymentMethods;
        LinearLayout llPaymentMethods = ViewBindings.findChildViewById(rootView, id);
        if (llPaymentMethods == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnBuy;
        Button btnBuy = ViewBindings.findChildViewById(rootView, id);
        if (btnBuy == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnPaymentOther;
        Button btnPaymentOther = ViewBindings.findChildViewById(rootView, id);
        if (btnPaymentOther == null) {
            throw missing(rootView, id);
        }
        // The cast to ScrollView comes after all eighteen lookups, so a wrong root type shows up
        // as ClassCastException only when every child exists.
        return new CheckoutOverviewBinding((ScrollView) rootView, ibBack, parcelTitle, descriptionInfo, quantityInfo, timeField, priceLabel, nameTv, infoEditBtn, emailInfo, phoneIcon, phoneInfo, streetName, streetNameTwo, city, adressEditBtn, llPaymentMethods, btnBuy, btnPaymentOther);
    }

    /**
     * Returns, not throws, a NullPointerException whose message ends in the id's package:id/name
     * form. getResourceName throws Resources.NotFoundException for an unknown id.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
