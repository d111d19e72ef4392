package util

import android.text.Editable
import android.text.TextWatcher

/** Text watcher that runs [onChange] with the new text after each change. */
class TextWatcherAdapter(private val onChange: (Editable?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onChange(s)
    }
}
