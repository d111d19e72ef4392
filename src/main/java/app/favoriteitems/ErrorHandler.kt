package app.favoriteitems

import model.CallResult

/** Handles an error `CallResult`; retryable errors get a retry action that reloads the items. */
class ErrorHandler(private val fragment: FavoritesFragment) : (CallResult) -> Unit {
    override fun invoke(error: CallResult) {
        // UndefinedErrorWithAction errors are rebuilt with a RetryHandler so retry reloads the items; others pass
        // through unchanged.
        if (error is CallResult.UndefinedErrorWithAction) {
            fragment.handleResult(CallResult.UndefinedErrorWithAction(RetryHandler(fragment)))
        } else {
            fragment.handleResult(error)
        }
    }
}
