package app.favoriteitems

import app.network.CallResult

/** Handles an error `CallResult`; retryable errors get a retry action that reloads the items. */
class ErrorHandler(private val fragment: FavouritesFragment) : (CallResult<*>) -> Unit {
    override fun invoke(error: CallResult<*>) {
        // Retryable errors are rebuilt with a RetryHandler so retry reloads the items; others pass
        // through unchanged.
        if (error is CallResult.Retryable) {
            fragment.handleResult(CallResult.Retryable(RetryHandler(fragment)))
        } else {
            fragment.handleResult(error)
        }
    }
}
