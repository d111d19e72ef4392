package com.app.tgtg.model.remote.manufacturer.response

import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import com.app.tgtg.model.remote.item.response.ItemInformation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A shipped item as the manufacturer list sends it; FragmentManufacturerViewModel turns each
 * into an Item. JSON names are those of Item.
 */
@Serializable
data class ManufacturerItem(
    @SerialName("display_name")
    val displayName: String? = null,

    val distance: Double = 0.0,

    @SerialName("item")
    val itemInformation: ItemInformation = ItemInformation(),

    @SerialName("items_available")
    val itemsAvailable: Int = 0,

    @SerialName("new_item")
    val newItem: Boolean = false,

    @SerialName("pickup_location")
    val pickupLocation: StoreLocation = StoreLocation(),

    @SerialName("purchase_end")
    val purchaseEnd: String? = null,

    @SerialName("sold_out_at")
    val soldOutAt: String? = null,

    @SerialName("store")
    val storeInformation: StoreInformation = StoreInformation(),

    val favorite: Boolean = false,

    @SerialName("sharing_url")
    val sharingUrl: String? = null,

    @SerialName("user_purchase_limit")
    val userPurchaseLimit: Int? = null,

    @SerialName("next_sales_window_purchase_start")
    val nextSalesWindowPurchaseStart: String? = null,
)
