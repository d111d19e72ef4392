package prompt

import android.content.Context
import android.widget.EditText
import android.widget.TextView

/**
 * The phone-number prompt as DispatchRunnable kind 7 sees it: its title and input field, the
 * screen that owns it (for strings) and a context for the input method service.
 */
interface ViewModelHost {
    val binding: Views
    val owner: Context
    val context: Context

    /** The prompt's title and the field the number is typed into. */
    interface Views {
        val titleText: TextView
        val editText: EditText
    }
}
