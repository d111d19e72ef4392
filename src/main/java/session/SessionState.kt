package session

import app.db.dao.SessionStateCompanion

/**
 * Rules of the session that depend on the user's country, read from the stored app settings
 * ([SessionStateCompanion]).
 */
class SessionState private constructor() {

    /**
     * Whether the newsletter needs the user's explicit consent in the country [countryIso]: as the
     * app settings say for that country; true for a country they don't list.
     */
    fun isMailConsentRequired(countryIso: String?): Boolean =
        SessionStateCompanion.get().countries.orEmpty()
            .firstOrNull { it.iso.equals(countryIso, ignoreCase = true) }
            ?.mailConsentRequired ?: true

    companion object {
        @JvmField
        val instance = SessionState()
    }
}
