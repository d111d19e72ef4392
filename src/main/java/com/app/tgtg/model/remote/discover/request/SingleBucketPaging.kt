package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.Serializable

/**
 * page counts from 0; size is the number of items per page.
 */
@Serializable
data class SingleBucketPaging(
    val page: Int = 0,
    val size: Int = 0,
)
