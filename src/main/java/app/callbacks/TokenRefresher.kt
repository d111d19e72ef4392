package app.callbacks

/**
 * The state of a token refresh: whether one is running and the waiting requests' flags.
 * SwitchRunnable kind 0 ends a refresh: it clears [refreshing], resets every flag and marks the
 * waiting requests done.
 */
class TokenRefresher(requests: Int) {
    var refreshing: Boolean = false
    val pending: Pending = Pending(requests)

    class Pending(size: Int) {
        val flags: BooleanArray = BooleanArray(size)
        var done: Boolean = false
    }
}
