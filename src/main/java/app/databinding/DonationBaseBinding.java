/*
 * Abstract data-binding base for the donation card, exposing its button, root ConstraintLayout and
 * title. inflate builds a concrete DonationBinding from R.layout.discover_donation_view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class DonationBaseBinding extends ViewDataBinding {
    public static final int layoutId;
    public final Button donationBtn;
    public final ConstraintLayout root;
    public final TextView donationTitle;

    static {
        layoutId = 0;
    }

    public DonationBaseBinding(Object obj, View view, Button button, ConstraintLayout constraintLayout, TextView textView) {
        // The 0 is the local observable field count, so nothing here is observed.
        super(obj, view, 0);
        this.donationBtn = button;
        this.root = constraintLayout;
        this.donationTitle = textView;
    }

    /** Inflates the row's layout and binds it; attached to root when attachToRoot is set. */
    public static DonationBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With false the inflater only borrows root's layout params. The view is added by hand
        // afterwards, so root must be non-null when attachToRoot is true.
        View view = inflater.inflate(R.layout.discover_donation_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new DonationBinding(null, view);
    }
}
