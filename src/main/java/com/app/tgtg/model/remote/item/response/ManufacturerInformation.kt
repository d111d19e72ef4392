package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Set on shipped (manufacturer) items only. estimatedDelivery is the text put into the
 * "delivery in %s days" label.
 */
@Parcelize
@Serializable
data class ManufacturerInformation(
    @SerialName("estimated_delivery")
    val estimatedDelivery: String? = null,

    @SerialName("food_info_url")
    val foodInfoUrl: String? = null,
) : Parcelable
