package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A store, as sent with each item and by the store endpoint. distance is in kilometres from the
 * request's origin.
 */
@Parcelize
@Serializable
data class StoreInformation(
    @SerialName("store_id")
    val store_id: String? = null,

    @SerialName("store_name")
    val storeName: String? = null,

    val branch: String? = null,

    val distance: Double = 0.0,

    @SerialName("cover_picture")
    val coverImage: Picture = Picture(),

    @SerialName("logo_picture")
    val logoPicture: Picture = Picture(),

    @SerialName("store_location")
    val storeLocation: StoreLocation = StoreLocation(),

    @SerialName("is_manufacturer")
    val isManufacturer: Boolean = false,
) : Parcelable {

    /**
     * "Name - Branch", or whichever of the two is not blank; null when both are blank.
     */
    val storeNameAndBranch: String?
        get() = listOfNotNull(storeName, branch)
            .filter { it.isNotBlank() }
            .joinToString(" - ")
            .ifEmpty { null }
}
