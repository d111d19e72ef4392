/*
 * Presents a coroutine Job as a ListenableFuture. Every future call goes to an internal
 * SettableFuture, and a handler registered on the job cancels or fails that future when the job
 * ends.
 */
package app.future

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class FutureAdapter<R>(val job: Job) : ListenableFuture<R> {
    val completer: SettableFuture<R> = SettableFuture.create()

    init {
        // This runs after completer is initialised, because property initialisers and init blocks
        // run in declaration order; the handler reads completer.
        job.invokeOnCompletion(FutureCompletionHandler(this))
    }

    override fun isCancelled() = completer.isCancelled

    override fun addListener(listener: Runnable, executor: Executor) = completer.addListener(listener, executor)
    override fun cancel(mayInterruptIfRunning: Boolean) = completer.cancel(mayInterruptIfRunning)
    override fun get(): R = completer.get()
    override fun get(timeout: Long, unit: TimeUnit?): R = completer.get(timeout, unit)
    override fun isDone() = completer.isDone
}
