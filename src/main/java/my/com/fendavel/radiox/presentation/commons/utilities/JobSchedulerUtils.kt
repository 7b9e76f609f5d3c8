/*
 * Schedules and cancels exact alarm-clock broadcasts for two kinds of events: feed reminders,
 * delivered to ReminderBroadcastReceiver, and daily prayer times, delivered to
 * PrayerBroadcastReceiver. Each public schedule or cancel call builds its PendingIntent through a
 * private builder. Cancelling therefore works only because the builder reproduces the same
 * receiver class and request code that scheduling used; the bundle extras do not take part in that
 * match. Reminder request codes come from the feed id and prayer codes from computeRequestCode.
 * Every alarm goes through scheduleAlarm, which drops times already in the past.
 */
package my.com.fendavel.radiox.presentation.commons.utilities

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.logging.AndroidLogger
import app.time.DateTimeUtils
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.PrayerTimeModel
import my.com.fendavel.radiox.presentation.services.prayeralarmreceiver.PrayerBroadcastReceiver
import my.com.fendavel.radiox.presentation.services.reminder.ReminderBroadcastReceiver
import net.misalia.era.R

class JobSchedulerUtils {
    /**
     * All members live in the companion, so callers use them without an instance.
     */
    companion object {

        /**
         * Each prayer's numeric id becomes the leading digit of its request code, so the ids 1 to
         * 7 must stay distinct. The string keys must equal PrayerTimeModel.id values for
         * computeRequestCode to find them.
         */
        enum class PrayerName(val prayerNameId: String, val id: Int) {
            IMSAK("imsak", 1),
            FAJR("fajr", 2),
            SYURUK("syuruk", 3),
            DHUHR("dhuhr", 4),
            ASR("asr", 5),
            MAGHRIB("maghrib", 6),
            ISHA("isha", 7)
        }

        /**
         * Builds the request code by writing the prayer's id and the day number side by side as
         * decimal text and parsing the result. FAJR on day 3 gives "2" + "3" = 23, while an
         * unknown id falls back to 10, so the same day gives 103.
         */
        private fun computeRequestCode(prayerTimeId: String, dayNumber: Int): Int {
            val finalId = when (prayerTimeId) {
                PrayerName.IMSAK.prayerNameId -> PrayerName.IMSAK.id
                PrayerName.FAJR.prayerNameId -> PrayerName.FAJR.id
                PrayerName.SYURUK.prayerNameId -> PrayerName.SYURUK.id
                PrayerName.DHUHR.prayerNameId -> PrayerName.DHUHR.id
                PrayerName.ASR.prayerNameId -> PrayerName.ASR.id
                PrayerName.MAGHRIB.prayerNameId -> PrayerName.MAGHRIB.id
                PrayerName.ISHA.prayerNameId -> PrayerName.ISHA.id
                else -> 10
            }

            val idStr =
                "".plus(finalId) + dayNumber

            val finalRequestCode = Integer.parseInt(idStr)
            AndroidLogger.logDebug(
                JobSchedulerUtils::class.java.simpleName,
                "Final request code number is $finalRequestCode"
            )

            return finalRequestCode
        }

        private fun getAlarmManager(context: Context): AlarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        private fun buildReminderIntent(
            context: Context,
            notificationModel: NotificationModel,
            eventStart: Boolean
        ): PendingIntent {
            val receiverIntent = Intent(
                context,
                ReminderBroadcastReceiver::class.java
            ).apply {
                val bundle = Bundle()
                bundle.putInt("ID", notificationModel.feedId)
                // The two modes swap texts: the start notification uses the on-air label as title
                // and the web title as body, while the earlier one uses the web title and the
                // caption.
                bundle.putString(
                    "TITLE",
                    if (eventStart) context.getString(R.string.label_reminder_on_air) else notificationModel.captionWebTitle
                )
                bundle.putString(
                    "TEXT",
                    if (eventStart) notificationModel.captionWebTitle else notificationModel.caption
                )
                bundle.putString("IMAGE_URL", notificationModel.captionImageUrl)
                bundle.putString(
                    "URL",
                    context.getString(R.string.notification_web_url) + notificationModel.feedId
                )
                bundle.putBoolean("TYPE", eventStart)
                this.putExtras(bundle)
            }
            // FLAG_UPDATE_CURRENT keeps an already-registered PendingIntent for this request code
            // and replaces its extras with these. From Android 12 a mutability flag is required,
            // and MUTABLE is added.
            var pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingFlags += PendingIntent.FLAG_MUTABLE
            }

            // Pre-reminder and on-air alarms for one feed get neighbouring codes: feed 42 yields
            // 420 for the pre-reminder and 421 for the start.
            return PendingIntent.getBroadcast(
                context,
                notificationModel.feedId * 10 + if (eventStart) 1 else 0,
                receiverIntent,
                pendingFlags
            )
        }

        private fun buildPrayerIntent(
            context: Context,
            prayerTimeModel: PrayerTimeModel,
            dayNumber: Int
        ): PendingIntent {
            val receiverIntent = Intent(
                context,
                PrayerBroadcastReceiver::class.java
            ).apply {
                val bundle = Bundle()
                bundle.putString("TITLE", prayerTimeModel.title)
                // A prayer with no time (0) gets an empty display time, as does a null
                // displayTime.
                bundle.putString(
                    "DISPLAY_TIME", if (prayerTimeModel.time != 0L) {
                        prayerTimeModel.displayTime ?: ""
                    } else ""
                )
                this.putExtras(bundle)
            }
            // FLAG_CANCEL_CURRENT discards any existing PendingIntent with this code before
            // creating a new one, so the receiver sees the extras built here.
            var flags = PendingIntent.FLAG_CANCEL_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags += PendingIntent.FLAG_MUTABLE
            }

            return PendingIntent.getBroadcast(
                context,
                computeRequestCode(prayerTimeModel.id, dayNumber),
                receiverIntent,
                flags
            )
        }

        private fun scheduleAlarm(
            alarmManager: AlarmManager,
            alarmTime: Long,
            pendingIntent: PendingIntent
        ) {
            // Alarms in the past are skipped silently, with nothing logged.
            if (alarmTime < System.currentTimeMillis()) return

            try {
                // setAlarmClock fires at the exact wall-clock time, and the same PendingIntent
                // doubles as the intent the system shows for the alarm clock.
                alarmManager.setAlarmClock(
                    AlarmManager.AlarmClockInfo(alarmTime, pendingIntent),
                    pendingIntent
                )

                AndroidLogger.logDebug(
                    JobSchedulerUtils::class.java.simpleName,
                    "Alarm scheduled in: ${(alarmTime - System.currentTimeMillis()) / 1000 / 60} minutes"
                )
            } catch (ex: SecurityException) {
                // If the platform refuses the alarm with a SecurityException, the error is only
                // logged and no alarm is set.
                AndroidLogger.logError(this::class.java.simpleName, ex.stackTraceToString())
            }
        }

        /**
         * Cancels both alarms set by scheduleReminder; the feedId of the model passed in fixes
         * both request codes.
         */
        fun cancelReminder(context: Context, notificationModel: NotificationModel) {
            AndroidLogger.logDebug(
                JobSchedulerUtils::class.java.simpleName,
                "Cancel Schedule Alarm for ${notificationModel.caption}"
            )
            val alarmManager = getAlarmManager(context)

            // Cancel reminder
            alarmManager.cancel(buildReminderIntent(context, notificationModel, false))

            // Cancel Alarm
            alarmManager.cancel(buildReminderIntent(context, notificationModel, true))
        }

        /**
         * dayNumber must match the one given to schedulePrayer, since it is part of the request
         * code.
         */
        fun cancelPrayer(context: Context, prayerTimeModel: PrayerTimeModel, dayNumber: Int) {
            val alarmManager = getAlarmManager(context)

            alarmManager.cancel(buildPrayerIntent(context, prayerTimeModel, dayNumber))

            AndroidLogger.logDebug(
                JobSchedulerUtils::class.java.simpleName,
                "Prayer with requestCode ${
                    computeRequestCode(
                        prayerTimeModel.id,
                        dayNumber
                    )
                } cancelled"
            )
        }

        fun cancelAllPrayers(context: Context) {
            val alarmManager = getAlarmManager(context)

            // Walks all 7 prayers for days 1 to 7, so the 49 codes from 11 to 77 are covered.
            // Codes built from other day numbers or from unknown prayer ids are not reached.
            PrayerName.values().forEach { prayerName ->
                // One request code per prayer for each of the 7 days
                for (week in 1..7) {
                    var flags = PendingIntent.FLAG_CANCEL_CURRENT
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        flags += PendingIntent.FLAG_MUTABLE
                    }

                    alarmManager.cancel(
                        // Cancel per id in the week
                        PendingIntent.getBroadcast(
                            context,
                            computeRequestCode(prayerName.prayerNameId, week),
                            // Doesn't matter what the intent data set (as long as intent is also same)
                            Intent(context, PrayerBroadcastReceiver::class.java),
                            flags
                        )
                    )
                }
            }

            AndroidLogger.logDebug(
                JobSchedulerUtils::class.java.simpleName,
                "All Prayers cancelled"
            )
        }

        fun scheduleReminder(context: Context, notificationModel: NotificationModel) {
            AndroidLogger.logDebug(
                JobSchedulerUtils::class.java.simpleName,
                "Start Schedule Alarm for ${notificationModel.caption}"
            )
            val alarmManager = getAlarmManager(context)

            // Reminder intent
            val reminder = buildReminderIntent(context, notificationModel, false)
            // The pre-reminder fires 10 minutes (600,000 ms) ahead of reminderTime, which is taken
            // as epoch milliseconds. If that moment has passed but reminderTime has not, only the
            // start alarm is set.
            scheduleAlarm(alarmManager, notificationModel.reminderTime - 10 * 60 * 1000, reminder) // 10 minutes before

            // Alarm intent
            val alarm = buildReminderIntent(context, notificationModel, true)
            scheduleAlarm(alarmManager, notificationModel.reminderTime, alarm)
            return
        }

        /**
         * The caller picks dayNumber, and it becomes the trailing digits of the request code.
         */
        fun schedulePrayer(context: Context, prayerTimeModel: PrayerTimeModel, dayNumber: Int) {
            val alarmManager = getAlarmManager(context)

            val prayerTimeIntent =
                buildPrayerIntent(context, prayerTimeModel, dayNumber = dayNumber)
            // PrayerTimeModel.time is in epoch seconds, and 0 marks a missing time. A missing time
            // instead gets an alarm six days ahead (518,400,000 ms) plus the offset from
            // DateTimeUtils.getTimeOffset(0).
            val alarmTime =
                if (prayerTimeModel.time != 0L) {
                    prayerTimeModel.time * 1000 // convert seconds to milliseconds
                } else {
                    System.currentTimeMillis() + DateTimeUtils.getTimeOffset(0) + 24 * 6 * 60 * 60 * 1000 // 6 days after this day
                }

            scheduleAlarm(alarmManager, alarmTime, prayerTimeIntent)
            return
        }
    }
}
