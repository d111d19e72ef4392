package app.profile

/**
 * The outcome of an email change request: success, and the change type the caller passed
 * (0 when the server refused the address).
 */
class EmailChangeState(
    @JvmField val success: Boolean,
    @JvmField val errorCode: Int,
)
