package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.StoreLocation
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import model.DiscoverItem

/**
 * An offer of one store: what is sold (information), where and when to collect it, and how many
 * are left. distance is in kilometres from the request's origin; times are ISO-8601 strings.
 */
@Parcelize
@Serializable
data class Item(
    @SerialName("display_name")
    val displayName: String? = null,

    @SerialName("item_state")
    val itemState: ItemState? = null,

    val distance: Double = 0.0,

    @SerialName("item")
    val information: ItemInformation = ItemInformation(),

    @SerialName("items_available")
    val itemsAvailable: Int = 0,

    @SerialName("new_item")
    val newItem: Boolean = false,

    @SerialName("pickup_interval")
    val pickupInterval: PickupInterval = PickupInterval(),

    @SerialName("pickup_location")
    val pickupLocation: StoreLocation = StoreLocation(),

    @SerialName("purchase_end")
    val purchaseEnd: String? = null,

    @SerialName("sold_out_at")
    val soldOutAt: String? = null,

    val store: StoreInformation = StoreInformation(),

    var favorite: Boolean = false,

    @SerialName("sharing_url")
    val sharingUrl: String? = null,

    @SerialName("user_purchase_limit")
    val userPurchaseLimit: Int? = null,

    @SerialName("next_sales_window_purchase_start")
    val nextSalesWindowPurchaseStart: String? = null,
) : Parcelable, DiscoverItem {

    /**
     * Called by changeFavorite; a card showing this item sets it to update its heart icon.
     */
    @Transient
    @IgnoredOnParcel
    var onFavoriteChangedListener: ((Boolean) -> Unit)? = null

    /** Set by the list adapter on the row in the first position. */
    @Transient
    @IgnoredOnParcel
    var isFirstItem: Boolean = false

    /** Set by the list adapter on the last row of a short list. */
    @Transient
    @IgnoredOnParcel
    var showAdditionalContentAfterLastItem: Boolean = false

    /** The logo shown with the item is its store's. */
    val logoPicture: Picture
        get() = store.logoPicture

    val itemIsNew: Boolean
        get() = newItem

    /** "Last chance": a single one is left. */
    val isLastChange: Boolean
        get() = itemsAvailable == 1

    fun changeFavorite(isFavorite: Boolean) {
        favorite = isFavorite
        onFavoriteChangedListener?.invoke(isFavorite)
    }
}
