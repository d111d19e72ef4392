package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import com.app.tgtg.R
import dagger.hilt.android.AndroidEntryPoint
import app.input.GenericInputBinding
import ui.ClickListener
import util.ExitDialog
import util.TextWatcherAdapter
import util.ViewUtils
import voucher.AddVoucherActivityBase
import voucher.AddVoucherClickListener

/**
 * Shows the Add Voucher screen
 */
@AndroidEntryPoint
class AddVoucherActivity : AddVoucherActivityBase() {

    lateinit var binding: GenericInputBinding

    var textWatcherAdded = false
    private val viewModel: AddVoucherViewModel by viewModels()

    /**
     * Sets required variables and UI
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericInputBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        
        // The "code" entry in saved state prefills the input; when it is absent the field starts
        // empty.
        val initialCode = viewModel.savedStateHandle.get<String>("code") ?: ""
        setupUI(initialCode)

        val window = window
        ViewUtils.setStatusBarColor(window, this, android.R.color.white)
        onContentReady()
    }

    /**
     * Override back pressed action to show exit dialog when back button is pressed
     */
    override fun onBackPressed() {
        // When this activity is alone in its task, back shows the exit dialog instead of the
        // default handling. Either way, the slide transition, keyboard hiding and finish() all
        // follow.
        if (isTaskRoot) {
            ExitDialog(this).show()
        } else {
            super.onBackPressed()
        }
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        ViewUtils.hideKeyboard(this)
        finish()
    }

    /**
     * Sets the UI details for addVoucher screen
     * Sets click action for clicking on continue button and back button
     * Sets the edit text with the hint
     */
    private fun setupUI(initialCode: String) {
        // toolbar
        binding.toolbar.title.setText(R.string.payment_methods_add_voucher_button)

        // edit text
        binding.textField.setText(initialCode)
        binding.textField.setHint(R.string.voucher_add_title)

        //description
        binding.description.setText(R.string.voucher_add_voucher_description)

        // plain text without suggestions
        binding.textField.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        // make the edit text focusable
        binding.textField.isFocusable = true
        binding.textField.isFocusableInTouchMode = true

        // set click action for continue button
        binding.continueButton.setOnClickListener(ClickListener(
            AddVoucherClickListener(
                this, binding
            )
        ))
        binding.toolbar.ivToolbarBack.setOnClickListener(ClickListener {
            onBackPressed()
        })
        // Only the Done action submits, through the continue button, so the keyboard and the
        // button run the same click handler. Returning false for other actions leaves their
        // default handling in place.
        binding.textField.setOnEditorActionListener { _, actionId, event ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    binding.continueButton.performClick()
                    true
                }
                else -> false
            }
        }
        // The flag makes setupUI register the watcher at most once per instance, so a second call
        // does not stack another listener on every edit.
        if (!textWatcherAdded) {
            textWatcherAdded = true
            binding.textField.addTextChangedListener(TextWatcherAdapter {
                //make error text hidden while text change
                binding.errorText.visibility = View.GONE
            })
        }
    }

    /**
     * The message stays visible until the next text change, when the watcher hides it again.
     */
    fun showMessage(messageTextId: Int) {
        binding.errorText.text = resources.getString(messageTextId)
        binding.errorText.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

        // focus the code input and show the keyboard after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // This runs 500 ms after every resume, so focus and the keyboard come back each time
            // the screen returns to the front.
            binding.textField.requestFocus()
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT is a request, and the input method may decline to show the keyboard.
            inputMethodManager.showSoftInput(binding.textField, InputMethodManager.SHOW_IMPLICIT)
        }, 500)
    }

    companion object {
        const val REQUEST_NONE = 0
    }
}
