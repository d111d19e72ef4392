package app.checkout.address

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A dialog with a title, a description and one button that closes it. Its arguments are string
 * resource ids: "title", "description" and, optionally, "button_text" (OK when unset).
 */
class ConfirmDialogFragment : DialogFragment() {

    companion object {
        /** The flag value used when the caller passes none. */
        const val DEFAULT_FLAG: Int = 0
    }

    /** Collects the arguments of one dialog; [build] makes the fragment. */
    class Builder {
        @JvmField
        val args = Bundle()

        fun setTitle(@StringRes title: Int): Builder {
            args.putInt("title", title)
            return this
        }

        fun setDescription(@StringRes description: Int): Builder {
            args.putInt("description", description)
            return this
        }

        fun build(): ConfirmDialogFragment = ConfirmDialogFragment().apply { arguments = Bundle(args) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val buttonText = args.getInt("button_text")
        val builder = AlertDialog.Builder(requireContext())
            .setPositiveButton(if (buttonText != 0) buttonText else android.R.string.ok) { _, _ -> dismiss() }
        val title = args.getInt("title")
        val description = args.getInt("description")
        if (title != 0) builder.setTitle(title)
        if (description != 0) builder.setMessage(description)
        return builder.create()
    }
}
