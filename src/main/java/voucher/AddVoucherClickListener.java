/*
 * Reads the voucher code from the input field whenever the callback receives the clicked view. If
 * the code is blank, it shows an invalid-voucher message on the activity. Otherwise it launches an
 * add-voucher coroutine on the activity, passing it the code.
 */
package voucher;

import android.view.View;
import android.widget.EditText;

import callback.ResultCallback;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;

import coroutines.CoroutineBuilders;
import app.input.GenericInputBinding;
import util.ViewUtils;

public final class AddVoucherClickListener implements ResultCallback {
    public final AddVoucherActivity activity;
    public final GenericInputBinding binding;

    public AddVoucherClickListener(AddVoucherActivity addVoucherActivity, GenericInputBinding genericInputBinding) {
        this.activity = addVoucherActivity;
        this.binding = genericInputBinding;
    }

    @Override // callback.ResultCallback
    public final void accept(Object obj) {
        String voucherCode;
        AddVoucherActivity addVoucherActivity = this.activity;
        GenericInputBinding genericInputBinding = this.binding;
        View view = (View) obj;
        int requestNone = AddVoucherActivity.REQUEST_NONE;
        // The text is copied into an immutable String at this point, so edits made after the tap
        // do not change what the coroutine receives.
        voucherCode = ((EditText) genericInputBinding.textField).getText().toString();
        if (ViewUtils.isBlank(voucherCode)) {
            addVoucherActivity.showMessage(R.string.voucher_add_error_invalid_voucher);
        } else {
            CoroutineBuilders.launch(addVoucherActivity, null, new AddVoucherCoroutine(addVoucherActivity, voucherCode, null), 3);
        }
    }
}
