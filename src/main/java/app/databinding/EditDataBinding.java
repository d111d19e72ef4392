/*
 * Holds the edit_data_view views as final fields: a nested ToolBar, name, email and phone inputs,
 * the email status with its resend button, a country RadioGroup, a contact button, and an overlay
 * with a progress bar. inflate builds the tree and bind resolves every id with the generic find
 * helper. find returns the view typed by its call site, or throws when the id is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/** View binding of edit_data_view (the profile edit screen). */
public final class EditDataBinding {
    public final FrameLayout root;
    public final ToolBar toolBar;
    public final EditText firstNameField;
    public final EditText emailInput;
    public final TextView emailStatus;
    public final Button resendButton;
    public final LinearLayout phoneLayout;
    public final EditText phoneCountryCodeField;
    public final EditText phoneNumberField;
    public final RadioGroup countryList;
    public final Button contactUsButton;
    public final View overlay;
    public final ProgressBar progressView;

    /** The screen's top bar: back, title and the save action. */
    public static final class ToolBar {
        public final LinearLayout root;
        public final ImageButton backButton;
        public final TextView title;
        public final ImageButton ibAction;

        /**
         * Package-private and unchecked: it stores whatever views bind passes in, so the non-null
         * guarantee comes from find, not from this constructor.
         */
        ToolBar(LinearLayout root, ImageButton backButton, TextView title, ImageButton ibAction) {
            this.root = root;
            this.backButton = backButton;
            this.title = title;
            this.ibAction = ibAction;
        }
    }

    private EditDataBinding(FrameLayout root, ToolBar toolBar, EditText firstNameField, EditText emailInput,
            TextView emailStatus, Button resendButton, LinearLayout phoneLayout, EditText phoneCountryCodeField,
            EditText phoneNumberField, RadioGroup countryList, Button contactUsButton, View overlay,
            ProgressBar progressView) {
        this.root = root;
        this.toolBar = toolBar;
        this.firstNameField = firstNameField;
        this.emailInput = emailInput;
        this.emailStatus = emailStatus;
        this.resendButton = resendButton;
        this.phoneLayout = phoneLayout;
        this.phoneCountryCodeField = phoneCountryCodeField;
        this.phoneNumberField = phoneNumberField;
        this.countryList = countryList;
        this.contactUsButton = contactUsButton;
        this.overlay = overlay;
        this.progressView = progressView;
    }

    public static EditDataBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.edit_data_view, null, false));
    }

    public static EditDataBinding bind(View rootView) {
        // All four toolbar views are searched from rootView, not from within the toolBar subtree.
        // backButton, title and ibAction therefore resolve to the first match for each id anywhere
        // under the screen root.
        ToolBar toolBar = new ToolBar(find(rootView, R.id.toolBar), find(rootView, R.id.backButton),
                find(rootView, R.id.title), find(rootView, R.id.ibAction));
        // Arguments evaluate left to right, so ids are checked in this order and the first missing
        // one throws. A view whose class differs from its constructor parameter fails here with
        // ClassCastException, since find's T is erased and only checked at this call.
        return new EditDataBinding((FrameLayout) rootView, toolBar, find(rootView, R.id.firstNameField),
                find(rootView, R.id.emailInput), find(rootView, R.id.emailStatus), find(rootView, R.id.resendButton),
                find(rootView, R.id.phoneLayout), find(rootView, R.id.phoneCountryCodeField),
                find(rootView, R.id.phoneNumberField), find(rootView, R.id.countryList),
                find(rootView, R.id.contactUsButton), find(rootView, R.id.overlay), find(rootView, R.id.progressView));
    }

    /**
     * T is inferred from where the result is used. findChildViewById searches below rootView only,
     * so an id set on rootView itself is not found and throws.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
