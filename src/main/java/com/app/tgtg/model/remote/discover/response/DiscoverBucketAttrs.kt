package com.app.tgtg.model.remote.discover.response

import kotlinx.serialization.Serializable

/**
 * Intent extra keys (by name) that carry a bucket's fields to BrowseBucketActivity.
 */
@Serializable
enum class DiscoverBucketAttrs {
    DISPLAY_TYPE,
    TITLE,
    FILLER_TYPE,
}
