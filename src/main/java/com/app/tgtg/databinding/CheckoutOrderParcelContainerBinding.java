/*
 * Inflates or wraps the checkout_order_parcel_container layout and exposes its root and its
 * fragment_container child as typed FrameLayout fields. Both inflate overloads end in bind, which
 * looks the child up by id and throws the NullPointerException built by missing when it is absent.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBindings;
import com.app.tgtg.R;

/** View binding of R.layout.checkout_order_parcel_container (written by hand: no binding generator in this build). */
public final class CheckoutOrderParcelContainerBinding {
    public final FrameLayout root;
    public final FrameLayout fragment_container;

    private CheckoutOrderParcelContainerBinding(FrameLayout root, FrameLayout fragment_container) {
        this.root = root;
        this.fragment_container = fragment_container;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static CheckoutOrderParcelContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflating with false still lets a
     * non-null parent supply layout params, and the view is then added by hand.
     */
    public static CheckoutOrderParcelContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.checkout_order_parcel_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckoutOrderParcelContainerBinding bind(View rootView) {
        int id;
        id = R.id.fragment_container;
        FrameLayout fragment_container = ViewBindings.findChildViewById(rootView, id);
        if (fragment_container == null) {
            throw missing(rootView, id);
        }
        // The cast requires the layout's root to be a FrameLayout; binding any other view type
        // throws ClassCastException.
        return new CheckoutOrderParcelContainerBinding((FrameLayout) rootView, fragment_container);
    }

    /**
     * Turns the numeric id into its resource name, in the form package:id/entry, so the message
     * names the view that was not found.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
