/*
 * Takes a hidden-store code and shows the outcome. A blank code is rejected on the screen without
 * any request; any other code goes to the view model's unlock. The loading LiveData disables the
 * continue button while a request runs, and the three-valued result decides whether the screen
 * closes or shows one of two error messages.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.activity.viewModels
import app.input.GenericInputBinding
import base.BaseActivity
import com.app.tgtg.R
import util.ViewUtils

/**
 * Enter the code of a hidden store. Finishes with RESULT_OK when the store is unlocked; the
 * hidden-stores screen reloads its list on return.
 */
class UnlockHiddenStoreActivity : BaseActivity() {

    val viewModel: UnlockHiddenStoreViewModel by viewModels()

    lateinit var binding: GenericInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GenericInputBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        ViewUtils.setStatusBarColor(window, this, android.R.color.white)

        binding.toolbar.title.setText(R.string.hidden_stores_toolbar_title)
        binding.textField.setHint(R.string.unlock_hidden_store_code_hint)
        // With suggestions turned off, the keyboard does not autocorrect or suggest words while
        // the code is typed.
        binding.textField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.description.setText(R.string.unlock_hidden_store_description)
        binding.errorText.visibility = View.GONE
        binding.toolbar.ivToolbarBack.setOnClickListener { onBackPressed() }
        binding.continueButton.setOnClickListener {
            val code = binding.textField.text.toString()
            // A code such as "   " fails here and shows the same message as a code the server
            // refuses.
            if (code.isBlank()) {
                binding.errorText.setText(R.string.unlock_hidden_store_invalid_code)
                binding.errorText.visibility = View.VISIBLE
            } else {
                binding.errorText.visibility = View.GONE
                viewModel.unlock(code)
            }
        }

        // A null loading value counts as not loading, so the button stays enabled.
        viewModel.isLoading.observe(this) { binding.continueButton.isEnabled = it != true }
        viewModel.unlockResult.observe(this) { unlocked ->
            when (unlocked) {
                true -> {
                    // The result has to be set before onBackPressed finishes the activity, or the
                    // caller would not receive RESULT_OK.
                    setResult(RESULT_OK)
                    onBackPressed()
                }
                false -> {
                    binding.errorText.setText(R.string.unlock_hidden_store_invalid_code)
                    binding.errorText.visibility = View.VISIBLE
                }
                // Null means the request failed rather than being refused, so a connection message
                // is shown instead.
                null -> {
                    binding.errorText.setText(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
                    binding.errorText.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The keyboard is hidden on every close, including after a successful unlock.
        ViewUtils.hideKeyboard(this)
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }
}
