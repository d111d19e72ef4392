/*
 * Collects and validates a checkout delivery address for an item, prefilling the form from the
 * fragment arguments, a cached address and the signed-in user's data. onViewCreated reads the
 * "item" argument, fills the fields in a fixed order of precedence, wires the back and continue
 * buttons and sends a "Prefilled" analytics event. On Continue, validateField and validateEmail
 * mark each field and attach ValidationWatcher text watchers only on the first press, guarded by
 * listenersAttached, which onDestroyView resets. A valid form becomes a UserAddress handed to the
 * parent fragment, while an invalid one reports the names of the failing fields to analytics.
 */
package com.app.tgtg.customview

import android.os.Bundle
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import analytics.Analytics
import analytics.AnalyticsEvent
import app.databinding.CheckoutAddressBinding
import app.db.dao.UserSession
import logging.AppLogger
import app.navigation.AppHelpers
import app.settings.AppSettings2
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class ManufactureAddressFragment : Fragment() {

    private var item: Item? = null

    /**
     * Callbacks go to the parent fragment, and every call site casts parentFragment to this type,
     * so a parent that does not implement it causes a ClassCastException.
     */
    interface AddressDetailsListener {
        fun onBackClicked()
        fun onAddressConfirmed(address: UserAddress)
        fun onError()
    }

    /**
     * Evaluated once, when the fragment instance is constructed, so a re-created view still uses
     * the user data captured at that point.
     */
    private val userData: UserData = UserSession.currentUserData()
    private var isLoaded = false
    /**
     * Becomes true after the first Continue press, so the validate methods add their text watchers
     * only once. It is reset in onDestroyView because a new view has new EditTexts.
     */
    private var listenersAttached = false

    companion object {
        const val DEFAULT_VALUE = 0
    }


    private val cache = LinkedHashMap<Any, Any>()

    /**
     * Assigned in onCreateView, and any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CheckoutAddressBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.checkout_address_view, container, false)

        binding = CheckoutAddressBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an item the fragment reports onError and stops, leaving the form empty and the
        // buttons unwired.
        item = requireArguments().getParcelable("item")

        if (item == null) {
            (parentFragment as AddressDetailsListener).onError()
            return
        }

        // A Locale with an empty language and the store's ISO country code yields the country's
        // localized display name, for example "DE" shows as "Germany" in an English locale. The
        // non-null assertions throw if the address, pickupCountry or isoCode is missing.
        val countryName = Locale("", item!!.store.storeLocation.address?.pickupCountry?.isoCode!!).displayCountry

        binding.addressTwoLabelOptionalLabel.text =
            getString(R.string.mnu_checkout_address_optional_label_format).format(
                getString(R.string.mnu_checkout_address_optional_label)
            )
        binding.optionalLabel.text = getString(R.string.mnu_checkout_address_optional_label_format).format(
            getString(R.string.mnu_checkout_address_optional_label)
        )

        val prefixTextView = binding.tilCountryCode.prefixTextView
        // The prefix view is stretched to full height and centered so its text lines up vertically
        // with the typed country code.
        prefixTextView.updateLayoutParams { height = ViewGroup.LayoutParams.MATCH_PARENT }
        binding.tilCountryCode.prefixTextView.gravity = Gravity.CENTER

        var prefilled = false
        // When an address was passed in, its values win over the cached ones. Otherwise the cached
        // address wins over the user profile.
        if (arguments != null && requireArguments().containsKey("userAddress")) {
            val userAddress = requireArguments().getParcelable<UserAddress>("userAddress")
            val cachedAddress = AppSettings2.cachedAddress() ?: UserAddress()

            AppLogger.debug("Args | Address -> $userAddress | Cache -> $cachedAddress")

            // For name and phone, a null or empty argument value falls back to the cache. The
            // later fields use ?:, so only null falls back and an empty string from the argument
            // is kept.
            val retrievedPhone: String? = if (userAddress?.phone.isNullOrEmpty()) {
                cachedAddress.phone
            } else {
                userAddress!!.phone
            }

            val retrievedName: String? = if (userAddress?.name.isNullOrEmpty()) {
                cachedAddress.name
            } else {
                userAddress!!.name
            }

            binding.etName.setText(retrievedName)
            binding.etPhone.setText(retrievedPhone)
            // The country code is overwritten in rising priority: settings suggestion, then user
            // profile, then cache, then argument, with each non-empty value replacing the last.
            // For example, suggestion "+1", profile "+44", empty cache and argument "+33" give
            // "+33".
            binding.etCountryCode.hint = UserSession.settings().phoneCountryCodeSuggestion
            binding.etCountryCode.setText(UserSession.settings().phoneCountryCodeSuggestion)
            if (userData.phoneCountryCode != null && userData.phoneCountryCode!!.length > 0) {
                binding.etCountryCode.setText(userData.phoneCountryCode)
            }
            if (!cachedAddress.phoneCountryCode.isNullOrEmpty()) {
                binding.etCountryCode.setText(cachedAddress.phoneCountryCode)
            }
            if (userAddress != null && !userAddress.phoneCountryCode.isNullOrEmpty()) {
                binding.etCountryCode.setText(userAddress.phoneCountryCode)
            }
            binding.etEmail.setText(userAddress?.email ?: cachedAddress.email)
            binding.etAddressOne.setText(userAddress?.address1 ?: cachedAddress.address1)
            binding.etAddressTwo.setText(userAddress?.address2 ?: cachedAddress.address2)
            binding.etPostalCode.setText(userAddress?.postalCode ?: cachedAddress.postalCode)
            binding.etCity.setText(userAddress?.city ?: cachedAddress.city)

            // Only an address1 from the argument marks the form as prefilled, even when the cache
            // supplied one.
            if (userAddress?.address1 != null) {
                prefilled = true
            }

        } else {
            val cachedAddress = AppSettings2.cachedAddress() ?: UserAddress()
            // Profile values fill a field only where the cached field is null.
            binding.etName.setText(cachedAddress.name ?: userData.name)
            binding.etPhone.setText(cachedAddress.phone ?: userData.phoneNumber)
            binding.etCountryCode.hint = UserSession.settings().phoneCountryCodeSuggestion
            binding.etCountryCode.setText(UserSession.settings().phoneCountryCodeSuggestion)
            if (userData.phoneCountryCode != null && userData.phoneCountryCode!!.isNotEmpty()) {
                binding.etCountryCode.setText(userData.phoneCountryCode)
            }
            if (!cachedAddress.phoneCountryCode.isNullOrEmpty()) {
                binding.etCountryCode.setText(cachedAddress.phoneCountryCode)
            }
            binding.etEmail.setText(cachedAddress.email ?: userData.email)
            binding.etAddressOne.setText(cachedAddress.address1)
            binding.etAddressTwo.setText(cachedAddress.address2)
            binding.etPostalCode.setText(cachedAddress.postalCode)
            binding.etCity.setText(cachedAddress.city)
            prefilled = cachedAddress.address1 != null
        }

        AppHelpers.setOnClickAction(binding.ibBack) { _ ->
            (parentFragment as AddressDetailsListener).onBackClicked()
        }

        // Each validation result is stored in its own val before they are combined, so all five
        // run and every invalid field shows its error at once instead of stopping at the first
        // failure.
        AppHelpers.setOnClickAction(binding.btnContinue) { _ ->
            val nameValid = validateField(binding.tilName, binding.etName)
            val emailValid = validateEmail()
            val postalCodeValid = validateField(binding.tilPostalCode, binding.etPostalCode)
            val cityValid = validateField(binding.tilCityName, binding.etCity)
            val streetValid = validateField(binding.tilAddress, binding.etAddressOne)
            // Set after the validate calls, so this first press is the one that attaches the
            // watchers.
            listenersAttached = true
            if (nameValid && emailValid && postalCodeValid && cityValid && streetValid) {
                // The country code comes from the store's location, not from user input.
                val address = UserAddress(
                    binding.etName.text.toString(),
                    binding.etEmail.text.toString(),
                    address1 = binding.etAddressOne.text.toString(),
                    postalCode = binding.etPostalCode.text.toString(),
                    city = binding.etCity.text.toString(),
                    countryCode = item!!.store.storeLocation.address?.pickupCountry?.isoCode!!
                )
                // Phone and phone country code are added only together, when the phone is
                // non-empty. A country code typed without a phone number is dropped.
                if (binding.etPhone.text != null && binding.etPhone.text.toString().length > 0) {
                    address.phone = binding.etPhone.text.toString()
                    address.phoneCountryCode = binding.etCountryCode.text.toString()
                }
                if (binding.etAddressTwo.text != null && binding.etAddressTwo.text.toString().length > 0) {
                    address.address2 = binding.etAddressTwo.text.toString()
                }

                (parentFragment as AddressDetailsListener).onAddressConfirmed(address)
            } else {

                // Field names are collected in validation order. For example, a missing city and
                // street send ["City", "Address"] as the "Missing" payload.
                val errorFields = ArrayList<String>()
                if (!nameValid) {
                    errorFields.add("Name")
                }
                if (!emailValid) {
                    errorFields.add("Email")
                }
                if (!postalCodeValid) {
                    errorFields.add("Postal_Code")
                }
                if (!cityValid) {
                    errorFields.add("City")
                }
                if (!streetValid) {
                    errorFields.add("Address")
                }

                if (errorFields.isNotEmpty()) {
                    Analytics.trackEvent(
                        AnalyticsEvent.SCREEN_CHECKOUT_ADDRESS_ERRORS,
                        "Missing",
                        errorFields
                    )
                }
            }
        }

        // Tapping the country field only shows a message naming the store's country and does not
        // change the value.
        AppHelpers.setOnClickAction(binding.etCountry) { _ ->
            binding.countryError.text = getString(R.string.mnu_checkout_address_country_error).format(countryName)
        }

        binding.etCountry.hint = countryName

        binding.root.viewTreeObserver.addOnGlobalLayoutListener() { }

        // Sent each time the view is created, including re-creation after a back-stack return.
        Analytics.trackEvent(
            AnalyticsEvent.SCREEN_CHECKOUT_ADDRESS,
            "Prefilled",
            prefilled
        )
    }

    /**
     * An empty email gets the generic required-field error. Text not matching Android's
     * Patterns.EMAIL_ADDRESS gets the email-specific error. Otherwise the error is cleared and the
     * normal background restored. Its watcher is created with true, whereas validateField passes
     * false.
     */
    fun validateEmail(): Boolean {
        val layout = binding.tilEmail
        val editText = binding.etEmail
        if (!listenersAttached) {
            editText.addTextChangedListener(ValidationWatcher(true, this, layout, editText))
        }
        val email = editText.text?.toString()
        if (email.isNullOrEmpty()) {
            layout.error = context?.getString(R.string.mnu_checkout_address_validation_content)
            editText.setBackgroundResource(R.drawable.checkout_address_background_error)
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            layout.error = context?.getString(R.string.mnu_checkout_address_validation_email)
            editText.setBackgroundResource(R.drawable.checkout_address_background_error)
            return false
        }
        layout.error = null
        editText.setBackgroundResource(R.drawable.checkout_address_background)
        return true
    }

    /**
     * Only checks for non-empty text. isNullOrEmpty does not trim, so a field containing only
     * spaces passes.
     */
    fun validateField(layout: TextInputLayout, editText: TextInputEditText): Boolean {
        if (!listenersAttached) {
            editText.addTextChangedListener(ValidationWatcher(false, this, layout, editText))
        }
        val field = editText.text?.toString()
        if (field.isNullOrEmpty()) {
            layout.error = context?.getString(R.string.mnu_checkout_address_validation_content)
            editText.setBackgroundResource(R.drawable.checkout_address_background_error)
            return false
        }
        layout.error = null
        editText.setBackgroundResource(R.drawable.checkout_address_background)
        return true
    }

    /**
     * Resetting the flag lets the next view's EditTexts receive watchers on their first Continue
     * press.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        cache.clear()
        listenersAttached = false
    }
}
