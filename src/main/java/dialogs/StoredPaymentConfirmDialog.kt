/*
 * Asks the user to confirm a stored-method payment in an alert. Only the pay button calls
 * onConfirm; cancel has no listener, so it just closes the dialog.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.R

/**
 * Asks to confirm paying [price] with the saved method [methodName]; [onConfirm] runs on yes.
 */
class StoredPaymentConfirmDialog(
    private val context: Context,
    private val methodName: String?,
    private val price: String,
    private val onConfirm: () -> Unit,
) {
    fun show() {
        // Each show() builds a fresh dialog, and a null methodName goes into the text as an empty
        // string.
        AlertDialog.Builder(context)
            .setTitle(R.string.checkout_stored_payment_confirm_title)
            .setMessage(context.getString(R.string.checkout_stored_payment_confirm_text, price, methodName.orEmpty()))
            .setPositiveButton(R.string.checkout_stored_payment_confirm_pay) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
