package result

import androidx.annotation.StringRes

/**
 * The outcome of a login or sign-up step as the login screens read it: a [status] code (2 = failed,
 * go back) and, where there is one, the message to show.
 */
data class Outcome(
    val status: Int,
    @StringRes val messageRes: Int? = null,
)
