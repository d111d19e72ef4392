/*
 * Coroutine dispatcher that runs work on the looper behind handler. dispatch always posts to the
 * handler. The immediate variant lets coroutines already on that looper continue in place. Delays
 * become handler callbacks that are removed on cancellation.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/**
 * The main-thread coroutine dispatcher over [handler]: work is posted to the handler, and with
 * [invokeImmediately] work already on the handler's thread runs in place.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class UserService(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : MainDispatcher() {

    override val immediate: UserService
        get() = if (invokeImmediately) this else UserService(handler, name, true)

    /**
     * For example, with invokeImmediately true and the caller already on the handler's looper,
     * this returns false and the coroutine resumes inline.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val resume = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // Caps the delay at half of Long.MAX_VALUE so the handler's current uptime plus the delay
        // cannot overflow.
        handler.postDelayed(resume, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        // Removes the pending resume when the coroutine is cancelled, so it never fires
        // afterwards.
        continuation.invokeOnCancellation { handler.removeCallbacks(resume) }
    }

    override fun toString(): String = name ?: handler.toString()
}
