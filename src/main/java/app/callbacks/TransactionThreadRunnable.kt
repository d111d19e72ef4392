/*
 * When run on a thread, it starts a blocking event loop, resumes the continuation with that loop's
 * dispatcher, and keeps the thread serving it until the job completes.
 */
package app.callbacks

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking

class TransactionThreadRunnable(
    val continuation: CancellableContinuation<ContinuationInterceptor>,
    val job: Job,
) : Runnable {

  override fun run() {
    runBlocking {
      continuation.resume(coroutineContext[ContinuationInterceptor]!!)
      job.join()
    }
  }
}
