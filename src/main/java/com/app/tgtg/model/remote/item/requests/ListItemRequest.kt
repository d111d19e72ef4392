/*
 * Describes one page of the item search and, through its Builder, turns app-side values into the
 * form sent to the server. The builder collects raw values, including Date pickup bounds and an
 * optional SearchFilter. build() merges them: the filter can switch on the stock-only flag and,
 * for today-only searches, fill in missing pickup bounds. Each Date is turned into a UTC string
 * only at build time.
 */
package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.SearchFilter

/**
 * A page of items around origin within radius kilometres. Pickup times are ISO-8601 in UTC.
 * soldOutItemId names a sold-out item the caller is looking for alternatives to.
 */
@Serializable
data class ListItemRequest(
    @SerialName("user_id")
    val userId: String? = null,

    val origin: LatLngInfo? = null,

    val radius: Double = 0.0,

    val page: Int = 0,

    @SerialName("page_size")
    val pageSize: Int = 0,

    @SerialName("with_stock_only")
    val withStockOnly: Boolean = false,

    @SerialName("pickup_earliest")
    val pickupEarliest: String? = null,

    @SerialName("pickup_latest")
    val pickupLatest: String? = null,

    @SerialName("sold_out_item_id")
    val soldOutItemId: String? = null,
) {

    /**
     * Each setter returns the builder; build() may be called more than once.
     */
    class Builder {
        private var userId: String? = null
        private var location: LatLngInfo? = null
        private var radius: Double = 0.0
        private var page: Int = 0
        private var pageSize: Int = 0
        private var withStockOnly: Boolean = false
        /**
         * Kept as a Date until build(), which formats it in UTC. When it is null, a today-only
         * filter fills it in.
         */
        private var pickupEarliest: Date? = null
        private var pickupLatest: Date? = null
        private var soldOutItemId: String? = null
        /**
         * Read only in build(), so calling setFilter before or after the other setters gives the
         * same request.
         */
        private var filter: SearchFilter? = null

        fun setUserId(userId: String): Builder = apply { this.userId = userId }

        fun setLocation(location: LatLngInfo): Builder = apply { this.location = location }

        fun setRadius(radius: Double): Builder = apply { this.radius = radius }

        fun setPage(page: Int): Builder = apply { this.page = page }

        fun setPageSize(pageSize: Int): Builder = apply { this.pageSize = pageSize }

        fun setWithStockOnly(withStockOnly: Boolean): Builder = apply { this.withStockOnly = withStockOnly }

        fun setPickupEarliest(pickupEarliest: Date): Builder = apply { this.pickupEarliest = pickupEarliest }

        fun setPickupLatest(pickupLatest: Date): Builder = apply { this.pickupLatest = pickupLatest }

        fun setSoldOutItemId(soldOutItemId: String): Builder = apply { this.soldOutItemId = soldOutItemId }

        /**
         * The search filter in force: only bags on sale (with stock only), only pickups from now
         * until the end of today; a pickup time set on the builder wins.
         */
        fun setFilter(filter: SearchFilter): Builder = apply { this.filter = filter }

        /**
         * Reads the clock on each call, so two builds from the same builder can carry different
         * pickup bounds.
         */
        fun build(): ListItemRequest {
            // A null filter or a null pickupToday counts as false.
            val today = filter?.pickupToday == true
            // withStockOnly is an OR, so a filter can switch it on but never off. An explicit
            // pickup date wins over the filter's bounds. For example, with pickupToday true, no
            // dates set and the call made at 14:00 local time, earliest becomes now and latest
            // becomes 23:59:59 local, both written in UTC.
            return ListItemRequest(
                userId = userId,
                origin = location,
                radius = radius,
                page = page,
                pageSize = pageSize,
                withStockOnly = withStockOnly || filter?.availableOnly == true,
                pickupEarliest = (pickupEarliest ?: if (today) Date() else null)?.let(::formatUtc),
                pickupLatest = (pickupLatest ?: if (today) endOfToday() else null)?.let(::formatUtc),
                soldOutItemId = soldOutItemId,
            )
        }

        /**
         * Gives local end of today to the second; the milliseconds keep their current value, and
         * the device time zone decides which day it is.
         */
        private fun endOfToday(): Date = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }.time

        /**
         * A new formatter is made per call, so none is shared between threads. The 'Z' is literal
         * text and matches only because the zone is forced to UTC. For example, 23:59:59 at UTC+2
         * becomes T21:59:59Z.
         */
        private fun formatUtc(date: Date): String =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(date)
    }
}
