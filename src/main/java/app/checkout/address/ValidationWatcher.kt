/*
 * A text watcher that validates a checkout address field after each edit. With validateOnChange
 * set, it runs the fragment's email check and ignores the layout and input it holds. Otherwise it
 * validates that layout and input pair.
 */
package app.checkout.address

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.app.tgtg.customview.ManufactureAddressFragment as CheckoutAddressFragment

class ValidationWatcher(
    private val validateOnChange: Boolean,
    private val callback: CheckoutAddressFragment,
    private val layout: TextInputLayout,
    private val input: TextInputEditText
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Runs once per edit, after the text has changed, so validation always sees the new value.
     */
    override fun afterTextChanged(editable: Editable) {
        if (validateOnChange) {
            callback.validateEmail()
        } else {
            callback.validateField(layout, input)
        }
    }
}
