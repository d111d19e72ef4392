// Stand-in for the app's server, for tests and runs: the shape of its seed data file (stubs/server/seed.json).
package stubs.server

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What the stand-in server starts with. Pickup windows are given in minutes from the server's
 * start, so a seed never goes stale.
 */
@Serializable
data class Seed(
    val about: String? = null,
    @SerialName("access_token_ttl_seconds")
    val accessTokenTtlSeconds: Int = 3600,
    /** Kilograms of CO2e avoided per bag saved. */
    @SerialName("co2e_kg_per_bag")
    val co2eKgPerBag: Double = 2.7,
    /** Minutes before the pickup start until which an order can be cancelled. */
    @SerialName("cancel_minutes_before_pickup")
    val cancelMinutesBeforePickup: Int = 30,
    val users: List<SeedUser> = emptyList(),
    val stores: List<SeedStore> = emptyList(),
    val items: List<SeedItem> = emptyList(),
    @SerialName("voucher_codes")
    val voucherCodes: List<SeedVoucher> = emptyList(),
    val countries: List<SeedCountry> = emptyList(),
    val orders: List<SeedOrder> = emptyList(),
    /** What one kilogram of CO2e stands for in the impact screen's comparisons. */
    @SerialName("per_kg_co2e")
    val perKgCo2e: SeedEquivalents = SeedEquivalents(),
) {
    companion object {
        const val RESOURCE = "/stubs/server/seed.json"

        /** The seed file from the class path. */
        fun load(): Seed {
            val text = Seed::class.java.getResourceAsStream(RESOURCE)?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: error("$RESOURCE is not on the class path")
            return StandInServer.json.decodeFromString(serializer(), text)
        }
    }
}

@Serializable
data class SeedUser(
    @SerialName("user_id") val userId: String,
    val email: String,
    val name: String? = null,
    @SerialName("country_iso") val countryIso: String? = null,
    @SerialName("phone_country_code") val phoneCountryCode: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    val favourites: List<String> = emptyList(),
    @SerialName("payment_methods") val paymentMethods: List<SeedPaymentMethod> = emptyList(),
    /** A store's account: the app shows it the My Store tab, a web page at [myStoreUrl]. */
    @SerialName("is_business") val isBusiness: Boolean = false,
    @SerialName("my_store_url") val myStoreUrl: String? = null,
)

@Serializable
data class SeedPaymentMethod(
    val id: String,
    /** The payment type's enum name in the app's model. */
    val type: String,
    @SerialName("display_value") val displayValue: String? = null,
    val provider: String = "ADYEN",
    val expired: Boolean = false,
)

@Serializable
data class SeedStore(
    @SerialName("store_id") val storeId: String,
    val name: String,
    val branch: String? = null,
    val latitude: Double,
    val longitude: Double,
    val street: String? = null,
    val city: String? = null,
    @SerialName("postal_code") val postalCode: String? = null,
    @SerialName("country_iso") val countryIso: String? = null,
    val country: String? = null,
    @SerialName("is_manufacturer") val isManufacturer: Boolean = false,
    /** A hidden store shows only to users who unlocked it with [unlockCode]. */
    @SerialName("unlock_code") val unlockCode: String? = null,
    @SerialName("logo_url") val logoUrl: String? = null,
    @SerialName("cover_url") val coverUrl: String? = null,
)

@Serializable
data class SeedItem(
    @SerialName("item_id") val itemId: String,
    @SerialName("store_id") val storeId: String,
    val name: String,
    val description: String? = null,
    val currency: String,
    val decimals: Int = 2,
    /** Price per bag in minor units. */
    val price: Int,
    /** Value of the bag's contents in minor units. */
    val value: Int,
    val stock: Int,
    @SerialName("pickup_starts_in_minutes") val pickupStartsInMinutes: Int,
    @SerialName("pickup_minutes") val pickupMinutes: Int = 60,
    val category: String? = null,
    @SerialName("diet_categories") val dietCategories: List<String> = emptyList(),
    /** A PackagingOptions name. */
    val packaging: String = "UNKNOWN",
    @SerialName("purchase_limit") val purchaseLimit: Int? = null,
    @SerialName("allergens_url") val allergensUrl: String? = null,
    /** Sales tax included in [price], in percent. */
    @SerialName("vat_percent") val vatPercent: Int = 0,
    /** A meal the user pays for and that goes to people in need: offered on Discover, never listed. */
    val donation: Boolean = false,
)

/** A voucher code; a user who adds it gets a voucher worth [items] bags. */
@Serializable
data class SeedVoucher(
    val code: String,
    val name: String? = null,
    @SerialName("short_description") val shortDescription: String? = null,
    val items: Int,
    @SerialName("valid_days") val validDays: Int = 30,
    val currency: String,
    val decimals: Int = 2,
    /** The dearest bag (in minor units) the voucher pays for. */
    @SerialName("max_item_price") val maxItemPrice: Int,
    /** The stores where it can be used; empty for all. */
    @SerialName("store_ids") val storeIds: List<String> = emptyList(),
)

/** An order a user already has when the server starts; its pickup window is in minutes from the start. */
@Serializable
data class SeedOrder(
    @SerialName("order_id") val orderId: String,
    @SerialName("user_id") val userId: String,
    @SerialName("item_id") val itemId: String,
    val quantity: Int = 1,
    /** An OrderState name, as the app's enum has it. */
    val state: String,
    @SerialName("created_minutes_ago") val createdMinutesAgo: Int,
    @SerialName("pickup_starts_in_minutes") val pickupStartsInMinutes: Int,
    @SerialName("pickup_minutes") val pickupMinutes: Int = 60,
    @SerialName("overall_rating") val overallRating: Int? = null,
    /** The delivery address of a parcel (manufacturer) order. */
    val address: com.app.tgtg.model.remote.user.requests.UserAddress? = null,
)

@Serializable
data class SeedEquivalents(
    @SerialName("electricity_kwh") val electricityKwh: Double = 4.0,
    @SerialName("smart_phone_charges") val smartPhoneCharges: Double = 120.0,
    @SerialName("cups_of_coffee") val cupsOfCoffee: Double = 20.0,
    @SerialName("hot_shower_minutes") val hotShowerMinutes: Double = 10.0,
)

@Serializable
data class SeedCountry(
    @SerialName("iso_code") val isoCode: String,
    @SerialName("display_name") val displayName: String,
    /** The currency of a zero amount, e.g. money saved before any bag is collected. */
    val currency: String? = null,
    val decimals: Int = 2,
    /** The pages the app opens in its web view for users of this country. */
    @SerialName("terms_url") val termsUrl: String? = null,
    @SerialName("delivery_terms_url") val deliveryTermsUrl: String? = null,
    @SerialName("privacy_url") val privacyUrl: String? = null,
    @SerialName("blog_url") val blogUrl: String? = null,
    @SerialName("instagram_url") val instagramUrl: String? = null,
)
