/*
 * Tries a redemption through orderRepository and succeeds on true; otherwise it asks WorkManager
 * to retry until it gives up.
 */
package com.app.tgtg.tasks

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import data.OrderRepository

class RedeemWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val orderRepository: OrderRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        return if (orderRepository.tryRedeem()) {
            Result.success()
        } else if (runAttemptCount > 10) {
            Result.failure()
        } else {
            Result.retry()
        }
    }

}
