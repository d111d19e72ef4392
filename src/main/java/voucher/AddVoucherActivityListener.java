/*
 * Injects the add-voucher activity on its first context-available callback; the owner's injected
 * flag makes any later callbacks return without doing anything.
 */
package voucher;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity;

public final class AddVoucherActivityListener implements OnContextAvailableListener {
    public final AddVoucherActivityBase owner;

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        AddVoucherActivityBase owner = this.owner;
        if (owner.injected) {
            return;
        }
        // The flag is set before injecting, so a callback that re-enters during injection returns
        // early.
        owner.injected = true;
        AddVoucherEntryPoint entryPoint = (AddVoucherEntryPoint) owner.generatedComponent();
        AddVoucherActivity activity = (AddVoucherActivity) owner;
        entryPoint.injectAddVoucherActivity();
    }

    public AddVoucherActivityListener(AddVoucherActivityBase owner) {
        this.owner = owner;
    }
}
