/*
 * Builds a bottom sheet dialog that asks for a card's security code. The caller supplies the pay
 * button's label and the card label used in the prompt. The pay button stays disabled until the
 * field holds at least three characters, and paying passes the raw field text to the listener. The
 * back arrow, the cancel button and the key listener report a cancel instead. Each button calls
 * the listener first and then dismisses the sheet.
 */
package app.checkout.address

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.navigation.AppHelpers
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CvcBottomSheet(
    context: Context,
    cardLabel: String,
    buttonTextPart: String,
    listener: CvcSheetListener
) : BottomSheetDialog(context, 0) {

    interface CvcSheetListener {
        fun onPaymentConfirmed(cvc: String)
        fun onCancelled()
    }

    init {
        val view = View.inflate(context, R.layout.cvc_bottom_sheet, null)
        setContentView(view)
        // The sheet is the parent of the content view, and that parent exists only after
        // setContentView, so this has to come after the call above.
        var sheet = view.parent as View
        var behavior = BottomSheetBehavior.from(sheet)
        behavior.setState(3)
        behavior.addBottomSheetCallback(Presenter(this))
        findViewById<Button>(R.id.btnPay)!!.text = buttonTextPart

        val label = findViewById<TextView>(R.id.cvcHelperText)
        val template = context.getString(R.string.checkout_card_one_click_security_code_prompt)
        // The card label fills the template's placeholder. For example, "Enter code for %s" with
        // "Visa 1234" becomes "Enter code for Visa 1234".
        val formatted = String.format(template, cardLabel)
        label!!.text = formatted

        findViewById<EditText>(R.id.cvcInputField)!!.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(edit: Editable?) {}
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val payBtn = findViewById<Button>(R.id.btnPay)
                    // Length alone decides: "12" keeps pay disabled, while "123" or anything
                    // longer enables it. Nothing here checks that the characters are digits.
                    payBtn!!.isEnabled = !text.isNullOrEmpty() && text.length >= 3
                }
            }
        )

        AppHelpers.setOnClickAction(findViewById<ImageView>(R.id.btnBackArrow)!!) {
            listener.onCancelled()
            dismiss()
        }

        AppHelpers.setOnClickAction(findViewById<Button>(R.id.btnCancel)!!) {
            listener.onCancelled()
            dismiss()
        }

        AppHelpers.setOnClickAction(findViewById<Button>(R.id.btnPay)!!) {
            // The text is read when the button is clicked, so the listener gets exactly what
            // passed the length check, untrimmed.
            val input = findViewById<EditText>(R.id.cvcInputField)!!.text.toString()
            listener.onPaymentConfirmed(input)
            dismiss()
        }

        setOnKeyListener(CvcKeyListener(listener, this))
    }
}
