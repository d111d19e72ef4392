/*
 * Passes each country chosen in the popup to TermsBottomSheet.showCountry, which stores it and
 * refreshes the terms links.
 */
package x4

import com.app.tgtg.model.remote.Country
import app.checkout.address.CountryPopup

class TermsSheetCountryListener(val sheet: TermsBottomSheet) :
    CountryPopup.OnCountrySelectedListener {
    override fun onCountrySelected(country: Country) {
        sheet.showCountry(country)
    }
}
