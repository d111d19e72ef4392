package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.app.tgtg.R

/**
 * The offer of a voucher payment method that is not available yet. Arguments:
 * "paymentMethodName", "paymentMethodIcon" (an image URL), "enableVouchers" (items are left).
 * The hosting fragment, when it implements [Listener], hears how the offer was left.
 */
class FakeDoorPaymentDialog : DialogFragment() {

    interface Listener {
        /** The user went back without taking the voucher. */
        fun onBackWithoutVoucher()

        /** The offer closed. */
        fun onDialogClosed()
    }

    private val listener: Listener?
        get() = (parentFragment as? Listener) ?: (activity as? Listener)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val name = arguments?.getString("paymentMethodName")
        return AlertDialog.Builder(requireContext())
            .setTitle(name)
            .setMessage(R.string.checkout_fake_door_text)
            .setPositiveButton(android.R.string.ok) { _, _ -> listener?.onBackWithoutVoucher() }
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogClosed()
    }
}
