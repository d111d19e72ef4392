/*
 * Inflates terms_bottom_sheet and collects its country text, TermsConsentView, continue button and
 * progress bar under a FrameLayout root. inflate is the only entry point because bind is private,
 * so this binding cannot wrap a view inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.activities.login.terms.TermsConsentView;

/** The third-party login's terms sheet (x4.TermsBottomSheet), layout terms_bottom_sheet. */
public final class OnboardingBinding {
    public final FrameLayout root;
    public final TextView etCountryText;
    public final TermsConsentView termsView;
    public final Button btnContinue;
    public final ProgressBar loading;

    private OnboardingBinding(FrameLayout root, TextView etCountryText, TermsConsentView termsView, Button btnContinue, ProgressBar loading) {
        this.root = root;
        this.etCountryText = etCountryText;
        this.termsView = termsView;
        this.btnContinue = btnContinue;
        this.loading = loading;
    }

    public static OnboardingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, so the binding is built the same way in both
        // cases. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.terms_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static OnboardingBinding bind(View rootView) {
        // The single id variable is reassigned before each lookup so that a failure reports the ID
        // being searched. Lookups run in declaration order, and the first missing view throws,
        // leaving the later ones unchecked.
        int id = R.id.etCountryText;
        TextView etCountryText = ViewBindings.findChildViewById(rootView, id);
        if (etCountryText == null) {
            throw missing(rootView, id);
        }
        id = R.id.termsView;
        TermsConsentView termsView = ViewBindings.findChildViewById(rootView, id);
        if (termsView == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnContinue;
        Button btnContinue = ViewBindings.findChildViewById(rootView, id);
        if (btnContinue == null) {
            throw missing(rootView, id);
        }
        id = R.id.loading;
        ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
        if (loading == null) {
            throw missing(rootView, id);
        }
        // The cast requires the layout's root to be a FrameLayout.
        return new OnboardingBinding((FrameLayout) rootView, etCountryText, termsView, btnContinue, loading);
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw missing(...) and the
     * compiler sees each branch end.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
