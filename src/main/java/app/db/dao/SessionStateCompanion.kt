package app.db.dao

import app.settings.AppSettings2

/**
 * The local session-state store handed to the repositories (UserRepository keeps it for the
 * session's locally kept state).
 */
object SessionStateCompanion {

    /** The countries the app serves; the home screen's sign-up prompts are for users there. */
    val countryRule = CountryRule()

    /** The stored app settings (the served countries among them). */
    fun get(): com.app.tgtg.model.remote.AppSettings = AppSettings2.getConfig()

    /** Accepts a country ISO code that is among the app settings' countries (case ignored). */
    class CountryRule {
        fun accepts(countryIso: String?): Boolean =
            countryIso != null && AppSettings2.getConfig().countries.orEmpty().any { it.iso.equals(countryIso, ignoreCase = true) }
    }
}
