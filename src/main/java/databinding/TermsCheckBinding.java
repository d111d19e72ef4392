/*
 * Binds an already inflated layout holding two checkbox and text pairs: cbTerms with tvTerms, and
 * cbMailConsent with tvMailConsent. There is no inflate; the caller supplies the LinearLayout
 * root, and bind checks all four IDs before building the binding.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class TermsCheckBinding {
    public final LinearLayout root;
    public final CheckBox cbTerms;
    public final TextView tvTerms;
    public final CheckBox cbMailConsent;
    public final TextView tvMailConsent;

    private TermsCheckBinding(LinearLayout root, CheckBox cbTerms, TextView tvTerms, CheckBox cbMailConsent, TextView tvMailConsent) {
        this.root = root;
        this.cbTerms = cbTerms;
        this.tvTerms = tvTerms;
        this.cbMailConsent = cbMailConsent;
        this.tvMailConsent = tvMailConsent;
    }

    /**
     * Lookups run in field order and stop at the first absent ID. A layout without tvMailConsent,
     * for example, throws after three passed checks with a message ending in id/tvMailConsent.
     */
    public static TermsCheckBinding bind(View rootView) {
        int id = R.id.cbTerms;
        CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
        if (cbTerms == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvTerms;
        TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
        if (tvTerms == null) {
            throw missing(rootView, id);
        }
        id = R.id.cbMailConsent;
        CheckBox cbMailConsent = ViewBindings.findChildViewById(rootView, id);
        if (cbMailConsent == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvMailConsent;
        TextView tvMailConsent = ViewBindings.findChildViewById(rootView, id);
        if (tvMailConsent == null) {
            throw missing(rootView, id);
        }
        // The cast requires a LinearLayout root and throws ClassCastException otherwise.
        return new TermsCheckBinding((LinearLayout) rootView, cbTerms, tvTerms, cbMailConsent, tvMailConsent);
    }

    /**
     * Builds the exception for bind to throw; getResourceName turns the int ID into its readable
     * name.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
