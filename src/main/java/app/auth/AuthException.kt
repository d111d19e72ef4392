package app.auth

/** A call failed because the user is not (or no longer) signed in. */
class AuthException(message: String? = null) : Exception(message)
