package com.app.tgtg.model.remote.item.response

import kotlinx.serialization.Serializable

/**
 * INACTIVE_TODAY: the store sells nothing today; the item shows as closed.
 */
@Serializable
enum class ItemState {
    INACTIVE_TODAY,
}
