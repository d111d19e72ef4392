/*
 * Each constant carries two Android resource ids as plain Int, a string for the title and a
 * drawable for the icon, so views take both straight from the type. In JSON a payment type is
 * written as the constant's name, so renaming a constant changes which values the app matches.
 */
package com.app.tgtg.model.remote.payment

import com.app.tgtg.R
import kotlinx.serialization.Serializable

/**
 * The payment methods the app knows, each with the title and icon it shows for them.
 */
@Serializable
enum class PaymentType(val titleResId: Int, val iconResId: Int) {
    CREDITCARD(R.string.payment_type_creditcard, R.drawable.ic_payment_creditcard),
    SOFORT(R.string.payment_type_sofort, R.drawable.ic_payment_sofort),
    IDEAL(R.string.payment_type_ideal, R.drawable.ic_payment_ideal),
    PAYPAL(R.string.payment_type_paypal, R.drawable.ic_payment_paypal),
    BCMCMOBILE(R.string.payment_type_bcmcmobile, R.drawable.ic_payment_bcmcmobile),
    BCMCCARD(R.string.payment_type_bcmccard, R.drawable.ic_payment_bcmccard),
    VIPPS(R.string.payment_type_vipps, R.drawable.ic_payment_vipps),
    TWINT(R.string.payment_type_twint, R.drawable.ic_payment_twint),
    MBWAY(R.string.payment_type_mbway, R.drawable.ic_payment_mbway),
    SWISH(R.string.payment_type_swish, R.drawable.ic_payment_swish),
    BLIK(R.string.payment_type_blik, R.drawable.ic_payment_blik),
    GOOGLEPAY(R.string.payment_type_googlepay, R.drawable.ic_payment_googlepay),
    VOUCHER(R.string.payment_type_voucher, R.drawable.ic_payment_voucher),
    /**
     * Shares VOUCHER's drawable, and RecurringInfo.getDisplayValue treats both alike, preferring
     * the name.
     */
    FAKE_DOOR(R.string.payment_type_fake_door, R.drawable.ic_payment_voucher),
    VENMO(R.string.payment_type_venmo, R.drawable.ic_payment_venmo),
}
