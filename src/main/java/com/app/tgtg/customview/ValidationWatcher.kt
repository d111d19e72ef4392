package com.app.tgtg.customview

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Checks an address field again whenever its text changes: the email rule for the email field,
 * the non-empty rule for the others.
 */
class ValidationWatcher(
    private val isEmail: Boolean,
    private val fragment: ManufactureAddressFragment,
    private val layout: TextInputLayout,
    private val editText: TextInputEditText,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (isEmail) fragment.validateEmail() else fragment.validateField(layout, editText)
    }
}
