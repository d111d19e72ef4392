package com.app.tgtg.model.remote.discover.response

import app.discover.rows.DiscoverRow
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One section of the discover feed. bucketType is a DiscoverBucketType name (ACTION, HEADER, ITEM,
 * STORE) and displayType says how it is shown (FAVORITES, TOP3, CAROUSEL, DONATION, ...); the
 * other fields are filled as the type needs: items for item buckets, stores for store buckets,
 * actions for a carousel, donation for a donation card, ratingOrder for an order to rate.
 * ITEM buckets go into the feed as rows themselves.
 */
@Serializable
data class DiscoverBucket(
    @SerialName("bucket_type")
    val bucketType: String? = null,

    @SerialName("display_type")
    val displayType: String? = null,

    @SerialName("filler_type")
    val fillerType: String? = null,

    val title: String? = null,

    @SerialName("bucket_title")
    val bucketTitle: String? = null,

    val description: String? = null,

    val button: String? = null,

    @SerialName("job_context")
    val jobContext: String? = null,

    @SerialName("job_headline")
    val jobHeadline: String? = null,

    var items: List<Item>? = null,

    val actions: List<DiscoverBucket>? = null,

    val donation: Item? = null,

    @SerialName("rating_order")
    val ratingOrder: Order? = null,

    val stores: ArrayList<StoreInformation>? = null,
) : DiscoverRow()
