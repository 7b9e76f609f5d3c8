/*
 * A WorkManager worker that reads a prayer name and time from its input data and posts a
 * high-priority notification. Tapping that notification opens LaunchActivity through a prayer deep
 * link. The prayer channel is created before the builder uses it. The work always reports success,
 * whether or not a notification was shown.
 */
package my.com.fendavel.radiox.presentation.services.prayernotification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import kotlin.random.Random
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity
import app.adapters.NotificationChannels

class PrayerTimeNotificationWorker(
    appContext: Context,
    params: WorkerParameters
) : RxWorker(appContext, params) {

    /**
     * Builds the notification in steps, with the shared settings first, then the priority, then
     * the tap intent, and finally the title, text and intent together.
     */
    private fun showNotification(title: String, body: String) {
        val prayerChannel = NotificationChannels.createPrayerChannel(applicationContext)
        val builder = NotificationCompat.Builder(applicationContext, prayerChannel)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.ic_notification)
        // Picks the priority constant according to the platform level. Both branches go through
        // the compat builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationManager.IMPORTANCE_HIGH)
        } else {
            builder.setPriority(Notification.PRIORITY_MAX)
        }
        val intent = Intent(applicationContext, LaunchActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse("syok://prayer")
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val pIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // With request code 0, FLAG_UPDATE_CURRENT makes later notifications overwrite the
                // extras of the one shared PendingIntent rather than create another.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        builder.setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pIntent)

        // Each call uses a random id, so repeated reminders stack instead of replacing each other.
        NotificationChannels.getNotificationManager(applicationContext)
            .notify(Random.nextInt(), builder.build())
    }

    override fun createWork(): Single<Result> {
        // Input keys "prayer" and "time". A missing time still shows, because the string template
        // prints null as "null".
        val prayerName = inputData.getString("prayer")
        val timeStr = inputData.getString("time")
        return Single.create { emitter ->
            if (prayerName != null) {
                showNotification(
                    "Solat $prayerName",
                    "Tiba masa untuk Solat $prayerName - $timeStr"
                )
            }
            // Success is emitted even when prayerName is null and nothing was shown, so
            // WorkManager never retries this work.
            emitter.onSuccess(Result.success())
        }
    }
}
