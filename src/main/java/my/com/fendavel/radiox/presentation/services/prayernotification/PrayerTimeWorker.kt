/*
 * Rebuilds the prayer reminder schedule. It reads the saved zone id, fetches seven days of prayer
 * times, cancels every scheduled prayer and then schedules each prayer whose reminder and channel
 * are both enabled. Its dependencies come through the constructor, so WorkManager must build it
 * through PrayerWorkerFactory. Any error in the chain turns into Result.failure.
 */
package my.com.fendavel.radiox.presentation.services.prayernotification

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import app.logging.LoggerService
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PrayerTime
import my.com.fendavel.radiox.core.models.PrayerListModel
import my.com.fendavel.radiox.core.models.PrayerModel
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.prayertime.PrayerTimesRepository
import my.com.fendavel.radiox.presentation.commons.utilities.JobSchedulerUtils
import app.adapters.NotificationChannels

class PrayerTimeWorker(
    appContext: Context,
    params: WorkerParameters,
    private val configRepository: ConfigRepository,
    private val prayerTimesRepository: PrayerTimesRepository,
    private val loggerService: LoggerService
) : RxWorker(appContext, params) {

    /**
     * Finds the prayer with prayerID in one day's list. An id missing from that day is skipped.
     * Scheduling happens asynchronously, after the reminder setting is read.
     */
    private fun createNotificationWorker(
        prayerList: PrayerModel,
        prayerID: String,
        index: Int
    ) {
        val prayer = prayerList.prayerTimes.firstOrNull { it.id == prayerID } ?: PrayerTime.EMPTY_OBJECT
        if (prayer != PrayerTime.EMPTY_OBJECT) {
            // The channel state is read once, before the subscription, and the same value is used
            // inside the filter.
            val isNotificationEnabled =
                NotificationChannels.isChannelEnabled(applicationContext, "SYOK_Prayer")
            configRepository.isPrayerReminderEnabled(prayer.id)
                .filter { isPrayerReminderSet ->
                    isPrayerReminderSet && isNotificationEnabled!!
                }
                .subscribe({
                    JobSchedulerUtils.schedulePrayer(applicationContext, prayer, index)
                }, {})
        }
    }

    /**
     * Days are numbered from 1 in list order, so a seven-day list is scheduled with indices 1 to
     * 7. A final call with EMPTY_OBJECT and index 8 follows.
     */
    private fun scheduleAllPrayers(prayerList: PrayerListModel) {
        // Prayer ids come only from the first day. An id that appears only on later days is never
        // scheduled.
        val prayerIdList = prayerList.prayers[0].prayerTimes.map {
            it.id
        }
        // Cancels first so that alarms from an earlier run or a changed zone do not linger.
        JobSchedulerUtils.cancelAllPrayers(applicationContext)

        // The outer loop runs over ids and the inner loop over days. For example, 5 ids and 7 days
        // give 35 lookups.
        prayerIdList.forEach { id ->
            prayerList.prayers.forEachIndexed { index, prayerTimes ->
                createNotificationWorker(prayerTimes, id, index + 1)
            }
        }
        JobSchedulerUtils.schedulePrayer(applicationContext, PrayerTime.EMPTY_OBJECT, 8)
    }

    override fun createWork(): Single<Result> {
        val zoneIdEvent = configRepository.getPrayerZoneId()
        // A blank zone id is filtered out. singleOrError then fails when nothing arrives or when
        // more than one list arrives, which ends in Result.failure.
        return zoneIdEvent.filter { it.isNotBlank() }
            .flatMap { zoneId ->
                prayerTimesRepository.getPrayerTime(
                    zoneId = zoneId, timePeriod = 7
                )
            }.singleOrError()
            .doOnSuccess {
                scheduleAllPrayers(it)
            }
            .map {
                Result.success()
            }
            .onErrorReturn {
                Result.failure()
            }
    }

    /**
     * Logs the work id and tags before WorkManager finishes stopping the worker.
     */
    override fun onStopped() {
        loggerService.logMessage("PrayerTimeWorker Stopped, ID : $id, Tags : $tags")
        super.onStopped()
    }
}
