/*
 * Handles an alarm broadcast in a fixed order. It injects its fields through the application's
 * Dagger component, queues a one-time PrayerTimeWorker to refresh the reminder schedule, and then,
 * unless the broadcast is a boot completion, posts a notification. The notification's title and
 * text come from the intent's TITLE and DISPLAY_TIME extras, and tapping it opens LaunchActivity
 * through a prayer deep link. Injection must come first because workerCreator is a lateinit field.
 */
package my.com.fendavel.radiox.presentation.services.prayeralarmreceiver

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import javax.inject.Inject
import kotlin.random.Random
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.workercreator.WorkerCreator
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity
import my.com.fendavel.radiox.presentation.services.prayernotification.PrayerTimeWorker
import app.adapters.NotificationChannels
import java.util.concurrent.TimeUnit

class PrayerBroadcastReceiver : BroadcastReceiver() {

    /**
     * Set by injectPrayerBroadcastReceiver at the start of onReceive. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var workerCreator: WorkerCreator

    override fun onReceive(context: Context?, intent: Intent?) {

        (context!!.applicationContext as RadioXApplication).daggerComponent!!
            .injectPrayerBroadcastReceiver(this)

        // Tag and unique name for the refresh work, with its time unit set to minutes. The worker
        // is queued on every broadcast, including boot completions and null intents.
        val setting = WorkerCreator.OneTimeWorkerSettings(
            "alarm_update_tag",
            "alarm_update",
            timeUnit = TimeUnit.MINUTES
        )
        workerCreator.createOneTimeWorker(PrayerTimeWorker::class.java, setting)

        val currentIntent = intent
        // Boot broadcasts carry no prayer extras, so they only trigger the reschedule above. A
        // null intent also skips the notification.
        if (currentIntent != null && currentIntent.action !in listOf(
                Intent.ACTION_BOOT_COMPLETED,
                Intent.ACTION_LOCKED_BOOT_COMPLETED
            )
        ) {
            val prayerChannel = NotificationChannels.createPrayerChannel(context)
            val extras = currentIntent.extras
            val prayerName = extras?.getString(TITLE).orEmpty()
            // A missing or blank TITLE extra gives the generic title.
            val notificationTitle = if (prayerName.isNotBlank()) {
                "Waktu $prayerName"
            } else {
                "Zon Solat"
            }
            val prayerTime = extras?.getString(DISPLAY_TIME).orEmpty()
            // Only DISPLAY_TIME decides which text is used, so a time with a blank name still uses
            // the first template with an empty name in it.
            val notificationContent = if (prayerTime.isNotBlank()) {
                "Sekarang telah masuk waktu $prayerName - $prayerTime"
            } else {
                "Sila buka aplikasi untuk memperbarui waktu Zon Solat"
            }

            AndroidLogger.logDebug(
                "PrayerBroadcastReceiver",
                "onReceive: Prayer - $prayerName"
            )

            val intentRedir = Intent(context, LaunchActivity::class.java)
            intentRedir.action = Intent.ACTION_VIEW
            intentRedir.data = Uri.parse("syok://prayer")
            intentRedir.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // Request code 0 and the same intent each time mean every notification resolves to the
            // same PendingIntent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intentRedir,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
            )
            val builder = NotificationCompat.Builder(context, prayerChannel)
                .setContentTitle(notificationTitle)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.notification_icon)
                .setContentText(notificationContent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
            // A random id keeps each notification separate, so a new one does not replace an
            // earlier one unless the ids collide.
            NotificationChannels.getNotificationManager(context)
                .notify(Random.nextInt(), builder.build())
        }
    }

    companion object {
        /**
         * Keys read from the alarm intent's extras. The sender must use the same strings.
         */
        private const val DISPLAY_TIME = "DISPLAY_TIME"
        private const val TITLE = "TITLE"
    }
}
