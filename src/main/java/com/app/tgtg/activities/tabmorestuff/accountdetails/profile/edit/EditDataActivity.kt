/*
 * Shows and saves one profile field: onCreate asks the view model which field to edit, reveals
 * only that field's views and points the toolbar action at that field's save. The name and phone
 * saves send the change to the server, show the overlay through setLoading while they run, and
 * leave through onBackPressed once they succeed. The email branch works through the view model's
 * status and state LiveData, which drive showEmailStatus and onEmailChange. The country branch
 * starts a coroutine that fills the list asynchronously.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import app.locationpicker.ui.MultiTargetConsumer
import app.checkout.address.ConfirmPopupBuilder
import app.databinding.EditDataBinding
import app.db.dao.UserSession
import app.profile.EmailChangeState
import app.profile.EmailStatusState
import app.profile.data.ProfileField
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country
import kotlinx.coroutines.launch
import o6.LoadCountriesCoroutine
import o6.OpenContactUsAction
import o6.ResendEmailClickHandler
import o6.SubmitEmailChangeAction
import util.ViewUtils

/**
 * Edits one profile entry, the one passed as the "DATA" extra (a ProfileField): the phone number
 * the email address and the name can be changed; the country is shown as stored.
 */
class EditDataActivity : BaseActivity() {

    val viewModel: EditDataViewModel by viewModels()

    lateinit var binding: EditDataBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewUtils.setStatusBarColor(window, this, android.R.color.white)
        binding.toolBar.backButton.setOnClickListener { onBackPressed() }

        // The session's user is read once, so the name field starts with the name stored when the
        // screen opens; a null name shows as an empty field.
        val user = UserSession.instance.currentUserData()
        when (viewModel.getSavedData()) {
            ProfileField.NAME -> {
                binding.toolBar.title.setText(R.string.edit_data_name_hint)
                binding.firstNameField.visibility = View.VISIBLE
                binding.firstNameField.setText(user.name.orEmpty())
                // The save action shows once the name differs from the stored one (MultiTargetConsumer's edit mode).
                binding.firstNameField.doAfterTextChanged { MultiTargetConsumer(binding, this, 2).accept(it) }
                binding.toolBar.ibAction.setOnClickListener { saveName() }
            }
            ProfileField.EMAIL -> {
                binding.toolBar.title.setText(R.string.edit_data_email_hint)
                binding.emailInput.visibility = View.VISIBLE
                // Unlike the name branch, the email action is visible from the start.
                binding.toolBar.ibAction.visibility = View.VISIBLE
                binding.toolBar.ibAction.setOnClickListener { SubmitEmailChangeAction(this).invoke() }
                binding.resendButton.setOnClickListener { ResendEmailClickHandler(this).invoke(it) }
                binding.contactUsButton.setOnClickListener { OpenContactUsAction(this).invoke() }
                // Both observers are registered before refreshUserData(1), so the status and state
                // that this refresh produces reach showEmailStatus and onEmailChange.
                viewModel.status.observe(this) { showEmailStatus(it) }
                viewModel.state.observe(this) { onEmailChange(it) }
                viewModel.refreshUserData(1)
            }
            ProfileField.PHONE -> {
                binding.toolBar.title.setText(R.string.edit_data_phone_number_hint)
                binding.phoneLayout.visibility = View.VISIBLE
                // Null values from the view model show as empty fields rather than the text
                // "null".
                binding.phoneCountryCodeField.setText(viewModel.getPhoneCountryCode2().orEmpty())
                binding.phoneNumberField.setText(viewModel.getPhoneNumber2().orEmpty())
                binding.toolBar.ibAction.visibility = View.VISIBLE
                binding.toolBar.ibAction.setOnClickListener { savePhone() }
            }
            ProfileField.COUNTRY -> {
                // This branch sets no title and no toolbar action, so the list can only be viewed.
                binding.countryList.visibility = View.VISIBLE
                launch { LoadCountriesCoroutine(this@EditDataActivity, binding).invoke() }
            }
            // With no field to edit, nothing is shown and the screen closes at once, without the
            // slide animation that onBackPressed adds.
            null -> finish()
        }
    }

    /** Fills the country list and checks the user's country; the list is read only. */
    fun showCountries(countries: ArrayList<Country>, selectedIso: String?) {
        // Only the progress view is hidden here; the overlay is left as it is.
        stopLoading()
        // Clearing the group first means a second call replaces the rows instead of adding
        // duplicates.
        binding.countryList.removeAllViews()
        for (country in countries) {
            val button = RadioButton(this)
            // countryList.check selects by view id, so each button needs its own generated id
            // before it can be checked.
            button.id = View.generateViewId()
            // A country with no display name shows its iso code instead.
            button.text = country.displayName ?: country.iso
            button.isEnabled = false
            binding.countryList.addView(button)
            // The match ignores case, so an iso of "dk" checks the row when selectedIso is "DK".
            // If several rows match, the last one stays checked.
            if (country.iso.equals(selectedIso, ignoreCase = true)) binding.countryList.check(button.id)
        }
    }

    /** Shows the address and, while a verification is pending, the status line and resend button. */
    private fun showEmailStatus(state: EmailStatusState) {
        // The address is filled only into an empty field, so later status updates never overwrite
        // what the user has typed.
        if (binding.emailInput.text.isEmpty()) setEmail(state.response.current_email.orEmpty())
        when (state.response.status) {
            "VERIFY_EMAIL_CHANGE" -> {
                // The pending address is placed into the message text, and a null pending address
                // shows as empty.
                binding.emailStatus.text = getString(R.string.edit_data_email_pending, state.response.pending_email.orEmpty())
                binding.emailStatus.visibility = View.VISIBLE
                binding.resendButton.visibility = View.VISIBLE
            }
            "VERIFY_CURRENT_EMAIL" -> {
                binding.emailStatus.setText(R.string.edit_data_email_unverified)
                binding.emailStatus.visibility = View.VISIBLE
                binding.resendButton.visibility = View.VISIBLE
            }
            else -> {
                // Any other status, including a null one, hides both the status line and the
                // resend button.
                binding.emailStatus.visibility = View.GONE
                binding.resendButton.visibility = View.GONE
            }
        }
    }

    /** A sent change reloads the status; a refused one offers the contact form. */
    private fun onEmailChange(state: EmailChangeState) {
        // The loading overlay is cleared whether the change succeeded or failed.
        setLoading(false)
        if (state.success) {
            // The refreshed status reaches showEmailStatus through the status observer, which
            // updates the pending line.
            viewModel.refreshUserData(2)
        } else {
            Toast.makeText(this, R.string.email_something_wrong_dialog_description, Toast.LENGTH_LONG).show()
            // Once shown, the contact button stays visible for the rest of the screen's life.
            binding.contactUsButton.visibility = View.VISIBLE
        }
    }

    /** Sends the typed name; the stored user changes only when the server takes it. */
    private fun saveName() {
        // The whole stored user object is sent, with only its name replaced by the typed text.
        val changed = viewModel.userStore.getUserData().copy(name = binding.firstNameField.text.toString())
        setLoading(true)
        launch {
            try {
                // The object the server returns is what gets stored, not the local copy; if the
                // call throws, nothing is stored.
                viewModel.userStore.saveUserData(viewModel.userRepository.updateUserData(changed))
                setLoading(false)
                onBackPressed()
            } catch (e: Exception) {
                setLoading(false)
                // On failure the screen stays open with the typed name, so the user can try again.
                Toast.makeText(this@EditDataActivity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun savePhone() {
        // The typed values go into the view model before updateProfile runs.
        viewModel.setPhoneCountryCode2(binding.phoneCountryCodeField.text.toString())
        viewModel.setPhoneNumber2(binding.phoneNumberField.text.toString())
        setLoading(true)
        launch {
            try {
                viewModel.updateProfile()
                setLoading(false)
                onBackPressed()
            } catch (e: Exception) {
                setLoading(false)
                Toast.makeText(this@EditDataActivity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun setEmail(email: String) {
        binding.emailInput.setText(email)
    }

    /** Tells the user that the current address still needs verifying (email status observer, TaggedObserver case 12). */
    fun showVerificationNotice() {
        // Only a title, a description and a positive button text are set on the popup.
        ConfirmPopupBuilder(this).apply {
            setTitle(R.string.profile_verify_email_popup_title)
            setDescription(R.string.profile_verify_email_popup_description)
            setPositiveText(R.string.profile_verify_email_popup_btn_text)
        }.show()
    }

    fun startLoading() {
        // Only the progress view changes here; unlike setLoading, the overlay is left untouched.
        binding.progressView.visibility = View.VISIBLE
    }

    fun stopLoading() {
        binding.progressView.visibility = View.GONE
    }

    /** Shows the progress over a touch-blocking overlay, or hides both. */
    fun setLoading(loading: Boolean) {
        // Setting both views from the same flag keeps them shown or hidden together.
        binding.overlay.visibility = if (loading) View.VISIBLE else View.GONE
        binding.progressView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onBackPressed() {
        // The back button and both successful saves close through here, so each of them gets the
        // slide-out animation.
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    companion object {
        /** The flag value used when the caller passes none. */
        const val DEFAULT_FLAG: Int = 0

        /** Request code of the edit screen. */
        const val REQUEST_EDIT: Int = 1
    }
}
