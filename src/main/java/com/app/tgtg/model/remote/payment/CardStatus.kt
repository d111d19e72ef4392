/*
 * A saved card's status; JSON carries each constant's name.
 */
package com.app.tgtg.model.remote.payment

import kotlinx.serialization.Serializable

@Serializable
enum class CardStatus {
    ACTIVE,
    EXPIRED,
}
