package app.config

import android.content.Context
import android.content.SharedPreferences

/**
 * Remote configuration: string values by key (e.g. "Discover_Search", "Show_Careers_Card",
 * "APE_Test", "User_Feedback_Popup") in the SharedPreferences file "remoteconfig", plus the
 * experiment variants and the session id read from it. [init] opens the file; until then every
 * value reads as "".
 *
 * Several members are the same value under the names the callers use.
 */
object AppConfig {

    /** The remote values; a missing key reads as "". */
    @JvmField
    val remoteConfig = RemoteConfig()

    /** Opens the file; call once at start with any Context. */
    @JvmStatic
    fun init(context: Context) {
        remoteConfig.preferences =
            context.applicationContext.getSharedPreferences("remoteconfig", Context.MODE_PRIVATE)
    }

    class RemoteConfig internal constructor() {
        @Volatile
        internal var preferences: SharedPreferences? = null

        fun getString(key: String): String = preferences?.getString(key, null) ?: ""

        /** Stores a value received from the configuration source. */
        fun setString(key: String, value: String?) {
            preferences?.edit()?.putString(key, value)?.apply()
        }
    }

    val instance: AppConfig
        get() = this

    @JvmStatic
    fun getSettings(): RemoteConfig = remoteConfig

    /** The onboarding variant, e.g. "Auto_Favourite". */
    @JvmStatic
    fun getOnboardingVariant(): String = remoteConfig.getString("Onboarding_Variant")

    @JvmStatic
    fun getString(): String = getOnboardingVariant()

    @JvmStatic
    fun favoritesMode(): String = getOnboardingVariant()

    @JvmStatic
    fun currentVariant(): String = getOnboardingVariant()

    @JvmStatic
    fun currentCampaign(): String = getOnboardingVariant()

    @JvmStatic
    fun getRecommendationVariant(): String = remoteConfig.getString("Recommendation_Onboarding")

    @JvmStatic
    fun getTopPicksVariant(): String = remoteConfig.getString("Top_Picks_Variant")

    /** The session id sent with discover requests; "" when none is stored. */
    @JvmStatic
    fun getSessionId(): String = remoteConfig.getString("sessionId")
}
