package com.app.tgtg.model.remote.discover.request

import kotlinx.serialization.Serializable

/**
 * Fixed values of the discover requests. EXPERIMENT stands in for the session id when none is
 * stored; DEBUG_MODE is sent as the debug flag.
 */
@Serializable
enum class DiscoverRequestConstants(val value: Any) {
    EXPERIMENT("default"),
    DEBUG_MODE(false),
}
