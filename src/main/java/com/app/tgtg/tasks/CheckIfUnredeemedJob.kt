package com.app.tgtg.tasks

import android.app.job.JobParameters
import android.util.Log
import android.app.job.JobService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import data.OrderRepository
import util.ViewUtils

class CheckIfUnredeemedJob : JobService() {

    lateinit var orderRepository: OrderRepository

    /**
     * Returns false right after launching, so the system treats the job as done at once; the
     * coroutine keeps running without holding the job open.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        // A missing extra, missing bundle or empty ORDER_ID starts nothing.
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
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }

    companion object
}
