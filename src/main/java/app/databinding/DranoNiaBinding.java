/*
 * Binds the drano_nia screen: a toolbar, a NestedScrollView, four Co2eSavedItemBinding rows, a
 * GenericErrorView and a nested BottomNav section. inflate creates the view tree and hands it to
 * the private bind, which resolves each id under the root. For the toolbar and BottomNav ids, bind
 * passes the found subview to a nested binder that resolves that section's own children beneath
 * it. The nested binders share the outer missing helper, so every lookup failure anywhere in the
 * tree ends in the same NullPointerException message naming the id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

public final class DranoNiaBinding {
    public final LinearLayout root;
    /**
     * Toolbar and BottomNav are the nested classes below; each holds the views found inside its
     * own subtree rather than a single raw view.
     */
    public final Toolbar toolbar;
    public final NestedScrollView cvDranoNiaContent;
    /**
     * The four rows share one binding type, but each is built from a different subview found under
     * its own id, so each row's binding starts from a different view.
     */
    public final Co2eSavedItemBinding savedElectricity;
    public final Co2eSavedItemBinding savedPhoneCharges;
    public final Co2eSavedItemBinding savedHotCoffee;
    public final Co2eSavedItemBinding savedHotShowering;
    public final GenericErrorView errorView;
    public final BottomNav bottomNav;

    private DranoNiaBinding(LinearLayout root, Toolbar toolbar, NestedScrollView cvDranoNiaContent, Co2eSavedItemBinding savedElectricity, Co2eSavedItemBinding savedPhoneCharges, Co2eSavedItemBinding savedHotCoffee, Co2eSavedItemBinding savedHotShowering, GenericErrorView errorView, BottomNav bottomNav) {
        this.root = root;
        this.toolbar = toolbar;
        this.cvDranoNiaContent = cvDranoNiaContent;
        this.savedElectricity = savedElectricity;
        this.savedPhoneCharges = savedPhoneCharges;
        this.savedHotCoffee = savedHotCoffee;
        this.savedHotShowering = savedHotShowering;
        this.errorView = errorView;
        this.bottomNav = bottomNav;
    }

    /**
     * Inflates with a null parent and no attach, so the root's layout_* attributes have no parent
     * to build LayoutParams from; whoever adds the root to a container supplies them. This is the
     * only route into bind, which is private.
     */
    public static DranoNiaBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.drano_nia, null, false));
    }

    /**
     * Resolves ids in a fixed order: toolbar, content, the four saved rows, error view, then
     * BottomNav. Nested binders run as soon as their subview is found, so a missing id inside the
     * toolbar throws before the content id is even checked.
     */
    private static DranoNiaBinding bind(View rootView) {
        int id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        // Toolbar.bind searches only below toolbarView, so ivToolbarBack, tvToolbarTitle and
        // ibAction must sit inside the toolbar subtree, not elsewhere on the screen.
        Toolbar toolbar = Toolbar.bind(toolbarView);
        id = R.id.cvDranoNiaContent;
        NestedScrollView cvDranoNiaContent = ViewBindings.findChildViewById(rootView, id);
        if (cvDranoNiaContent == null) {
            throw missing(rootView, id);
        }
        id = R.id.savedElectricity;
        View savedElectricityView = ViewBindings.findChildViewById(rootView, id);
        if (savedElectricityView == null) {
            throw missing(rootView, id);
        }
        Co2eSavedItemBinding savedElectricity = Co2eSavedItemBinding.bind(savedElectricityView);
        id = R.id.savedPhoneCharges;
        View savedPhoneChargesView = ViewBindings.findChildViewById(rootView, id);
        if (savedPhoneChargesView == null) {
            throw missing(rootView, id);
        }
        Co2eSavedItemBinding savedPhoneCharges = Co2eSavedItemBinding.bind(savedPhoneChargesView);
        id = R.id.savedHotCoffee;
        View savedHotCoffeeView = ViewBindings.findChildViewById(rootView, id);
        if (savedHotCoffeeView == null) {
            throw missing(rootView, id);
        }
        Co2eSavedItemBinding savedHotCoffee = Co2eSavedItemBinding.bind(savedHotCoffeeView);
        id = R.id.savedHotShowering;
        View savedHotShoweringView = ViewBindings.findChildViewById(rootView, id);
        if (savedHotShoweringView == null) {
            throw missing(rootView, id);
        }
        Co2eSavedItemBinding savedHotShowering = Co2eSavedItemBinding.bind(savedHotShoweringView);
        id = R.id.errorView;
        // findChildViewById is generic and performs no type check of its own. The assignment's
        // implicit cast therefore fails with ClassCastException if the view carrying this id is
        // not a GenericErrorView.
        GenericErrorView errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottomNav;
        View bottomNavView = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavView == null) {
            throw missing(rootView, id);
        }
        BottomNav bottomNav = BottomNav.bind(bottomNavView);
        // The LinearLayout cast runs after every lookup, so a root of another type raises
        // ClassCastException rather than the missing-view exception.
        return new DranoNiaBinding((LinearLayout) rootView, toolbar, cvDranoNiaContent, savedElectricity, savedPhoneCharges, savedHotCoffee, savedHotShowering, errorView, bottomNav);
    }

    /**
     * Holds the three toolbar controls. Its constructor is private, so instances come only from
     * bind, which the outer bind calls with the toolbar subview.
     */
    public static final class Toolbar {
        public final LinearLayout root;
        public final ImageButton ivToolbarBack;
        public final TextView tvToolbarTitle;
        public final ImageButton ibAction;

        private Toolbar(LinearLayout root, ImageButton ivToolbarBack, TextView tvToolbarTitle, ImageButton ibAction) {
            this.root = root;
            this.ivToolbarBack = ivToolbarBack;
            this.tvToolbarTitle = tvToolbarTitle;
            this.ibAction = ibAction;
        }

        /**
         * Same lookup-then-throw pattern as the outer bind, but rooted at the toolbar view. That
         * view is cast to LinearLayout only after its three children resolve.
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
            id = R.id.ibAction;
            ImageButton ibAction = ViewBindings.findChildViewById(rootView, id);
            if (ibAction == null) {
                throw missing(rootView, id);
            }
            return new Toolbar((LinearLayout) rootView, ivToolbarBack, tvToolbarTitle, ibAction);
        }
    }

    /**
     * Holds an icon and two text views; like Toolbar, it is built only by its bind. That bind
     * searches below the subview the outer bind found under R.id.bottomNav.
     */
    public static final class BottomNav {
        public final LinearLayout root;
        public final ImageView dranoNiaTopIcon;
        public final TextView dranoNiaTotalText;
        public final TextView dranoNiaTotalValue;

        private BottomNav(LinearLayout root, ImageView dranoNiaTopIcon, TextView dranoNiaTotalText, TextView dranoNiaTotalValue) {
            this.root = root;
            this.dranoNiaTopIcon = dranoNiaTopIcon;
            this.dranoNiaTotalText = dranoNiaTotalText;
            this.dranoNiaTotalValue = dranoNiaTotalValue;
        }

        static BottomNav bind(View rootView) {
            int id = R.id.dranoNiaTopIcon;
            ImageView dranoNiaTopIcon = ViewBindings.findChildViewById(rootView, id);
            if (dranoNiaTopIcon == null) {
                throw missing(rootView, id);
            }
            id = R.id.dranoNiaTotalText;
            TextView dranoNiaTotalText = ViewBindings.findChildViewById(rootView, id);
            if (dranoNiaTotalText == null) {
                throw missing(rootView, id);
            }
            id = R.id.dranoNiaTotalValue;
            TextView dranoNiaTotalValue = ViewBindings.findChildViewById(rootView, id);
            if (dranoNiaTotalValue == null) {
                throw missing(rootView, id);
            }
            return new BottomNav((LinearLayout) rootView, dranoNiaTopIcon, dranoNiaTotalText, dranoNiaTotalValue);
        }
    }

    /**
     * Static and package-private, so the nested Toolbar and BottomNav binders call it unqualified.
     * The message carries the id's resource name in package:type/name form.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
