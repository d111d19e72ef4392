package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Mean rating of an item's past orders.
 */
@Parcelize
@Serializable
data class AverageOverallRating(
    val rating: Double = 0.0,
) : Parcelable
