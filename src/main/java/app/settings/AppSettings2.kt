package app.settings

import settings.AutoFavStatus
import app.api.ApiClient
import android.content.Context
import android.content.SharedPreferences
import app.db.dao.UserSession
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.Impact
import kotlinx.serialization.KSerializer

/**
 * The app's stored settings, in two SharedPreferences files: [appsettings] for the device
 * (e.g. "_googlePlayAvailable") and [usersettings] for the user, whose keys mostly start with the
 * user id (e.g. "42_browseStartPage") or are shared (e.g. "AutoFavStatus"). [init] opens both;
 * reading either before that throws.
 *
 * Several members are the same value under the names the callers use.
 */
object AppSettings2 {

    /** The device-wide settings file. */
    lateinit var appsettings: SharedPreferences

    /** The user's settings file. */
    lateinit var usersettings: SharedPreferences


    /** Opens both files; call once at start with any Context. */
    @JvmStatic
    fun init(context: Context) {
        val app = context.applicationContext
        appsettings = app.getSharedPreferences("appsettings", Context.MODE_PRIVATE)
        usersettings = app.getSharedPreferences("usersettings", Context.MODE_PRIVATE)
    }

    val appSettings: SharedPreferences
        get() = appsettings

    val userSettings: SharedPreferences
        get() = usersettings

    val settings: SharedPreferences
        get() = usersettings

    @JvmStatic
    fun prefs(): SharedPreferences = usersettings

    @JvmStatic
    fun preferences(): SharedPreferences = usersettings

    val instance: AppSettings2
        get() = this

    val current: AppSettings2
        get() = this

    private fun userId(): String = UserSession.instance.currentUser().userId

    private fun <T> store(preferences: SharedPreferences, key: String, serializer: KSerializer<T>, value: T?) {
        val edit = preferences.edit()
        if (value == null) edit.remove(key) else edit.putString(key, ApiClient.json.encodeToString(serializer, value))
        edit.apply()
    }

    /** A stored value, or null when there is none or it no longer reads. */
    private fun <T> read(preferences: SharedPreferences, key: String, serializer: KSerializer<T>): T? {
        val text = preferences.getString(key, null) ?: return null
        return try {
            ApiClient.json.decodeFromString(serializer, text)
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private fun getDouble(key: String): Double = Double.fromBits(usersettings.getLong(key, 0.0.toBits()))

    private fun putDouble(key: String, value: Double) {
        usersettings.edit().putLong(key, value.toBits()).apply()
    }

    // The app settings the server sends (api/app/v1/app_settings).

    /** The last app settings from the server, or the defaults before the first. */
    @JvmStatic
    fun getConfig(): AppSettings = read(appsettings, "appSettingsResponse", AppSettings.serializer()) ?: AppSettings()

    @JvmStatic
    fun setConfig(config: AppSettings) = store(appsettings, "appSettingsResponse", AppSettings.serializer(), config)

    // The user's impact figures, kept as JSON under "<userId>_impact".

    @JvmStatic
    fun defaultImpact(): Impact = Impact()

    @JvmStatic
    fun currentImpact(): Impact = read(usersettings, "${userId()}_impact", Impact.serializer()) ?: defaultImpact()

    @JvmStatic
    fun saveImpact(impact: Impact) = store(usersettings, "${userId()}_impact", Impact.serializer(), impact)

    var impact: Impact
        @JvmName("getImpactValue") get() = currentImpact()
        @JvmName("setImpactValue") set(value) = saveImpact(value)

    @JvmStatic
    fun getImpact(): Impact = currentImpact()

    @JvmStatic
    fun setImpact(impact: Impact) = saveImpact(impact)

    @JvmStatic
    fun currentUser(): Impact = currentImpact()

    @JvmStatic
    fun getUser(): Impact = currentImpact()

    // The chosen location, its kind and the search radius.

    /** Latitude of the saved location; 0.0 when none is saved. */
    @JvmStatic
    fun getLastLatitude(): Double = getDouble("${userId()}_latitude")

    @JvmStatic
    fun getLastLongitude(): Double = getDouble("${userId()}_longitude")

    @JvmStatic
    fun savedLatitude(): Double = getLastLatitude()

    @JvmStatic
    fun savedLongitude(): Double = getLastLongitude()

    @JvmStatic
    fun setLocation(latitude: Double, longitude: Double) {
        putDouble("${userId()}_latitude", latitude)
        putDouble("${userId()}_longitude", longitude)
    }

    /** The search radius in kilometres; 0.0 when the user has not chosen one. */
    @JvmStatic
    fun getDefaultSearchRadius(): Double = getDouble("${userId()}_customSelectedRadiusLong")

    @JvmStatic
    fun searchRadius(): Double = getDefaultSearchRadius()

    @JvmStatic
    fun getRadius(): Double = getDefaultSearchRadius()

    @JvmStatic
    fun currentDistance(): Double = getDefaultSearchRadius()

    @JvmStatic
    fun setDistance(distance: Double) = putDouble("${userId()}_customSelectedRadiusLong", distance)

    /** "No selected location" (the default), "Your location" or "Selected location". */
    @JvmStatic
    fun locationType(): String =
        usersettings.getString("${userId()}_selectedLocationType", null) ?: "No selected location"

    @JvmStatic
    fun getLocationLabel(): String = locationType()

    @JvmStatic
    fun selectedLocationName(): String = locationType()

    @JvmStatic
    fun getSelectedLocation(): String = locationType()

    @JvmStatic
    fun setSelectedLocationName(type: String) {
        usersettings.edit().putString("${userId()}_selectedLocationType", type).apply()
    }

    @JvmStatic
    fun trackEvent(type: String) = setSelectedLocationName(type)

    // Favourites.

    /** Where the automatic favourites stand (the ordinal stored under "AutoFavStatus"). */
    @JvmStatic
    fun getAutoFavStatus(): AutoFavStatus =
        AutoFavStatus.values()[usersettings.getInt("AutoFavStatus", 0)]

    @JvmStatic
    fun setFavoritesChanged(changed: Boolean) {
        appsettings.edit().putBoolean("hasFavoritesChanged", changed).apply()
    }

    // The delivery address last used, as JSON under "<userId>_userAddress".

    @JvmStatic
    fun saveUserAddress(address: UserAddress?) =
        store(usersettings, "${userId()}_userAddress", UserAddress.serializer(), address)

    @JvmStatic
    fun cachedAddress(): UserAddress? = read(usersettings, "${userId()}_userAddress", UserAddress.serializer())

    // Cards saved without biometrics: "<userId>_storeCardNoBio" holds their identifiers, comma-separated.

    @JvmStatic
    fun storedCardsWithoutBiometrics(): List<String> =
        usersettings.getString("${userId()}_storeCardNoBio", null)
            ?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()

    @JvmStatic
    fun removeStoredCard(cardIdentifier: String) {
        val rest = storedCardsWithoutBiometrics().filter { it != cardIdentifier }
        usersettings.edit().putString("${userId()}_storeCardNoBio", rest.joinToString(",")).apply()
    }

    /** Drops what is stored for the card under "<userId>_<cardIdentifier>". */
    @JvmStatic
    fun removeCardPreference(cardIdentifier: String?) {
        if (cardIdentifier != null) usersettings.edit().remove("${userId()}_$cardIdentifier").apply()
    }

    /** Drops what is stored for the card under its identifier in the device settings. */
    @JvmStatic
    fun removeCardReference(cardIdentifier: String?) {
        if (cardIdentifier != null) appsettings.edit().remove(cardIdentifier).apply()
    }

    // The payment started before the app left for a redirect: "paymentRecordId" and "paymentRecordTime".

    /** The payment last started and when (0 when none is kept). */
    @JvmStatic
    fun getPaymentRecord(): app.payment.PaymentRecord = app.payment.PaymentRecord(
        appsettings.getString("paymentRecordId", null),
        appsettings.getLong("paymentRecordTime", 0L),
    )

    @JvmStatic
    fun savePaymentRecord(paymentId: String) {
        appsettings.edit().putString("paymentRecordId", paymentId)
            .putLong("paymentRecordTime", System.currentTimeMillis()).apply()
    }

    @JvmStatic
    fun clearPaymentRecord() {
        appsettings.edit().remove("paymentRecordId").remove("paymentRecordTime").apply()
    }

    // Tooltips, prompts and the debug menu's resets.

    @JvmStatic
    fun isVoucherTooltipShown(): Boolean = usersettings.getBoolean("${userId()}_voucherToolTipHasBeenSeen", false)

    /** Marks the voucher tooltip as seen once the home screen's popup has had its turn. */
    @JvmStatic
    fun saveChanges() {
        usersettings.edit().putBoolean("${userId()}_voucherToolTipHasBeenSeen", true).apply()
    }

    @JvmStatic
    fun setEmailReOptIn(seen: Boolean) {
        usersettings.edit().putBoolean("${userId()}_reOptInEmailSeen", seen).apply()
    }

    @JvmStatic
    fun setPushReOptIn(seen: Boolean) {
        usersettings.edit().putBoolean("${userId()}_reOptInPushSeen", seen).apply()
    }

    /** When the add-to-favourites tooltip was last shown, in epoch milliseconds. */
    @JvmStatic
    fun setTimestampFavourite(timestamp: Long) {
        usersettings.edit().putLong("${userId()}_addToFavoritesToolTipShownItemView", timestamp).apply()
    }

    /** When the favourites-for-sale overlay was last shown, in epoch milliseconds. */
    @JvmStatic
    fun setTimestampOverlay(timestamp: Long) {
        usersettings.edit().putLong("${userId()}_favoritesForSaleOverlayShown", timestamp).apply()
    }

    /** The browse tab's start page, 0 by default. */
    @JvmStatic
    fun startPage(): Int = usersettings.getInt("${userId()}_browseStartPage", 0)

    // The newsletter and verify-account prompts: shown at most once per run, and the time each was
    // last shown is kept under "<userId>_newsletterPromptTime" and "<userId>_verifyPromptTime".

    @Volatile
    private var newsletterPromptShown = false

    @Volatile
    private var verifyPromptShown = false

    @JvmStatic
    fun isNewsletterPromptShown(): Boolean = newsletterPromptShown

    @JvmStatic
    fun setNewsletterPromptShown(shown: Boolean) {
        newsletterPromptShown = shown
        if (shown) usersettings.edit().putLong("${userId()}_newsletterPromptTime", System.currentTimeMillis()).apply()
    }

    /** When the newsletter prompt was last shown, in epoch milliseconds; 0 when never. */
    @JvmStatic
    fun getNewsletterPromptTime(): Long = usersettings.getLong("${userId()}_newsletterPromptTime", 0L)

    @JvmStatic
    fun isVerifyPromptShown(): Boolean = verifyPromptShown

    @JvmStatic
    fun setVerifyPromptShown(shown: Boolean) {
        verifyPromptShown = shown
        if (shown) usersettings.edit().putLong("${userId()}_verifyPromptTime", System.currentTimeMillis()).apply()
    }

    /** When the verify-account prompt was last shown, in epoch milliseconds; 0 when never. */
    @JvmStatic
    fun getVerifyPromptTime(): Long = usersettings.getLong("${userId()}_verifyPromptTime", 0L)

    /** Whether the verify-account prompt may be shown; true unless "verifyPromptEnabled" is stored as false. */
    @JvmStatic
    fun isVerifyPromptEnabled(): Boolean = usersettings.getBoolean("verifyPromptEnabled", true)

    // Business mode: a business account starts in it unless it was switched off.

    @JvmStatic
    fun isBusinessMode(): Boolean =
        usersettings.getBoolean("isBusinessMode", UserSession.instance.currentUser().isBusiness)

    @JvmStatic
    fun isStoreMode(): Boolean = isBusinessMode()

    /** Switches store (business) mode on or off for this device's user. */
    @JvmStatic
    fun setStoreMode(enabled: Boolean) {
        usersettings.edit().putBoolean("isBusinessMode", enabled).apply()
    }

    /** Whether purchase events also go to Braze: the device setting "_brazeEnabled" (off when absent). */
    class BrazeSettings(val featureFlag: Boolean)

    @JvmStatic
    fun braze(): BrazeSettings = BrazeSettings(appsettings.getBoolean("_brazeEnabled", false))
}
