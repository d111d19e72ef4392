/*
 * Maps an already inflated checkout address form to typed fields. bind looks up each child view by
 * its resource id in a fixed order and returns an immutable holder whose public final fields point
 * at those views. No inflate method is offered, so the caller must inflate the layout itself and
 * pass the root in. Lookup stops at the first id that is not found, and bind then throws the
 * NullPointerException built by missing.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, because the constructor is private. Every field is final, so a
 * binding always refers to the views found when bind ran, not to any later view tree.
 */
public final class CheckoutAddressBinding {
    /**
     * The ScrollView passed to bind; every other field is a descendant found beneath it.
     */
    public final ScrollView root;
    public final ImageButton ibBack;
    public final TextInputLayout tilName;
    public final TextInputEditText etName;
    public final TextInputLayout tilEmail;
    public final TextInputEditText etEmail;
    public final TextInputLayout tilCountryCode;
    public final TextInputEditText etCountryCode;
    /**
     * Unlike etName, etEmail and etCountryCode, the fields etPhone, etAddressTwo and etCountry
     * have no TextInputLayout field of their own in this binding.
     */
    public final TextInputEditText etPhone;
    public final TextInputLayout tilAddress;
    public final TextInputEditText etAddressOne;
    public final TextView addressTwoLabelOptionalLabel;
    public final TextInputEditText etAddressTwo;
    public final TextInputLayout tilPostalCode;
    public final TextInputEditText etPostalCode;
    public final TextInputLayout tilCityName;
    public final TextInputEditText etCity;
    public final TextView optionalLabel;
    public final TextInputEditText etCountry;
    public final TextView countryError;
    public final Button btnContinue;

    /**
     * Only assigns. bind has already null-checked every argument except root, so no child field is
     * null after construction.
     */
    private CheckoutAddressBinding(ScrollView root, ImageButton ibBack, TextInputLayout tilName, TextInputEditText etName, TextInputLayout tilEmail, TextInputEditText etEmail, TextInputLayout tilCountryCode, TextInputEditText etCountryCode, TextInputEditText etPhone, TextInputLayout tilAddress, TextInputEditText etAddressOne, TextView addressTwoLabelOptionalLabel, TextInputEditText etAddressTwo, TextInputLayout tilPostalCode, TextInputEditText etPostalCode, TextInputLayout tilCityName, TextInputEditText etCity, TextView optionalLabel, TextInputEditText etCountry, TextView countryError, Button btnContinue) {
        this.root = root;
        this.ibBack = ibBack;
        this.tilName = tilName;
        this.etName = etName;
        this.tilEmail = tilEmail;
        this.etEmail = etEmail;
        this.tilCountryCode = tilCountryCode;
        this.etCountryCode = etCountryCode;
        this.etPhone = etPhone;
        this.tilAddress = tilAddress;
        this.etAddressOne = etAddressOne;
        this.addressTwoLabelOptionalLabel = addressTwoLabelOptionalLabel;
        this.etAddressTwo = etAddressTwo;
        this.tilPostalCode = tilPostalCode;
        this.etPostalCode = etPostalCode;
        this.tilCityName = tilCityName;
        this.etCity = etCity;
        this.optionalLabel = optionalLabel;
        this.etCountry = etCountry;
        this.countryError = countryError;
        this.btnContinue = btnContinue;
    }

    /**
     * rootView must be a ViewGroup whose subtree holds all twenty views looked up below, and must
     * itself be a ScrollView. ViewBindings.findChildViewById searches the children of rootView,
     * not rootView itself, so an id placed on the root counts as absent. A rootView that is not a
     * ViewGroup yields null at the first lookup, ibBack, and bind throws there.
     */
    public static CheckoutAddressBinding bind(View rootView) {
        // One variable is reused for every lookup, so at any throw it holds the id of the view
        // that was not found, and missing can name that view.
        int id = R.id.ibBack;
        ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
        if (ibBack == null) {
            // missing only builds the exception; this throw is what ends bind. Later ids are never
            // checked, so a layout lacking several views reports only the earliest one in this
            // order.
            throw missing(rootView, id);
        }
        id = R.id.tilName;
        TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
        if (tilName == null) {
            throw missing(rootView, id);
        }
        id = R.id.etName;
        TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
        if (etName == null) {
            throw missing(rootView, id);
        }
        id = R.id.tilEmail;
        TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
        if (tilEmail == null) {
            throw missing(rootView, id);
        }
        id = R.id.etEmail;
        TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
        if (etEmail == null) {
            throw missing(rootView, id);
        }
        id = R.id.tilCountryCode;
        TextInputLayout tilCountryCode = ViewBindings.findChildViewById(rootView, id);
        if (tilCountryCode == null) {
            throw missing(rootView, id);
        }
        id = R.id.etCountryCode;
        TextInputEditText etCountryCode = ViewBindings.findChildViewById(rootView, id);
        if (etCountryCode == null) {
            throw missing(rootView, id);
        }
        id = R.id.etPhone;
        TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
        if (etPhone == null) {
            throw missing(rootView, id);
        }
        id = R.id.tilAddress;
        TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
        if (tilAddress == null) {
            throw missing(rootView, id);
        }
        id = R.id.etAddressOne;
        TextInputEditText etAddressOne = ViewBindings.findChildViewById(rootView, id);
        if (etAddressOne == null) {
            throw missing(rootView, id);
        }
        id = R.id.addressTwoLabelOptionalLabel;
        TextView addressTwoLabelOptionalLabel = ViewBindings.findChildViewById(rootView, id);
        if (addressTwoLabelOptionalLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.etAddressTwo;
        TextInputEditText etAddressTwo = ViewBindings.findChildViewById(rootView, id);
        if (etAddressTwo == null) {
            throw missing(rootView, id);
        }
        id = R.id.tilPostalCode;
        TextInputLayout tilPostalCode = ViewBindings.findChildViewById(rootView, id);
        if (tilPostalCode == null) {
            throw missing(rootView, id);
        }
        id = R.id.etPostalCode;
        TextInputEditText etPostalCode = ViewBindings.findChildViewById(rootView, id);
        if (etPostalCode == null) {
            throw missing(rootView, id);
        }
        id = R.id.tilCityName;
        TextInputLayout tilCityName = ViewBindings.findChildViewById(rootView, id);
        if (tilCityName == null) {
            throw missing(rootView, id);
        }
        id = R.id.etCity;
        TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
        if (etCity == null) {
            throw missing(rootView, id);
        }
        id = R.id.optionalLabel;
        TextView optionalLabel = ViewBindings.findChildViewById(rootView, id);
        if (optionalLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.etCountry;
        TextInputEditText etCountry = ViewBindings.findChildViewById(rootView, id);
        if (etCountry == null) {
            throw missing(rootView, id);
        }
        id = R.id.countryError;
        TextView countryError = ViewBindings.findChildViewById(rootView, id);
        if (countryError == null) {
            throw missing(rootView, id);
        }
        // btnContinue is checked last. If it alone is absent, all nineteen earlier lookups succeed
        // and their results are dropped when the exception is thrown.
        id = R.id.btnContinue;
        Button btnContinue = ViewBindings.findChildViewById(rootView, id);
        if (btnContinue == null) {
            throw missing(rootView, id);
        }
        // The cast runs after all the lookups, so a root that is not a ScrollView fails with
        // ClassCastException only once every child has been found.
        return new CheckoutAddressBinding((ScrollView) rootView, ibBack, tilName, etName, tilEmail, etEmail, tilCountryCode, etCountryCode, etPhone, tilAddress, etAddressOne, addressTwoLabelOptionalLabel, etAddressTwo, tilPostalCode, etPostalCode, tilCityName, etCity, optionalLabel, etCountry, countryError, btnContinue);
    }

    /**
     * getResourceName turns the numeric id into its full package:id/name form, for example ending
     * in id/etName, so the message names the absent view. It throws Resources.NotFoundException
     * instead if rootView's resources do not know the id.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
