package model

/**
 * What a screen shows instead of its content when a load gave nothing to show. Each kind has its
 * own picture and texts in GenericErrorView; the kinds with an [action] offer a button that runs it.
 */
sealed class CallResult {
    object GenericError : CallResult()

    object NetworkError : CallResult()

    object Unauthenticated : CallResult()

    /** The load succeeded but returned nothing. */
    object Empty : CallResult()

    object NoGps : CallResult()

    /** The app is not available at the chosen location. */
    object NotLiveHere : CallResult()

    object NoLocationSelected : CallResult()

    class NoLocation(val action: () -> Unit) : CallResult()

    class NoResultsWithFilter(val action: () -> Unit) : CallResult()

    class NoOrders(val action: () -> Unit) : CallResult()

    /** Nothing saved yet; the action leads to saving a first bag. */
    class RetryableError(val action: () -> Unit) : CallResult()

    class UndefinedErrorWithAction(val action: () -> Unit) : CallResult()
}
