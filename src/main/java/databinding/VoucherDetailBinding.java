/*
 * Inflates the voucher detail layout and binds its children into public final fields: a nested
 * toolbar binding, one image, eight text views and one button. inflate() hands the new root to
 * bind(), which looks each child up by id in a fixed order. It throws the exception from missing()
 * at the first id that is absent, so a binding never holds a null view. The root itself is cast to
 * LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

import app.toolbar.ToolbarBinding;

public final class VoucherDetailBinding {
    public final LinearLayout root;
    /**
     * A binding of the included toolbar, not a view; the toolbar's own views are reached through
     * it.
     */
    public final ToolbarBinding toolbar;
    public final ImageView ivImage;
    public final TextView tvVoucherTitle;
    public final TextView tvStatusBanner;
    public final TextView tvDescription;
    public final TextView tvMealCount;
    public final TextView tvMaxPrice;
    public final TextView tvValidDate;
    public final TextView tvViewAdditionalDetails;
    public final TextView tvTermsLink;
    public final Button btnUseVoucher;

    private VoucherDetailBinding(LinearLayout root, ToolbarBinding toolbar, ImageView ivImage, TextView tvVoucherTitle, TextView tvStatusBanner, TextView tvDescription, TextView tvMealCount, TextView tvMaxPrice, TextView tvValidDate, TextView tvViewAdditionalDetails, TextView tvTermsLink, Button btnUseVoucher) {
        this.root = root;
        this.toolbar = toolbar;
        this.ivImage = ivImage;
        this.tvVoucherTitle = tvVoucherTitle;
        this.tvStatusBanner = tvStatusBanner;
        this.tvDescription = tvDescription;
        this.tvMealCount = tvMealCount;
        this.tvMaxPrice = tvMaxPrice;
        this.tvValidDate = tvValidDate;
        this.tvViewAdditionalDetails = tvViewAdditionalDetails;
        this.tvTermsLink = tvTermsLink;
        this.btnUseVoucher = btnUseVoucher;
    }

    public static VoucherDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent the view comes back unattached, and its root layout_ attributes
        // produce no LayoutParams; the caller attaches it to a window or parent.
        return bind(inflater.inflate(R.layout.voucher_detail, null, false));
    }

    /**
     * One id variable is reassigned before each lookup, so whichever check fails passes missing()
     * the id it just searched for.
     */
    private static VoucherDetailBinding bind(View rootView) {
        int id = R.id.toolbar;
        // The toolbar is found as a plain View because the next step wraps it with
        // ToolbarBinding.bind() rather than using it directly.
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            // missing() only builds the exception; the throw here is what stops the lookups.
            throw missing(rootView, id);
        }
        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
        id = R.id.ivImage;
        ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
        if (ivImage == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvVoucherTitle;
        TextView tvVoucherTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvVoucherTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvStatusBanner;
        TextView tvStatusBanner = ViewBindings.findChildViewById(rootView, id);
        if (tvStatusBanner == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvDescription;
        TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
        if (tvDescription == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvMealCount;
        TextView tvMealCount = ViewBindings.findChildViewById(rootView, id);
        if (tvMealCount == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvMaxPrice;
        TextView tvMaxPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvMaxPrice == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvValidDate;
        TextView tvValidDate = ViewBindings.findChildViewById(rootView, id);
        if (tvValidDate == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvViewAdditionalDetails;
        TextView tvViewAdditionalDetails = ViewBindings.findChildViewById(rootView, id);
        if (tvViewAdditionalDetails == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvTermsLink;
        TextView tvTermsLink = ViewBindings.findChildViewById(rootView, id);
        if (tvTermsLink == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnUseVoucher;
        Button btnUseVoucher = ViewBindings.findChildViewById(rootView, id);
        if (btnUseVoucher == null) {
            throw missing(rootView, id);
        }
        // Reached only after every check has passed, so none of these arguments is null.
        return new VoucherDetailBinding((LinearLayout) rootView, toolbar, ivImage, tvVoucherTitle, tvStatusBanner, tvDescription, tvMealCount, tvMaxPrice, tvValidDate, tvViewAdditionalDetails, tvTermsLink, btnUseVoucher);
    }

    /**
     * getResourceName turns the int id into its package:type/entry name, so a missing tvMaxPrice
     * is reported as id/tvMaxPrice rather than as a number.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
