/*
 * Inflates terms_access and binds its btnBack, etCountryText, termsView, btnSignup and
 * progressView children. inflate is the only public entry, and bind looks each ID up in order and
 * throws at the first one that is absent. A returned binding therefore holds all five children and
 * a LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.activities.login.terms.TermsConsentView;

public final class TermsAccessBinding {
    public final LinearLayout root;
    public final ImageButton btnBack;
    public final TextView etCountryText;
    public final TermsConsentView termsView;
    public final Button btnSignup;
    public final ProgressBar progressView;

    private TermsAccessBinding(LinearLayout root, ImageButton btnBack, TextView etCountryText, TermsConsentView termsView, Button btnSignup, ProgressBar progressView) {
        this.root = root;
        this.btnBack = btnBack;
        this.etCountryText = etCountryText;
        this.termsView = termsView;
        this.btnSignup = btnSignup;
        this.progressView = progressView;
    }

    public static TermsAccessBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied and the tree is not
        // attached.
        return bind(inflater.inflate(R.layout.terms_access, null, false));
    }

    private static TermsAccessBinding bind(View rootView) {
        // The id variable is reassigned before each lookup so missing() names the ID that failed.
        // For example, a layout with no btnSignup passes three checks and then throws with a
        // message ending in id/btnSignup.
        int id = R.id.btnBack;
        ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            throw missing(rootView, id);
        }
        id = R.id.etCountryText;
        TextView etCountryText = ViewBindings.findChildViewById(rootView, id);
        if (etCountryText == null) {
            throw missing(rootView, id);
        }
        id = R.id.termsView;
        TermsConsentView termsView = ViewBindings.findChildViewById(rootView, id);
        if (termsView == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnSignup;
        Button btnSignup = ViewBindings.findChildViewById(rootView, id);
        if (btnSignup == null) {
            throw missing(rootView, id);
        }
        id = R.id.progressView;
        ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
        if (progressView == null) {
            throw missing(rootView, id);
        }
        // The root cast runs last, so a non-LinearLayout root throws ClassCastException only after
        // all five lookups have succeeded.
        return new TermsAccessBinding((LinearLayout) rootView, btnBack, etCountryText, termsView, btnSignup, progressView);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
