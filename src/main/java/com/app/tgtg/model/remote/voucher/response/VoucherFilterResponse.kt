/*
 * Serializable answer holding an optional array of FilteredStore entries under the key stores.
 */
package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.FilteredStore
import kotlinx.serialization.Serializable

@Serializable
data class VoucherFilterResponse(
    val stores: Array<FilteredStore>? = null,
)
