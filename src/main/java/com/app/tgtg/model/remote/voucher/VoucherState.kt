package com.app.tgtg.model.remote.voucher

import com.app.tgtg.R
import kotlinx.serialization.Serializable

/**
 * A voucher's state, with the banner text and colour the voucher screen shows for it. The PENDING
 * text takes the date from which the voucher is valid.
 */
@Serializable
enum class VoucherState(val stateString: Int, val bannerColor: Int) {
    ACTIVE(R.string.voucher_state_active, R.color.voucher_state_active),
    PENDING(R.string.voucher_state_pending, R.color.voucher_state_pending),
    EXPIRED(R.string.voucher_state_expired, R.color.voucher_state_expired),
}
