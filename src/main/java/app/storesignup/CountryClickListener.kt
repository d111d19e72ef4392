package app.storesignup

import android.view.View
import com.app.tgtg.activities.storesignup.StoreSignupCountryFragment

/** A click on the sign-up's country field opens the country popup, once the countries are there. */
class CountryClickListener(private val fragment: StoreSignupCountryFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.countryPopup?.show(view)
    }
}
