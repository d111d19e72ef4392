package app.checkout.address

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A checkout error shown as a dialog: the "title", "message" and optional "button_text" arguments
 * are string resource ids; the button (OK when "button_text" is unset) closes it.
 */
open class ErrorViewFragment : DialogFragment() {

    /** The arguments of one error view. */
    class Args(@StringRes val title: Int, @StringRes val message: Int) {
        val bundle: Bundle
            get() = Bundle().apply {
                putInt("title", title)
                putInt("message", message)
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val buttonText = args.getInt("button_text")
        val builder = AlertDialog.Builder(requireContext())
            .setPositiveButton(if (buttonText != 0) buttonText else android.R.string.ok) { _, _ -> dismiss() }
        val title = args.getInt("title")
        val message = args.getInt("message")
        if (title != 0) builder.setTitle(title)
        if (message != 0) builder.setMessage(message)
        return builder.create()
    }
}
