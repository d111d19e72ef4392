package com.app.tgtg.activities.storesignup

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.checkout.SwitchLiveDataObserver
import app.db.dao.UserSession
import com.app.tgtg.R
import kotlinx.coroutines.launch
import app.checkout.address.CountryPopup
import com.app.tgtg.model.remote.Country

/**
 * The country step of the store sign-up: [countryText] shows the chosen country and a click on it
 * opens [countryPopup], which SwitchLiveDataObserver (kind 12) builds from the country list.
 */
class StoreSignupCountryFragment : Fragment() {

    companion object {
        /** The flag value used when the caller passes none. */
        const val DEFAULT_FLAG: Int = 0
    }

    /** The chosen country, kept across configuration changes. */
    class CountryViewModel : ViewModel() {
        @JvmField
        var selectedCountry: Country? = null

        /** The countries to pick from (the app settings' list). */
        val countries = MutableLiveData<ArrayList<Country>>()
    }

    val viewModel: CountryViewModel by viewModels()

    @JvmField
    var countryPopup: CountryPopup? = null

    @JvmField
    var countryText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.store_signup_country, container, false)

    /** The country field; the countries come from the stored app settings, or from the server when none are stored. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        countryText = view.findViewById(R.id.countryText)
        viewModel.countries.observe(viewLifecycleOwner, SwitchLiveDataObserver(this, 12))
        if (viewModel.countries.value != null) return
        viewLifecycleOwner.lifecycleScope.launch {
            val stored = UserSession.instance.getAppSettings()
            try {
                viewModel.countries.value = (if (stored.isEmpty()) ApiClient.getInstance().apiService.getAppSettings() else stored).sortedCountries
            } catch (e: Exception) {
                // Left unset so the countries are loaded again when the view is next created.
                Log.w("StoreSignupCountry", "Could not load the countries", e)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        countryText = null
    }
}
