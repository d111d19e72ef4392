package dialogs

import android.app.Activity
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * A message with one button over [activity]. [onPositiveClick] runs when the button is tapped;
 * with [closeOnAction] the dialog closes then; [cancelable] lets back and outside taps close it.
 */
class MessageDialog(private val activity: Activity) {
    @StringRes
    private var message: Int = 0

    @StringRes
    private var positiveText: Int = android.R.string.ok

    var cancelable: Boolean = true
    var closeOnAction: Boolean = true

    /** The view the dialog belongs to; the dialog is not shown once it is detached. */
    var anchorView: View? = null
    var onPositiveClick: (() -> Unit)? = null

    fun setMessage(@StringRes message: Int) {
        this.message = message
    }

    fun setPositiveButtonText(@StringRes text: Int) {
        positiveText = text
    }

    fun show() {
        if (activity.isFinishing || anchorView?.isAttachedToWindow == false) return
        val dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText, null)
            .create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                onPositiveClick?.invoke()
                if (closeOnAction) dialog.dismiss()
            }
        }
        dialog.show()
    }
}
