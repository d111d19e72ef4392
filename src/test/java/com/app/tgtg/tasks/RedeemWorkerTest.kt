package com.app.tgtg.tasks

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.api.ApiClient
import app.di.AppComponent
import app.testing.LoggedInStandIn
import app.testing.networkOn
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.order.OrderState
import com.google.common.util.concurrent.ListenableFuture
import dagger.hilt.internal.GeneratedComponentManager
import data.OrderRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue

/** A collect made without a connection is kept on the device and sent by RedeemWorker once online. */
@RunWith(RobolectricTestRunner::class)
class RedeemWorkerTest {

    /** WorkManager's tasks wait here until the test runs them, as a device would run them later. */
    private val tasks = LinkedBlockingQueue<Runnable>()

    @After
    fun tearDown() = WorkManagerImpl.setDelegate(null)

    @Test
    fun offlineCollectIsSentByTheRedeemWork() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val queued = Executor { tasks.add(it) }
        // WorkManager schedules only in the app's own (default) process: this one.
        app.applicationInfo.processName = android.app.Application.getProcessName()
        // The app's own WorkManager configuration (its worker factory), on executors the test drives.
        val config = Configuration.Builder()
            .setWorkerFactory((app as Configuration.Provider).workManagerConfiguration.workerFactory)
            .setExecutor(queued)
            .setTaskExecutor(queued)
            .build()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(queued), true))
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent

        LoggedInStandIn().use { standIn ->
            assertTrue(standIn.loggedIn)
            AppComponent.defaultOrderRepo(component).getOrder("3001")

            // No connection: nothing answers at the server's address.
            val closedPort = ServerSocket(0).use { it.localPort }
            System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:$closedPort/")
            ApiClient.instance = null
            val collected = AppComponent.defaultOrderRepo(component).redeemOrder("3001")
            assertEquals(OrderState.REDEEMED, collected.data?.state)
            assertEquals(OrderState.ACTIVE, standIn.server.state.orders.getValue("3001").state)

            // Online again: WorkManager runs the work the collect left.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, standIn.server.baseUrl)
            ApiClient.instance = null
            networkOn()
            val workManager = WorkManager.getInstance(app)
            var state: WorkInfo.State? = null
            for (round in 0 until 500) {
                state = await(workManager.getWorkInfosForUniqueWork(OrderRepository.REDEEM_WORK)).single().state
                if (state.isFinished) break
                Thread.sleep(10)
            }
            assertEquals(WorkInfo.State.SUCCEEDED, state)
            assertEquals(OrderState.REDEEMED, standIn.server.state.orders.getValue("3001").state)
            assertTrue(LocalDatabase.getInstance(app).orderDao().getOrderByReceiptId("3001")?.needsSync != true)
        }
    }

    /** Runs the waiting tasks and the main looper until [future] is done. */
    private fun <T> await(future: ListenableFuture<T>): T {
        do {
            while (true) (tasks.poll() ?: break).run()
            shadowOf(Looper.getMainLooper()).idle()
        } while (!future.isDone)
        return future.get()
    }
}
