/*
 * Looks up one Button and three TextViews under a given root view and keeps them in final fields
 * that callers read directly. bind is the only path that checks the views: it resolves each id in
 * turn and stops at the first one it cannot find. In that case it throws a NullPointerException,
 * built by missing, that names the id's resource. The public constructor stores whatever it is
 * given, without checks.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class ButtonTextViews {
    public final Button actionButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;

    public ButtonTextViews(Button button, TextView textView, TextView textView2, TextView textView3) {
        this.actionButton = button;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.priceView = textView3;
    }

    /**
     * Lookups run in field order. id is reassigned before each one, so the exception always
     * reports the view that failed, and later views are not searched.
     */
    public static ButtonTextViews bind(View rootView) {
        int id = R.id.actionButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.titleView;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw missing(rootView, id);
        }
        id = R.id.subtitleView;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw missing(rootView, id);
        }
        id = R.id.priceView;
        TextView priceView = ViewBindings.findChildViewById(rootView, id);
        if (priceView == null) {
            throw missing(rootView, id);
        }
        return new ButtonTextViews(actionButton, titleView, subtitleView, priceView);
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw missing(...).
     * getResourceName turns the int id into its full resource name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
