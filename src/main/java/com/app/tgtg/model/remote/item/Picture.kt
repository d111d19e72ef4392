/*
 * An image as the server sends it. Both fields default to null, so Picture() is an image with no
 * URL.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Picture(
    @SerialName("current_url")
    val currentUrl: String? = null,

    @SerialName("picture_id")
    val pictureId: String? = null,
) : Parcelable
