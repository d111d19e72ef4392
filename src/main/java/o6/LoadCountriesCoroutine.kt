/*
 * Fetches the country list through the view model and hands it to the activity for display,
 * together with the view model's current ISO2 code. If the fetch throws, the same display step
 * runs with the country list from the app settings.
 */
package o6

import android.view.View
import app.databinding.EditDataBinding
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.model.remote.Country

class LoadCountriesCoroutine(
    private val activity: EditDataActivity,
    private val binding: EditDataBinding
): suspend () -> Unit {

    override suspend fun invoke() {
        try {
            // A null list becomes an empty one, so showCountries gets an empty list instead of
            // null.
            val countries: ArrayList<Country> = activity.viewModel.getCountryList() ?: arrayListOf()
            binding.progressView.visibility = View.VISIBLE
            activity.showCountries(countries, activity.viewModel.getCountryIso2())
        } catch (t: Throwable) {
            binding.progressView.visibility = View.VISIBLE
            // Fall back to the countries stored in the app settings
            val countries: ArrayList<Country> = activity.viewModel.appSettingsStore.get().countries ?: arrayListOf()
            activity.showCountries(countries, activity.viewModel.getCountryIso2())
        }
    }
}
