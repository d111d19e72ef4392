/*
 * Binds the login activity layout: a FrameLayout root with a background image and Google, Facebook
 * and email buttons. inflate hands the inflated root to bind, which resolves every child by id and
 * throws on the first absent one before the private constructor runs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class ActivityLoginBinding {
    public final FrameLayout root;
    public final ImageView ivFruitBackground;
    public final Button btnGoogle;
    public final Button btnFacebook;
    public final Button btnEmail;

    private ActivityLoginBinding(FrameLayout root, ImageView ivFruitBackground, Button btnGoogle, Button btnFacebook, Button btnEmail) {
        this.root = root;
        this.ivFruitBackground = ivFruitBackground;
        this.btnGoogle = btnGoogle;
        this.btnFacebook = btnFacebook;
        this.btnEmail = btnEmail;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        // The view is inflated without a parent and not attached, so the caller must add root to a
        // window or view.
        return bind(inflater.inflate(R.layout.activity_login, null, false));
    }

    private static ActivityLoginBinding bind(View rootView) {
        // Lookups run top to bottom, so when several views are absent only the first one,
        // ivFruitBackground, is reported.
        int id = R.id.ivFruitBackground;
        ImageView ivFruitBackground = ViewBindings.findChildViewById(rootView, id);
        if (ivFruitBackground == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnGoogle;
        Button btnGoogle = ViewBindings.findChildViewById(rootView, id);
        if (btnGoogle == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnFacebook;
        Button btnFacebook = ViewBindings.findChildViewById(rootView, id);
        if (btnFacebook == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnEmail;
        Button btnEmail = ViewBindings.findChildViewById(rootView, id);
        if (btnEmail == null) {
            throw missing(rootView, id);
        }
        // The unchecked cast requires the layout root to be a FrameLayout.
        return new ActivityLoginBinding((FrameLayout) rootView, ivFruitBackground, btnGoogle, btnFacebook, btnEmail);
    }

    /**
     * Returns a NullPointerException naming the missing id's resource, so bind can throw it.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
