package common

import model.CallResult

/**
 * A value published once through LiveData: the first observer that takes it marks it [handled],
 * so a screen that is recreated does not act on it again.
 */
class Resource<T>(@JvmField val content: T) {
    @JvmField
    var handled: Boolean = false

    companion object {
        @JvmStatic
        fun <T> success(data: T): Resource<T> = Resource(data)

        @JvmStatic
        fun error(): Resource<CallResult> = Resource(CallResult.GenericError)

        /** The session ended; the screen signs the user out. */
        @JvmStatic
        fun logout(): Resource<CallResult> = Resource(CallResult.Unauthenticated)
    }
}
