/*
 * Adapts the country popup's selection callback to TermsAccessActivity, passing each chosen
 * country to the activity's updateCountry.
 */
package x4

import com.app.tgtg.activities.login.terms.TermsAccessActivity
import com.app.tgtg.model.remote.Country
import app.checkout.address.CountryPopup

class TermsAccessCountryListener(val activity: TermsAccessActivity) :
    CountryPopup.OnCountrySelectedListener {
    /**
     * Forwards the selection unchanged to the activity.
     */
    override fun onCountrySelected(country: Country) {
        activity.updateCountry(country)
    }
}
