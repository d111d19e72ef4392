/*
 * Inflates the email_access layout with no parent and resolves six required views: a back button,
 * the e-mail input with its error text, a mail consent checkbox, the sign-up button and a progress
 * bar. bind looks them up in that order and throws a NullPointerException naming the first missing
 * id; the root must be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class EmailAccessBinding {
    public final LinearLayout root;
    public final ImageButton btnBack;
    public final EditText emailInput;
    public final TextView emailError;
    public final CheckBox cbMailConsent;
    public final Button btnSignup;
    public final ProgressBar loading;

    private EmailAccessBinding(LinearLayout root, ImageButton btnBack, EditText emailInput, TextView emailError, CheckBox cbMailConsent, Button btnSignup, ProgressBar loading) {
        this.root = root;
        this.btnBack = btnBack;
        this.emailInput = emailInput;
        this.emailError = emailError;
        this.cbMailConsent = cbMailConsent;
        this.btnSignup = btnSignup;
        this.loading = loading;
    }

    public static EmailAccessBinding inflate(LayoutInflater inflater) {
        // Nothing is attached; the caller receives a detached root to place itself.
        return bind(inflater.inflate(R.layout.email_access, null, false));
    }

    private static EmailAccessBinding bind(View rootView) {
        int id = R.id.btnBack;
        // The first absent id stops binding; for example, without btnBack, the input and all later
        // ids are never searched and the message names btnBack.
        ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            throw missing(rootView, id);
        }
        id = R.id.emailInput;
        EditText emailInput = ViewBindings.findChildViewById(rootView, id);
        if (emailInput == null) {
            throw missing(rootView, id);
        }
        id = R.id.emailError;
        TextView emailError = ViewBindings.findChildViewById(rootView, id);
        if (emailError == null) {
            throw missing(rootView, id);
        }
        id = R.id.cbMailConsent;
        CheckBox cbMailConsent = ViewBindings.findChildViewById(rootView, id);
        if (cbMailConsent == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnSignup;
        Button btnSignup = ViewBindings.findChildViewById(rootView, id);
        if (btnSignup == null) {
            throw missing(rootView, id);
        }
        id = R.id.loading;
        ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
            throw missing(rootView, id);
        }
        // Every argument is non-null here because each failed lookup has already thrown.
        return new EmailAccessBinding((LinearLayout) rootView, btnBack, emailInput, emailError, cbMailConsent, btnSignup, loading);
    }

    /**
     * Returns the exception for the caller to throw, which keeps the throw at each lookup site;
     * the message carries the full resource name from getResourceName.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
