/*
 * Maps how a Job ended onto its FutureAdapter's settable future. Cancellation cancels it, and a
 * failure sets the exception's cause, or the exception itself when it has no cause.
 */
package app.future

import java.util.concurrent.CancellationException

class FutureCompletionHandler<R>(private val future: FutureAdapter<R>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (e == null) {
            // Normal completion sets nothing here, so the job's own code must already have set a
            // value; otherwise require throws IllegalArgumentException.
            require(future.completer.isDone)
        } else if (e is CancellationException) {
            future.completer.cancel(true)
        } else {
            future.completer.setException(e.cause ?: e)
        }
    }
}
