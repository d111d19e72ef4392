package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * An alert with a title, a text and OK. The arguments: "title" and "message" (string resource
 * ids), "message_text" (a text that replaces "message"), "drawable" (an icon resource id).
 */
class AlertPopup : DialogFragment() {

    /** Collects the arguments of one alert. */
    class Builder {
        val bundle = Bundle()

        fun setTitle(@StringRes title: Int) {
            bundle.putInt("title", title)
        }

        fun setDescription(@StringRes description: Int) {
            bundle.putInt("message", description)
        }

        fun build(): AlertPopup = AlertPopup().apply { arguments = Bundle(bundle) }

        fun show(fragmentManager: FragmentManager) {
            build().show(fragmentManager, "alert_popup")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
        args.getInt("title").takeIf { it != 0 }?.let { builder.setTitle(it) }
        val text = args.getString("message_text")
        if (text != null) {
            builder.setMessage(text)
        } else {
            args.getInt("message").takeIf { it != 0 }?.let { builder.setMessage(it) }
        }
        args.getInt("drawable").takeIf { it != 0 }?.let { builder.setIcon(it) }
        return builder.create()
    }
}
