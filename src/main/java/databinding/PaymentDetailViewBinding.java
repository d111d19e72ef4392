/*
 * Inflates payment_detail_view and collects its twelve required children, from the back toolbar to
 * the loading view, into one binding. inflate is the only public entry. The private bind looks
 * each ID up in a fixed order, hands the toolbar subtree to ToolbarBackBinding, and builds the
 * object only after every lookup has succeeded. A layout missing any ID therefore fails at inflate
 * time with a NullPointerException naming that ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

import app.toolbar.ToolbarBackBinding;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so none is
 * null on a returned instance.
 */
public final class PaymentDetailViewBinding {
    public final LinearLayout root;
    public final ToolbarBackBinding toolbar;
    public final NestedScrollView scrollView;
    public final RecyclerView rvPaymentMethods;
    public final TextView tvAddCardLabel;
    public final LinearLayout expiredLayout;
    public final RecyclerView rvExpiredPaymentMethods;
    public final ConstraintLayout clOtherMethods;
    public final LinearLayout llAcceptedPaymentTypes;
    public final RecyclerView rvActiveVouchers;
    public final ConstraintLayout clAddVoucher;
    public final TextView tvAddVoucherLabel;
    public final TGTGLoadingView loadingAnimation;

    /**
     * Arguments are positional, and several share a type: three RecyclerViews, two
     * ConstraintLayouts, two TextViews and two LinearLayouts besides root. A swapped pair would
     * still compile, so keep this order in step with the call at the end of bind.
     */
    private PaymentDetailViewBinding(LinearLayout root, ToolbarBackBinding toolbar, NestedScrollView scrollView, RecyclerView rvPaymentMethods, TextView tvAddCardLabel, LinearLayout expiredLayout, RecyclerView rvExpiredPaymentMethods, ConstraintLayout clOtherMethods, LinearLayout llAcceptedPaymentTypes, RecyclerView rvActiveVouchers, ConstraintLayout clAddVoucher, TextView tvAddVoucherLabel, TGTGLoadingView loadingAnimation) {
        this.root = root;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.rvPaymentMethods = rvPaymentMethods;
        this.tvAddCardLabel = tvAddCardLabel;
        this.expiredLayout = expiredLayout;
        this.rvExpiredPaymentMethods = rvExpiredPaymentMethods;
        this.clOtherMethods = clOtherMethods;
        this.llAcceptedPaymentTypes = llAcceptedPaymentTypes;
        this.rvActiveVouchers = rvActiveVouchers;
        this.clAddVoucher = clAddVoucher;
        this.tvAddVoucherLabel = tvAddVoucherLabel;
        this.loadingAnimation = loadingAnimation;
    }

    public static PaymentDetailViewBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout_ attributes are ignored and attaching
        // is left to the caller.
        return bind(inflater.inflate(R.layout.payment_detail_view, null, false));
    }

    private static PaymentDetailViewBinding bind(View rootView) {
        // The id variable is reassigned before each lookup so that missing() reports the ID that
        // just failed. For example, an absent rvActiveVouchers gives a message ending in
        // id/rvActiveVouchers, and the lookups after it never run.
        int id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        // The toolbar is found as a plain View and its children are bound by ToolbarBackBinding,
        // so this class holds that nested binding rather than the view.
        ToolbarBackBinding toolbar = ToolbarBackBinding.bind(toolbarView);
        id = R.id.scrollView;
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw missing(rootView, id);
        }
        id = R.id.rvPaymentMethods;
        RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
        if (rvPaymentMethods == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvAddCardLabel;
        TextView tvAddCardLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvAddCardLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.expiredLayout;
        LinearLayout expiredLayout = ViewBindings.findChildViewById(rootView, id);
        if (expiredLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.rvExpiredPaymentMethods;
        RecyclerView rvExpiredPaymentMethods = ViewBindings.findChildViewById(rootView, id);
        if (rvExpiredPaymentMethods == null) {
            throw missing(rootView, id);
        }
        id = R.id.clOtherMethods;
        ConstraintLayout clOtherMethods = ViewBindings.findChildViewById(rootView, id);
        if (clOtherMethods == null) {
            throw missing(rootView, id);
        }
        id = R.id.llAcceptedPaymentTypes;
        LinearLayout llAcceptedPaymentTypes = ViewBindings.findChildViewById(rootView, id);
        if (llAcceptedPaymentTypes == null) {
            throw missing(rootView, id);
        }
        id = R.id.rvActiveVouchers;
        RecyclerView rvActiveVouchers = ViewBindings.findChildViewById(rootView, id);
        if (rvActiveVouchers == null) {
            throw missing(rootView, id);
        }
        id = R.id.clAddVoucher;
        ConstraintLayout clAddVoucher = ViewBindings.findChildViewById(rootView, id);
        if (clAddVoucher == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvAddVoucherLabel;
        TextView tvAddVoucherLabel = ViewBindings.findChildViewById(rootView, id);
        if (tvAddVoucherLabel == null) {
            throw missing(rootView, id);
        }
        id = R.id.loadingAnimation;
        TGTGLoadingView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
        if (loadingAnimation == null) {
            throw missing(rootView, id);
        }
        // The cast requires the layout root to be a LinearLayout; any other root throws
        // ClassCastException even after all twelve lookups have passed.
        return new PaymentDetailViewBinding((LinearLayout) rootView, toolbar, scrollView, rvPaymentMethods, tvAddCardLabel, expiredLayout, rvExpiredPaymentMethods, clOtherMethods, llAcceptedPaymentTypes, rvActiveVouchers, clAddVoucher, tvAddVoucherLabel, loadingAnimation);
    }

    /**
     * Builds the exception without throwing it; each caller throws it, so the null branch ends
     * there. getResourceName turns the int ID into its package:type/name form for the message.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
