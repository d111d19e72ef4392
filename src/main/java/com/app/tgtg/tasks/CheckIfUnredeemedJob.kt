/*
 * Runs once for an order after its pickup window ends. schedule parses the pickup end, delays the
 * job until then and stores the order id in the job extras. onStartJob reads that id back and
 * hands it to orderRepository.processUnredeemedOrder on a GlobalScope coroutine, logging any
 * failure.
 */
package com.app.tgtg.tasks

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import android.util.Log
import base.BaseJobService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import data.OrderRepository
import util.DateParser
import util.ViewUtils

class CheckIfUnredeemedJob : BaseJobService() {

    lateinit var orderRepository: OrderRepository

    override fun onStartJob(params: JobParameters?): Boolean {
        val orderId = params?.extras?.getString("ORDER_ID")
        orderId?.let {
            if (it.isNotEmpty()) {
                GlobalScope.launch {
                    try {
                        orderRepository.processUnredeemedOrder(it)
                    } catch (throwable: Throwable) {
                        ViewUtils.logException(throwable)
                        Log.d("Util", "${throwable.cause}: ")
                    }
                }
            }
        }
        // Returning false tells JobScheduler the job is already done, even though the launched
        // coroutine may still be running.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }

    companion object {
        /**
         * After a purchase: has JobScheduler run this job for order [orderId] once its pickup window
         * has ended ([pickupEnd], the server's time text), so the order's state after pickup is kept.
         */
        fun schedule(context: Context, orderId: String, pickupEnd: String?) {
            val end = DateParser.parse(pickupEnd)?.time ?: return
            // The job id is orderId.hashCode(), so scheduling the same order again replaces its
            // pending job. The latency is clamped at 0, so an end time already past runs as soon
            // as any network is available, and an end 30 minutes ahead gives 1,800,000 ms.
            val job = JobInfo.Builder(orderId.hashCode(), ComponentName(context, CheckIfUnredeemedJob::class.java))
                .setMinimumLatency(maxOf(0L, end - System.currentTimeMillis()))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(PersistableBundle().apply { putString("ORDER_ID", orderId) })
                .build()
            context.getSystemService(JobScheduler::class.java).schedule(job)
        }
    }
}
