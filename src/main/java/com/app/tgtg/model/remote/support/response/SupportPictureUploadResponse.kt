package com.app.tgtg.model.remote.support.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ids the uploaded pictures got, to be named in a support ticket.
 */
@Serializable
data class SupportPictureUploadResponse(
    @SerialName("picture_ids")
    val pictureIds: List<String> = emptyList(),
)
