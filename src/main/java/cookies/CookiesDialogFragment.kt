package cookies

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.app.tgtg.R

/**
 * Asks the user to accept cookies: accepting runs [onFirstAction], declining [onSecondAction].
 * Opened from the app's start it cannot be dismissed without a choice.
 */
class CookiesDialogFragment(
    private val onSecondAction: (() -> Unit)? = null,
    private val onFirstAction: (() -> Unit)? = null
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the fragment manager (rotation, process restore), the dialog has lost the
        // actions its opener gave: it closes, and the opener asks again.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = !(arguments?.getBoolean("IS_FROM_APP_START") ?: false)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.cookies_dialog_title)
            .setMessage(R.string.cookies_dialog_message)
            .setPositiveButton(R.string.cookies_dialog_accept) { _, _ -> onFirstAction?.invoke() }
            .setNegativeButton(R.string.cookies_dialog_decline) { _, _ -> onSecondAction?.invoke() }
            .create()
    }
}
