/*
 * Unsaved consent changes sit in a map layered over the stored booleans. Reads check the map first
 * and fall back to the preferences. A write that matches the stored value drops its key instead of
 * storing it. saveChanges puts the map into the preferences and empties it.
 */
package consent

import android.content.SharedPreferences

/**
 * The user's tracking consent (opted in, and the analytics, marketing and advertising categories),
 * kept in [prefs]. Changes stay pending until [saveChanges].
 */
class ConsentManager(private val prefs: SharedPreferences) {

    private val pending = HashMap<String, Boolean>()

    /**
     * A key set in neither place reads as false.
     */
    fun isGranted(key: String): Boolean = pending[key] ?: prefs.getBoolean(key, false)

    fun setGranted(key: String, granted: Boolean) {
        // Only real differences are kept: stored false, set true, then set false again leaves the
        // map empty, so hasPendingChanges is false.
        if (prefs.getBoolean(key, false) == granted) pending.remove(key) else pending[key] = granted
    }

    fun setOptedIn(optedIn: Boolean) = setGranted(OPTED_IN, optedIn)

    fun acceptAll() {
        setOptedIn(true)
        setGranted(ANALYTICS, true)
        setGranted(MARKETING, true)
        setGranted(ADVERTISING, true)
    }

    fun revokeAnalytics() = setGranted(ANALYTICS, false)

    fun revokeMarketing() = setGranted(MARKETING, false)

    fun revokeAdvertising() = setGranted(ADVERTISING, false)

    fun hasPendingChanges(): Boolean = pending.isNotEmpty()

    fun saveChanges() {
        val editor = prefs.edit()
        for ((key, value) in pending) editor.putBoolean(key, value)
        editor.apply()
        pending.clear()
    }

    fun savePendingChanges() = saveChanges()

    companion object {
        const val OPTED_IN = "trackingOptedIn"
        const val ANALYTICS = "trackingConsentAnalytics"
        const val MARKETING = "trackingConsentMarketing"
        const val ADVERTISING = "trackingConsentAdvertising"
    }
}
