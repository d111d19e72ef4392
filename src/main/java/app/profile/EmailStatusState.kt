package app.profile

import com.app.tgtg.model.remote.user.response.EmailStatusResponse

/**
 * The email status the server reported, with the source that asked for it (1 when the edit screen
 * opens, 2 after the user submitted a new address).
 */
class EmailStatusState(
    @JvmField val response: EmailStatusResponse,
    @JvmField val source: Int,
)
