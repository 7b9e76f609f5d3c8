/*
 * Declares the contract for scheduling and cancelling RxWorker background jobs, along with the
 * settings types callers fill in. The one-time and periodic settings carry a tag, a unique name, a
 * delay, a time unit and a replace-or-keep policy. WorkerConstraints holds optional device
 * conditions. The companion's initialize configures WorkManager with a custom worker factory.
 * WorkManager.initialize throws if WorkManager is already initialized, so it must run once, before
 * any scheduling.
 */
package my.com.fendavel.android.shared.commons.workercreator

import android.content.Context
import androidx.work.Configuration
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import java.util.concurrent.TimeUnit

interface WorkerCreator {

    fun createOneTimeWorker(
        workerClass: Class<out RxWorker>,
        workerSettings: OneTimeWorkerSettings,
        workerConstraints: WorkerConstraints? = null,
        inputData: InputData? = null
    )

    fun createPeriodicWorker(
        workerClass: Class<out RxWorker>,
        periodicWorkerSettings: PeriodicWorkerSettings,
        workerConstraints: WorkerConstraints? = null,
        inputData: InputData? = null
    )

    fun cancelByTag(tag: String)

    /**
     * A null flag means the condition is not set, rather than false. By default, no network
     * connectivity is required.
     */
    data class WorkerConstraints(
        val internetConnectivty: WorkerNetworkType = WorkerNetworkType.NOT_REQUIRED,
        val requireBatteryCharging: Boolean? = null,
        val requireNonLowBattery: Boolean? = null,
        val requireDeviceIdle: Boolean? = null,
        val requireNonLowStorage: Boolean? = null
    )

    companion object {
        fun initialize(factory: WorkerFactory, context: Context) {
            WorkManager.initialize(
                context,
                Configuration.Builder()
                    .setWorkerFactory(factory)
                    .build()
            )
        }
    }

    class InputData

    /**
     * initialDelay is a var because RxWorkerCreator may raise it in place. timeUnit has no
     * default, so it must always be given, and the delay is read in that unit.
     */
    data class OneTimeWorkerSettings(
        val workerTag: String = "",
        val uniqueWorkName: String = "",
        var initialDelay: Long = 0L,
        val timeUnit: TimeUnit,
        val isPolicyTypeReplace: Boolean = true
    )

    /**
     * timeInterval and initialDelay share timeUnit. Unlike the one-time settings, uniqueWorkName
     * has no default.
     */
    data class PeriodicWorkerSettings(
        val workerTag: String = "",
        val uniqueWorkName: String,
        val timeInterval: Long = 15L,
        var initialDelay: Long = 0L,
        val timeUnit: TimeUnit,
        val isPolicyTypeReplace: Boolean = true
    )

    enum class WorkerNetworkType {
        CONNECTED, METERED, UNMETERED, NOT_REQUIRED
    }

}
