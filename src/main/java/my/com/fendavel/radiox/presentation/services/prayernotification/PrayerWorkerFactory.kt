/*
 * A WorkManager factory that builds a worker by choosing a ChildWorkerFactory provider from an
 * injected map keyed by worker class.
 */
package my.com.fendavel.radiox.presentation.services.prayernotification

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

class PrayerWorkerFactory @Inject constructor(private val workerFactories: Map<Class<out ListenableWorker>, Provider<ChildWorkerFactory>>) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker {

        // An entry matches when its key is the named class or a subclass of it. The first matching
        // entry in map order is used.
        val foundEntry =
            workerFactories.entries.find { Class.forName(workerClassName).isAssignableFrom(it.key) }

        // A class name with no matching entry throws, so that worker cannot be created.
        val factoryProvider = foundEntry?.value
            ?: throw IllegalArgumentException("unknown worker class name : $workerClassName")

        return factoryProvider.get().create(appContext, workerParameters)
    }

}
