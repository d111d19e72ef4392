package result

import androidx.annotation.StringRes

/**
 * The outcome of a login or sign-up step as the login screens read it: a [code] (2 = failed, go
 * back; login.LoginViewModel lists the others) and, where there is one, the message to show.
 */
data class Outcome(
    val code: Int,
    @StringRes val messageRes: Int? = null,
)
