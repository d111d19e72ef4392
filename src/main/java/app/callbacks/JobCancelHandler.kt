/*
 * Cancels the held job whenever invoked, ignoring any throwable passed in.
 */
package app.callbacks

import kotlinx.coroutines.Job

class JobCancelHandler(val job: Job) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        job.cancel()
    }

}
