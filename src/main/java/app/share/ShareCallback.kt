/*
 * Collapses the success, cancel and error outcomes of a Facebook share into one no-argument
 * callback.
 */
package app.share

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer

/** Runs [onFinished] however a Facebook share ends. */
class ShareCallback(private val onFinished: () -> Unit) : FacebookCallback<Sharer.Result> {
    override fun onSuccess(result: Sharer.Result) = onFinished()

    override fun onCancel() = onFinished()

    /**
     * The error is dropped, so callers cannot tell a failed share from a finished one.
     */
    override fun onError(error: FacebookException) = onFinished()
}
