package config

import app.db.dao.UserSession
import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Units and money formatting. Users in the United States see miles and pounds; everyone else
 * kilometres and kilograms. Distances are kept in kilometres throughout the app.
 */
object FeatureFlags {
    private const val KM_PER_MILE = 1.609344

    /** True for a user whose country is the United States (the device's locale when unknown). */
    @JvmStatic
    fun usesImperialUnits(): Boolean {
        val country = UserSession.instance.currentUser().countryIso?.takeIf { it.isNotBlank() }
            ?: Locale.getDefault().country
        return country.equals("US", ignoreCase = true)
    }

    /** Miles to kilometres as AppHelpers.milesToKm converts them: 10 miles gives 16.09 km. */
    @JvmStatic
    fun milesToKm(miles: Double): Double = miles * 1.609

    /** [distanceKm] in the user's unit, with one decimal: "2.5 km" or "1.6 mi". */
    @JvmStatic
    fun formatDistance(distanceKm: Double): String =
        if (usesImperialUnits()) String.format(Locale.getDefault(), "%.1f mi", distanceKm / KM_PER_MILE)
        else String.format(Locale.getDefault(), "%.1f km", distanceKm)

    /** [value] rounded half up to one decimal. */
    @JvmStatic
    fun round(value: Double): Double = BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toDouble()

    /**
     * [quantity] times [price] in its currency and the user's locale, e.g. "€4.50"; empty without a
     * price.
     */
    @JvmStatic
    fun formatPrice(price: Price?, quantity: Int): String {
        if (price == null) return ""
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        price.currency?.let { code -> runCatching { format.currency = Currency.getInstance(code) } }
        format.minimumFractionDigits = price.decimals
        format.maximumFractionDigits = price.decimals
        return format.format(price.value * quantity)
    }
}
