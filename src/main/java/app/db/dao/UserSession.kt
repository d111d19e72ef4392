package app.db.dao

import app.api.ApiClient
import android.content.Context
import android.content.SharedPreferences
import app.settings.AppSettings2
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserItemPreferences
import com.app.tgtg.model.remote.UserSettings
import com.app.tgtg.model.remote.user.response.Impact
import kotlinx.serialization.KSerializer

/**
 * The signed-in user's session: the access and refresh tokens, the user's data, settings and item
 * preferences. One instance, [instance]; after [init] everything is kept in the SharedPreferences
 * file [PREFS_NAME], so a restart keeps the user signed in. Before [init] it is held in memory only.
 *
 * Several members are the same value under the names the callers use.
 */
class UserSession private constructor() {

    private var prefs: SharedPreferences? = null

    /** The access token sent as the bearer token, or null when signed out. */
    @Volatile
    var accessToken: String? = null
        private set

    fun getToken(): String? = accessToken

    /** The token that gets a new access token, or null when signed out. */
    @Volatile
    var refreshToken: String? = null
        private set

    /** When the access token expires, in epoch milliseconds; 0 when unknown. */
    @Volatile
    var accessTokenExpiresAt: Long = 0L
        private set

    private var userDataValue: UserData = UserData()
    private var userSettingsValue: UserSettings = UserSettings()
    private var itemPreferencesValue: UserItemPreferences = UserItemPreferences()

    /** Stores new tokens; [accessTokenTtlSeconds] is how long the access token is valid, if known. */
    @Synchronized
    fun saveTokens(accessToken: String?, refreshToken: String?, accessTokenTtlSeconds: Int?) {
        this.accessToken = accessToken
        this.refreshToken = refreshToken
        accessTokenExpiresAt =
            if (accessTokenTtlSeconds != null && accessTokenTtlSeconds > 0) System.currentTimeMillis() + accessTokenTtlSeconds * 1000L else 0L
        prefs?.edit()
            ?.putString(KEY_ACCESS_TOKEN, accessToken)
            ?.putString(KEY_REFRESH_TOKEN, refreshToken)
            ?.putLong(KEY_ACCESS_TOKEN_EXPIRES_AT, accessTokenExpiresAt)
            ?.apply()
    }

    /** True when the access token's lifetime is known and has passed. */
    fun isAccessTokenExpired(): Boolean =
        accessTokenExpiresAt != 0L && System.currentTimeMillis() >= accessTokenExpiresAt

    // The user's data.

    fun currentUser(): UserData = userDataValue

    fun getUser(): UserData = userDataValue

    fun user(): UserData = userDataValue

    val user: UserData
        @JvmName("getUserValue") get() = userDataValue

    fun current(): UserData = userDataValue

    fun getCurrent(): UserData = userDataValue

    fun currentProfile(): UserData = userDataValue

    fun getCurrentUser(): UserData = userDataValue

    fun currentUserData(): UserData = userDataValue

    fun getUserData(): UserData = userDataValue

    val userData: UserData
        @JvmName("getUserDataValue") get() = userDataValue

    fun getUserId(): String = userDataValue.userId

    @Synchronized
    fun setUserData(userData: UserData) {
        userDataValue = userData
        store(KEY_USER_DATA, UserData.serializer(), userData)
    }

    fun saveUserData(userData: UserData) = setUserData(userData)

    /** Marks the signed-in user's e-mail address as verified (or not) and stores the user. */
    fun setUserEmailVerified(verified: Boolean) = setUserData(userDataValue.copy(isUserEmailVerified = verified))

    /** True while a signed-in user has not verified the e-mail address. */
    val needsEmailVerification: Boolean
        get() = userDataValue.isValid && !userDataValue.isUserEmailVerified

    fun needsEmailVerification(): Boolean = needsEmailVerification

    // The user's settings.

    fun getUserSettings(): UserSettings = userSettingsValue

    val userSettings: UserSettings
        @JvmName("getUserSettingsValue") get() = userSettingsValue

    fun getSettings(): UserSettings = userSettingsValue

    fun settings(): UserSettings = userSettingsValue

    fun currentConfig(): UserSettings = userSettingsValue

    fun getUserStore(): UserSettings = userSettingsValue

    val config: UserSettings
        get() = userSettingsValue

    val userInfo: UserSettings
        get() = userSettingsValue

    val account: UserSettings
        get() = userSettingsValue

    val session: UserSettings
        get() = userSettingsValue

    @Synchronized
    fun setUserSettings(userSettings: UserSettings) {
        userSettingsValue = userSettings
        store(KEY_USER_SETTINGS, UserSettings.serializer(), userSettings)
    }

    // The app settings from the server, kept in AppSettings2.

    fun getAppSettings(): AppSettings = AppSettings2.getConfig()

    fun isPanicMode(): Boolean = !getAppSettings().panicMessage.isNullOrEmpty()

    // The user's item preferences.

    fun getItemPreferences(): UserItemPreferences = itemPreferencesValue

    val featureConfig: UserItemPreferences
        get() = itemPreferencesValue

    @Synchronized
    fun setItemPreferences(preferences: UserItemPreferences) {
        itemPreferencesValue = preferences
        store(KEY_ITEM_PREFERENCES, UserItemPreferences.serializer(), preferences)
    }

    /** Signs out: drops the tokens and the user's data, here and in the stored file. */
    @Synchronized
    fun clear() {
        accessToken = null
        refreshToken = null
        accessTokenExpiresAt = 0L
        userDataValue = UserData()
        userSettingsValue = UserSettings()
        itemPreferencesValue = UserItemPreferences()
        prefs?.edit()?.clear()?.apply()
    }

    @Synchronized
    private fun load(preferences: SharedPreferences) {
        prefs = preferences
        accessToken = preferences.getString(KEY_ACCESS_TOKEN, null)
        refreshToken = preferences.getString(KEY_REFRESH_TOKEN, null)
        accessTokenExpiresAt = preferences.getLong(KEY_ACCESS_TOKEN_EXPIRES_AT, 0L)
        read(KEY_USER_DATA, UserData.serializer())?.let { userDataValue = it }
        read(KEY_USER_SETTINGS, UserSettings.serializer())?.let { userSettingsValue = it }
        read(KEY_ITEM_PREFERENCES, UserItemPreferences.serializer())?.let { itemPreferencesValue = it }
    }

    private fun <T> store(key: String, serializer: KSerializer<T>, value: T) {
        prefs?.edit()?.putString(key, ApiClient.json.encodeToString(serializer, value))?.apply()
    }

    /** A stored value, or null when there is none or it no longer reads. */
    private fun <T> read(key: String, serializer: KSerializer<T>): T? {
        val text = prefs?.getString(key, null) ?: return null
        return try {
            ApiClient.json.decodeFromString(serializer, text)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    companion object {
        const val PREFS_NAME = "usersession"
        private const val KEY_ACCESS_TOKEN = "accessToken"
        private const val KEY_REFRESH_TOKEN = "refreshToken"
        private const val KEY_ACCESS_TOKEN_EXPIRES_AT = "accessTokenExpiresAt"
        private const val KEY_USER_DATA = "userData"
        private const val KEY_USER_SETTINGS = "userSettings"
        private const val KEY_ITEM_PREFERENCES = "itemPreferences"


        /** The one session. */
        @JvmField
        val instance = UserSession()

        @JvmField
        val session = instance

        @JvmField
        val sharedInstance = instance

        @JvmField
        val current = instance

        @JvmStatic
        fun getInstance(): UserSession = instance

        @JvmStatic
        fun get(): UserSession = instance

        @JvmStatic
        fun getCurrentUserSession(): UserSession = instance

        /** Reads the stored session; call once at start with any Context. */
        @JvmStatic
        fun init(context: Context) {
            instance.load(context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
        }

        fun currentUserData(): UserData = instance.currentUserData()

        fun settings(): UserSettings = instance.settings()

        /** The user's impact figures, kept in AppSettings2. */
        fun getImpact(): Impact = AppSettings2.currentImpact()
    }
}
