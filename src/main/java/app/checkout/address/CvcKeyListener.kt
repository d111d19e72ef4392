package app.checkout.address

import android.content.DialogInterface
import android.view.KeyEvent

/** Back on the CVC sheet cancels the payment and closes the sheet. */
class CvcKeyListener(
    private val listener: CvcBottomSheet.CvcSheetListener,
    private val dialog: DialogInterface,
) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) return false
        listener.onCancelled()
        dialog.dismiss()
        return true
    }
}
