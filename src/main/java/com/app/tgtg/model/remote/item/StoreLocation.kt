package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * information is free text about where to collect, shown with the address.
 */
@Parcelize
@Serializable
data class StoreLocation(
    val address: Address? = null,

    val information: String? = null,

    @SerialName("location")
    val latLngInfo: LatLngInfo? = null,
) : Parcelable
