/*
 * Implements WorkerCreator on WorkManager. Each create method builds a one-time or periodic
 * request for the given RxWorker class, applies optional constraints, an initial delay and a tag,
 * and then enqueues it as unique work under the settings' name. The settings object's initialDelay
 * may be rewritten before use, so the caller sees the adjusted value afterwards. Cancelling works
 * through tags. Each call looks up WorkManager through the stored application context.
 */
package my.com.fendavel.android.shared.commons.workercreator

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import app.logging.AndroidLogger
import java.util.concurrent.TimeUnit

class RxWorkerCreator(private val applicationContext: Context) : WorkerCreator {

    /**
     * This cancels every request that carries the tag, whether it was enqueued as one-time or
     * periodic work.
     */
    override fun cancelByTag(tag: String) {
        getWorkManager().cancelAllWorkByTag(tag)
        AndroidLogger.logDebug(TAG, "Worker with tag: $tag cancelled")
    }

    override fun createOneTimeWorker(
        workerClass: Class<out RxWorker>,
        workerSettings: WorkerCreator.OneTimeWorkerSettings,
        workerConstraints: WorkerCreator.WorkerConstraints?,
        inputData: WorkerCreator.InputData?
    ) {
        val oneTimeWorkRequestBuilder = OneTimeWorkRequest.Builder(workerClass).apply {
            workerConstraints?.let {
                val constraints = buildConstraints(it)
                constraints?.let { this.setConstraints(it) }
            }
            // Delays of one to four minutes are raised to five minutes
            if (workerSettings.initialDelay in 1..4 && workerSettings.timeUnit == TimeUnit.MINUTES) {
                // The settings object is changed in place, so the raised value also appears in the
                // log message and stays with the caller's instance.
                workerSettings.initialDelay = 5
            }
            // Zero or negative delays skip setInitialDelay, and so do values under 5 in units
            // other than minutes. For example, 3 seconds is dropped while 10 seconds is applied.
            if (workerSettings.initialDelay >= 5) {
                this.setInitialDelay(
                    workerSettings.initialDelay,
                    workerSettings.timeUnit
                )
            }

            // A blank tag is not added, so that work cannot be reached through cancelByTag.
            if (!workerSettings.workerTag.isBlank()) this.addTag(workerSettings.workerTag)

            val oneTimeRequest = this.build()
            // REPLACE cancels unfinished work with the same unique name and enqueues this request.
            // KEEP leaves existing unfinished work in place and drops this one.
            val policy = if (workerSettings.isPolicyTypeReplace) ExistingWorkPolicy.REPLACE
            else ExistingWorkPolicy.KEEP
            getWorkManager().enqueueUniqueWork(
                workerSettings.uniqueWorkName,
                policy,
                oneTimeRequest
            )
            AndroidLogger.logDebug(
                TAG,
                "One time worker created with initial Delay ${workerSettings.initialDelay} minutes"
            )
        }

    }

    override fun createPeriodicWorker(
        workerClass: Class<out RxWorker>,
        periodicWorkerSettings: WorkerCreator.PeriodicWorkerSettings,
        workerConstraints: WorkerCreator.WorkerConstraints?,
        inputData: WorkerCreator.InputData?
    ) {
        // The repeat interval and the initial delay are both read in timeUnit. With minutes, the
        // default interval of 15 matches WorkManager's minimum period.
        val periodicWorkRequestBuilder = PeriodicWorkRequest.Builder(
            workerClass, periodicWorkerSettings.timeInterval,
            periodicWorkerSettings.timeUnit
        ).apply {
            workerConstraints?.let {
                val constraints = buildConstraints(it)
                constraints?.let { this.setConstraints(it) }
            }
            // Delays of one to four minutes are raised to five minutes
            if (periodicWorkerSettings.initialDelay in 1..4 && periodicWorkerSettings.timeUnit == TimeUnit.MINUTES) {
                // As in the one-time path, the caller's settings object is updated in place.
                periodicWorkerSettings.initialDelay = 5
            }
            if (periodicWorkerSettings.initialDelay >= 5) {
                this.setInitialDelay(
                    periodicWorkerSettings.initialDelay,
                    periodicWorkerSettings.timeUnit
                )
            }
            if (!periodicWorkerSettings.workerTag.isBlank()) this.addTag(
                periodicWorkerSettings.workerTag
            )

            val periodicRequest = this.build()
            // REPLACE swaps in the new schedule. KEEP leaves an already enqueued periodic request
            // unchanged, so a new interval or new constraints do not take effect.
            val policy =
                if (periodicWorkerSettings.isPolicyTypeReplace) ExistingPeriodicWorkPolicy.REPLACE
                else ExistingPeriodicWorkPolicy.KEEP

            getWorkManager().enqueueUniquePeriodicWork(
                periodicWorkerSettings.uniqueWorkName,
                policy,
                periodicRequest
            )
            AndroidLogger.logDebug(
                TAG,
                " Periodic worker created with initial Delay ${periodicWorkerSettings.initialDelay} minutes"
            )
        }
    }


    /**
     * Maps the interface's network type onto WorkManager's NetworkType. It copies only the
     * battery, idle and storage flags that are non-null, so a null flag leaves the builder's
     * default for that constraint.
     */
    private fun buildConstraints(workerConstraints: WorkerCreator.WorkerConstraints): Constraints {
        val constraintsBuilder = Constraints.Builder().apply {
            when (workerConstraints.internetConnectivty) {
                WorkerCreator.WorkerNetworkType.CONNECTED -> {
                    this.setRequiredNetworkType(NetworkType.CONNECTED)
                }

                WorkerCreator.WorkerNetworkType.METERED -> {
                    this.setRequiredNetworkType(NetworkType.METERED)
                }
                WorkerCreator.WorkerNetworkType.UNMETERED -> {
                    this.setRequiredNetworkType(NetworkType.UNMETERED)
                }
                WorkerCreator.WorkerNetworkType.NOT_REQUIRED -> {
                    this.setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                }
                else -> {
                }
            }

            workerConstraints.requireBatteryCharging?.let { this.setRequiresCharging(it) }
            // In WorkManager's Constraints.Builder, setRequiresDeviceIdle is limited to API 23 and
            // above.
            workerConstraints.requireDeviceIdle?.let { this.setRequiresDeviceIdle(it) }
            workerConstraints.requireNonLowBattery
                ?.let { this.setRequiresBatteryNotLow(it) }
            workerConstraints.requireNonLowStorage
                ?.let { this.setRequiresStorageNotLow(it) }
        }

        return constraintsBuilder.build()
    }

    /**
     * WorkManager.getInstance returns the process-wide instance, so looking it up on each use
     * creates no extra managers.
     */
    private fun getWorkManager(): WorkManager = WorkManager.getInstance(applicationContext)

    companion object {
        const val TAG = "RxWorkerCreator"
    }

}
