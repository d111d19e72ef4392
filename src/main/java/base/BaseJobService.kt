package base

import android.app.job.JobService
import app.di.AppComponent
import app.di.ServiceCImpl
import com.app.tgtg.tasks.CheckIfUnredeemedJob
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The base of the app's job services, in the place of Hilt's generated one: before the job
 * starts, a service component is built from the application's and injects it.
 */
abstract class BaseJobService : JobService() {

    override fun onCreate() {
        val singleton = (application as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val component = singleton.serviceComponentBuilder().service(this).build() as ServiceCImpl
        if (this is CheckIfUnredeemedJob) component.injectCheckIfUnredeemedJob(this)
        super.onCreate()
    }
}
