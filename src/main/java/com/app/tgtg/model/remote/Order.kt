/*
 * Carries one order between the JSON API, Android parcels and the Room orders table, and derives
 * two values from it. storeNameAndBranch builds a label from storeName and storeBranch. canCancel
 * combines state with the cancelUntil deadline, which parseTime turns into epoch milliseconds.
 * isRated, overallRating and state are the only fields that can change after construction.
 * Defaults let a JSON object with absent keys still deserialize.
 */
package com.app.tgtg.model.remote

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.ItemsSalesTax
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.Instant
import java.time.OffsetDateTime

/**
 * One order as the order endpoints send it and as the orders table keeps it (OrderDaoImpl spreads
 * the nested objects over prefixed columns; the order id is the receiptId column). The
 * constructor's argument order is the one OrderDaoImpl uses.
 */
@Parcelize
@Serializable
@Entity(tableName = "orders")
data class Order(
    @SerialName("cancel_until")
    val cancelUntil: String? = null,
    @SerialName("confirmation_email")
    val confirmationEmail: String? = null,
    @SerialName("food_handling_instruction")
    val foodHandlingInstruction: String? = null,
    @SerialName("buffet_handling_instruction")
    val buffetHandlingInstruction: String? = null,
    @SerialName("can_user_supply_packaging")
    val canUserSupplyPackaging: Boolean = false,
    @SerialName("packaging_option")
    val packagingOption: PackagingOptions? = null,
    @SerialName("is_rated")
    var isRated: Boolean = false,
    @SerialName("can_be_rated")
    val canBeRated: Boolean = false,
    @SerialName("item_collection_info")
    val itemCollectionInfo: String? = null,
    @SerialName("item_cover_image")
    @Embedded(prefix = "cover_")
    val itemCoverImage: Picture? = null,
    @SerialName("item_id")
    val itemId: String? = null,
    @SerialName("item_logo")
    @Embedded(prefix = "logo_")
    val itemLogo: Picture? = null,
    @SerialName("item_name")
    val itemName: String? = null,
    @SerialName("pickup_interval")
    @Embedded(prefix = "pickup_")
    val pickupInterval: PickupInterval? = null,
    @SerialName("pickup_location")
    @Embedded
    val pickupLocation: StoreLocation? = null,
    @Embedded
    val price: Price? = null,
    @SerialName("price_excluding_taxes")
    @Embedded(prefix = "excl_tax_")
    val priceExcludingTaxes: Price? = null,
    @SerialName("price_including_taxes")
    @Embedded(prefix = "incl_tax_")
    val priceIncludingTaxes: Price? = null,
    @SerialName("sales_taxes")
    val salesTaxes: ArrayList<ItemsSalesTax>? = null,
    @SerialName("total_applied_taxes")
    @Embedded(prefix = "total_tax_")
    val totalAppliedTaxes: Price? = null,
    val quantity: Int? = null,
    @SerialName("overall_rating")
    var overallRating: Int? = null,
    @SerialName("order_id")
    @PrimaryKey
    @ColumnInfo(name = "receiptId")
    val orderId: String = "",
    @SerialName("redeem_interval")
    @Embedded(prefix = "redeem_")
    val redeemInterval: PickupInterval? = null,
    var state: OrderState = OrderState.ACTIVE,
    @SerialName("store_branch")
    val storeBranch: String? = null,
    @SerialName("store_id")
    val storeId: String? = null,
    @SerialName("store_logo")
    @Embedded(prefix = "store_logo_")
    val storeLogo: Picture? = null,
    @SerialName("store_name")
    val storeName: String? = null,
    @SerialName("time_of_purchase")
    val timeOfPurchase: String? = null,
    @SerialName("would_buy_again")
    val wouldBuyAgain: Boolean? = null,
    @SerialName("is_buffet")
    val isBuffet: Boolean = false,
    @SerialName("can_show_best_before_explainer")
    val canShowBestBeforeExplainer: Boolean = false,
    @SerialName("show_sales_taxes")
    val showSalesTaxes: Boolean = false,
    @SerialName("order_type")
    val orderType: String? = null,
    @SerialName("user_address")
    @Embedded(prefix = "user_address_")
    val userAddress: UserAddress? = null,
    @SerialName("needs_sync")
    val needsSync: Boolean? = null,
    @SerialName("has_collection_time_changed")
    val hasCollectionTimeChanged: Boolean = false,
    @SerialName("has_collection_state_changed")
    val hasCollectionStateChanged: Boolean = false,
) : Parcelable {

    /**
     * The store name, followed by " - " and the branch when there is one.
     */
    val storeNameAndBranch: String
        get() {
            // A null storeName becomes empty. For example, "Bakery" with branch "Central" gives
            // "Bakery - Central", and null storeName with branch "Central" gives " - Central".
            val name = storeName ?: ""
            // A null, empty or whitespace-only branch is dropped, so "Bakery" with branch "  "
            // gives just "Bakery".
            return if (storeBranch.isNullOrBlank()) name else "$name - $storeBranch"
        }

    /**
     * An active order can be cancelled until its cancelUntil time. Without a readable cancelUntil
     * it can't.
     */
    fun canCancel(): Boolean {
        // Any state other than ACTIVE rules out cancelling, whatever the deadline.
        if (state != OrderState.ACTIVE) return false
        val deadline = parseTime(cancelUntil) ?: return false
        // Compares the device clock with the deadline in epoch milliseconds, so a device clock
        // that is off shifts the cut-off; equal values count as too late.
        return System.currentTimeMillis() < deadline
    }

    // Returns epoch milliseconds, or null for null, empty or unreadable text; exceptions from both
    // parsers are caught.
    private fun parseTime(value: String?): Long? {
        if (value.isNullOrEmpty()) return null
        return try {
            // Accepts ISO-8601 text with an offset such as Z or +02:00; toInstant converts it to
            // UTC before the millisecond count.
            OffsetDateTime.parse(value).toInstant().toEpochMilli()
        } catch (e: Exception) {
            try {
                // Tried on the same text only when the first parse throws; if this one throws too,
                // the result is null.
                Instant.parse(value).toEpochMilli()
            } catch (e2: Exception) {
                null
            }
        }
    }
}
