/*
 * Gives typed access to the card checkout sheet's views, including a card form and payment views
 * from the Adyen and Braintree libraries. inflate creates the view tree, optionally adds it to a
 * parent, then hands the root to bind. bind finds each of seventeen children by id in a fixed
 * order and builds an immutable holder. Every view is required, so the first id not found ends
 * binding with the NullPointerException that missing builds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import com.adyen.checkout.bcmc.BcmcView;
import com.adyen.checkout.blik.BlikView;
import com.adyen.checkout.ideal.IdealSpinnerView;
import com.adyen.checkout.mbway.MBWayView;
import com.app.tgtg.R;
import com.braintreepayments.cardform.view.CardForm;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of R.layout.card_checkout_sheet (written by hand: no binding generator in this build). */
public final class CheckoutBinding {
    /**
     * The LinearLayout handed to bind, or created by inflate; getRoot returns it.
     */
    public final LinearLayout root;
    public final LinearLayout paymentMethodLayout;
    public final ImageView ivClose;
    public final TextView tvPaymentTitle;
    public final TextView tvPaymentPrice;
    public final LinearLayout contentLayout;
    public final FrameLayout cardContainer;
    public final TextInputLayout textInputLayoutPostalCode;
    public final TextInputEditText zipcodeInput;
    /**
     * braintreeCardForm, idealView, blikView, mbWayView and bcmcView are all required by bind. The
     * inflated tree must therefore contain every one of them, whichever one the caller actually
     * uses.
     */
    public final CardForm braintreeCardForm;
    public final IdealSpinnerView idealView;
    public final BlikView blikView;
    public final MBWayView mbWayView;
    public final BcmcView bcmcView;
    public final LinearLayout saveCardLayout;
    public final CheckBox saveCardCheckbox;
    public final TextView maxAmountText;
    public final Button btnPay;

    /**
     * Private, so bindings come only from bind and inflate. bind has null-checked every argument
     * except root.
     */
    private CheckoutBinding(LinearLayout root, LinearLayout paymentMethodLayout, ImageView ivClose, TextView tvPaymentTitle, TextView tvPaymentPrice, LinearLayout contentLayout, FrameLayout cardContainer, TextInputLayout textInputLayoutPostalCode, TextInputEditText zipcodeInput, CardForm braintreeCardForm, IdealSpinnerView idealView, BlikView blikView, MBWayView mbWayView, BcmcView bcmcView, LinearLayout saveCardLayout, CheckBox saveCardCheckbox, TextView maxAmountText, Button btnPay) {
        this.root = root;
        this.paymentMethodLayout = paymentMethodLayout;
        this.ivClose = ivClose;
        this.tvPaymentTitle = tvPaymentTitle;
        this.tvPaymentPrice = tvPaymentPrice;
        this.contentLayout = contentLayout;
        this.cardContainer = cardContainer;
        this.textInputLayoutPostalCode = textInputLayoutPostalCode;
        this.zipcodeInput = zipcodeInput;
        this.braintreeCardForm = braintreeCardForm;
        this.idealView = idealView;
        this.blikView = blikView;
        this.mbWayView = mbWayView;
        this.bcmcView = bcmcView;
        this.saveCardLayout = saveCardLayout;
        this.saveCardCheckbox = saveCardCheckbox;
        this.maxAmountText = maxAmountText;
        this.btnPay = btnPay;
    }

    /**
     * Returns the same root on each call. Adding it to a window or parent is up to the caller,
     * unless inflate was asked to attach it.
     */
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent, so LayoutInflater drops the root's layout_ attributes from the XML.
     * The view gets layout params only when it is later added to a parent.
     */
    public static CheckoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params for the root;
        // attaching is done by addView below. When attachToParent is true, parent must not be
        // null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.card_checkout_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if bind throws, the inflated root has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Lookups use ViewBindings.findChildViewById, which searches only below rootView. A rootView
     * that is not a ViewGroup yields null at the first id, paymentMethodLayout, and bind throws
     * there.
     */
    public static CheckoutBinding bind(View rootView) {
        // Declared once and reassigned before each lookup, so at a throw it holds the id being
        // sought, which missing turns into a resource name.
        int id;
        id = R.id.paymentMethodLayout;
        LinearLayout paymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
        if (paymentMethodLayout == null) {
            // The throw ends bind early. Only the first absent view in this order is reported, and
            // the views already found are dropped.
            throw missing(rootView, id);
        }
        id = R.id.ivClose;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvPaymentTitle;
        TextView tvPaymentTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvPaymentTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvPaymentPrice;
        TextView tvPaymentPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPaymentPrice == null) {
            throw missing(rootView, id);
        }
        id = R.id.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.cardContainer;
        FrameLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
        if (cardContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.textInputLayoutPostalCode;
        TextInputLayout textInputLayoutPostalCode = ViewBindings.findChildViewById(rootView, id);
        if (textInputLayoutPostalCode == null) {
            throw missing(rootView, id);
        }
        id = R.id.zipcodeInput;
        TextInputEditText zipcodeInput = ViewBindings.findChildViewById(rootView, id);
        if (zipcodeInput == null) {
            throw missing(rootView, id);
        }
        id = R.id.braintreeCardForm;
        CardForm braintreeCardForm = ViewBindings.findChildViewById(rootView, id);
        if (braintreeCardForm == null) {
            throw missing(rootView, id);
        }
        id = R.id.idealView;
        IdealSpinnerView idealView = ViewBindings.findChildViewById(rootView, id);
        if (idealView == null) {
            throw missing(rootView, id);
        }
        id = R.id.blikView;
        BlikView blikView = ViewBindings.findChildViewById(rootView, id);
        if (blikView == null) {
            throw missing(rootView, id);
        }
        id = R.id.mbWayView;
        MBWayView mbWayView = ViewBindings.findChildViewById(rootView, id);
        if (mbWayView == null) {
            throw missing(rootView, id);
        }
        id = R.id.bcmcView;
        BcmcView bcmcView = ViewBindings.findChildViewById(rootView, id);
        if (bcmcView == null) {
            throw missing(rootView, id);
        }
        id = R.id.saveCardLayout;
        LinearLayout saveCardLayout = ViewBindings.findChildViewById(rootView, id);
        if (saveCardLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.saveCardCheckbox;
        CheckBox saveCardCheckbox = ViewBindings.findChildViewById(rootView, id);
        if (saveCardCheckbox == null) {
            throw missing(rootView, id);
        }
        id = R.id.maxAmountText;
        TextView maxAmountText = ViewBindings.findChildViewById(rootView, id);
        if (maxAmountText == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnPay;
        Button btnPay = ViewBindings.findChildViewById(rootView, id);
        if (btnPay == null) {
            throw missing(rootView, id);
        }
        // The cast comes only after all seventeen children are found. A root that is not a
        // LinearLayout therefore fails with ClassCastException after the id checks, never before
        // them.
        return new CheckoutBinding((LinearLayout) rootView, paymentMethodLayout, ivClose, tvPaymentTitle, tvPaymentPrice, contentLayout, cardContainer, textInputLayoutPostalCode, zipcodeInput, braintreeCardForm, idealView, blikView, mbWayView, bcmcView, saveCardLayout, saveCardCheckbox, maxAmountText, btnPay);
    }

    /**
     * Returns rather than throws; each caller throws the result. getResourceName yields a name in
     * package:id/name form, such as one ending in id/btnPay. It throws Resources.NotFoundException
     * if rootView's resources do not know the id.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
