/*
 * Shows a confirmation screen for one privacy action, either deleting the account or requesting
 * the user's data. The view model decides the mode from the ACTION value it finds in its saved
 * state, and bindContent fills the title, image, description and OK button from that choice. The
 * OK and Cancel buttons are handed to listener objects built around this activity, and showError
 * reports a failed action with a short generic toast.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.app.tgtg.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.PrivacyActionViewBinding
import app.itemview.ui.ClickListener
import app.listeners2.ClickDispatcher
import app.activities.HiltActivity

@AndroidEntryPoint
class PrivacyActionActivity : HiltActivity() {
    val viewModel: PrivacyActionViewModel by viewModels()
    lateinit var binding: PrivacyActionViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!intent.hasExtra("ACTION"))
            finish()

        val layoutInflater = layoutInflater
        binding = PrivacyActionViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Example: an ACTION of DELETE_ACCOUNT gives the delete texts with the warning button
        // background, while SEND_DATA, any other value or no value gives the data-request texts
        // with the main background.
        if (viewModel.isDeleteAccount()) {
            bindContent(
                R.string.privacy_delete_account_title,
                R.drawable.fig_air_balloon,
                R.string.privacy_delete_account_description,
                R.string.privacy_delete_account_positive_button,
                R.drawable.button_primary_warning_bg_states
            )
        } else {
            bindContent(
                R.string.privacy_request_data_title,
                R.drawable.orangeslice_lock,
                R.string.privacy_request_data_description,
                R.string.privacy_request_data_positive_button,
                R.drawable.button_primary_main_bg_states
            )
        }
        binding.apply {
            toolbar.backButton.setOnClickListener {
                onBackPressed()
            }
            btnOk.setOnClickListener(ClickListener(this@PrivacyActionActivity, 11))
            btnCancel.setOnClickListener(ClickDispatcher(this@PrivacyActionActivity, 8))
        }
        onContentReady()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(
            R.anim.slide_in_from_left_to_right,
            R.anim.slide_out_from_left_to_right
        )
        finish()
    }

    /**
     * Sets every visible text, the image and the OK background in one place, so the two modes
     * differ only in the arguments passed here; the Cancel label is the same for both.
     */
    private fun bindContent(
        @StringRes title: Int,
        @DrawableRes image: Int,
        @StringRes description: Int,
        @StringRes okButtonTitle: Int,
        @DrawableRes okButtonBg: Int,
    ) {
        binding.apply {
            tvTitle.setText(title)
            ivCover.setImageResource(image)
            tvDescription.setText(description)
            btnOk.setText(okButtonTitle)
            btnOk.background = ContextCompat.getDrawable(this@PrivacyActionActivity, okButtonBg)
            btnCancel.setText(R.string.privacy_delete_account_negative_button)
            // Cancel is shown only in delete mode, so the data-request screen offers a single
            // button.
            btnCancel.isVisible = viewModel.isDeleteAccount()
        }
    }

    fun showError(errorCode: Int) {
        Toast.makeText(this, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
    }
}
