/*
 * Binds the solbe_nia layout: an included toolbar, the item list, an empty-list text, a loading
 * view and an unlock-store button. inflate inflates with no parent and passes the root to the
 * private bind, so inflate is the only way in. bind finds the toolbar's root view by id and hands
 * it to the nested Toolbar binding, which looks up the back, title and edit views inside that
 * subtree. Any missing id ends in a NullPointerException built by missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

public final class SolbeNiaBinding {
    public final LinearLayout root;
    /**
     * A nested binding, not a View. Its root field is the toolbar view itself.
     */
    public final Toolbar toolbar;
    public final RecyclerView itemList;
    public final TextView noItems;
    public final TGTGLoadingView loadingView;
    public final Button btnUnlockStore;

    private SolbeNiaBinding(LinearLayout root, Toolbar toolbar, RecyclerView itemList, TextView noItems, TGTGLoadingView loadingView, Button btnUnlockStore) {
        this.root = root;
        this.toolbar = toolbar;
        this.itemList = itemList;
        this.noItems = noItems;
        this.loadingView = loadingView;
        this.btnUnlockStore = btnUnlockStore;
    }

    public static SolbeNiaBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the inflater drops the root's layout_ attributes and the
        // view is not attached. The caller adds binding.root where it is needed.
        return bind(inflater.inflate(R.layout.solbe_nia, null, false));
    }

    private static SolbeNiaBinding bind(View rootView) {
        int id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        // The toolbar is found first and bound on its own, so its three children are searched only
        // under the toolbar view.
        Toolbar toolbar = Toolbar.bind(toolbarView);
        id = R.id.itemList;
        RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
        if (itemList == null) {
            throw missing(rootView, id);
        }
        id = R.id.noItems;
        TextView noItems = ViewBindings.findChildViewById(rootView, id);
        if (noItems == null) {
            throw missing(rootView, id);
        }
        id = R.id.loadingView;
        TGTGLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnUnlockStore;
        Button btnUnlockStore = ViewBindings.findChildViewById(rootView, id);
        if (btnUnlockStore == null) {
            throw missing(rootView, id);
        }
        // rootView must be a LinearLayout, or this cast throws ClassCastException.
        return new SolbeNiaBinding((LinearLayout) rootView, toolbar, itemList, noItems, loadingView, btnUnlockStore);
    }

    public static final class Toolbar {
        public final LinearLayout root;
        public final ImageButton ivToolbarBack;
        public final TextView tvToolbarTitle;
        public final ImageView ivToolbarEdit;

        private Toolbar(LinearLayout root, ImageButton ivToolbarBack, TextView tvToolbarTitle, ImageView ivToolbarEdit) {
            this.root = root;
            this.ivToolbarBack = ivToolbarBack;
            this.tvToolbarTitle = tvToolbarTitle;
            this.ivToolbarEdit = ivToolbarEdit;
        }

        /**
         * Package-private and called only from the outer bind. rootView is the included toolbar's
         * root and must be a LinearLayout.
         */
        static Toolbar bind(View rootView) {
            int id = R.id.ivToolbarBack;
            ImageButton ivToolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarBack == null) {
                throw missing(rootView, id);
            }
            id = R.id.tvToolbarTitle;
            TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                throw missing(rootView, id);
            }
            id = R.id.ivToolbarEdit;
            ImageView ivToolbarEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarEdit == null) {
                throw missing(rootView, id);
            }
            return new Toolbar((LinearLayout) rootView, ivToolbarBack, tvToolbarTitle, ivToolbarEdit);
        }
    }

    /**
     * Used by both bind methods. The message carries the id's name in package:type/entry form.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
