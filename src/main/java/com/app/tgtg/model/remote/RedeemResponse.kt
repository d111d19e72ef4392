package com.app.tgtg.model.remote

import kotlinx.serialization.Serializable

/**
 * The redeemed order as the server holds it after the redeem call.
 */
@Serializable
data class RedeemResponse(
    val order: Order? = null,
)
