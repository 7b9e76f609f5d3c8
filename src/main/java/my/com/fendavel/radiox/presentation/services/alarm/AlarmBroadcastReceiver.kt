/*
 * Handles an alarm broadcast. onReceive decodes the JSON alarm extra with Gson and acts only when
 * it yields a non-null Alarm. On Android 12 and later it posts a notification that opens
 * RootActivity with the same JSON. On older versions it starts AudioPlayerService in the
 * foreground with that JSON. Failures in either path are caught and logged rather than rethrown.
 */
package my.com.fendavel.radiox.presentation.services.alarm

import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.android.exoplayer2.util.Util
import app.util.GsonHolder
import kotlin.random.Random
import app.logging.AndroidLogger
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import app.adapters.NotificationChannels

class AlarmBroadcastReceiver : BroadcastReceiver() {

    companion object {

        /** Extra key for passing alarm data */
        const val EXTRA_ALARM = "EXTRA_ALARM"

        private const val LOG_TAG = "AlarmBroadcastReceiver"
    }

    /**
     * Posts a notification that opens RootActivity with the alarm JSON. Any failure is logged
     * and not rethrown.
     */
    private fun showAlarmNotification(context: Context, alarmJsonString: String) {

        try {
            // With CLEAR_TOP and SINGLE_TOP together, an existing RootActivity on top of the task
            // receives the alarm through onNewIntent instead of being recreated.
            val intent = Intent(context, RootActivity::class.java).apply {

                putExtra(EXTRA_ALARM, alarmJsonString)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            // Android 12 and later require a PendingIntent to declare its mutability, so
            // FLAG_IMMUTABLE is added only there.
            val pendingIntentFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {

                PendingIntent.FLAG_UPDATE_CURRENT
            }

            val pendingIntent = PendingIntent.getActivity(
                context,
                Random.nextInt(),
                intent,
                pendingIntentFlag
            )

            val channelId = NotificationChannels.createPlayerChannel(context)

            val notificationTitle = "Hey you!"
            val notificationMessage = "It's time to listen to your favourite station. Let's go!"

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                val builder = Notification.Builder(context, channelId)
                    .apply {

                        setSmallIcon(R.drawable.ic_small_notification_icon_white)
                        setContentTitle(notificationTitle)
                        setContentText(notificationMessage)
                        setCategory(Notification.CATEGORY_ALARM)
                        // PRIORITY_DEFAULT is 0, so this passes -1, the value of PRIORITY_LOW; on
                        // these versions the channel's importance is what the system uses.
                        setPriority(Notification.PRIORITY_DEFAULT - 1)
                        setContentIntent(pendingIntent)
                        setAutoCancel(true)
                        setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
                    }

                // Both branches use the fixed id 100, so a newer alarm notification replaces one
                // still showing.
                NotificationManagerCompat.from(context).notify(100, builder.build())
            } else {

                val builder = NotificationCompat.Builder(context, channelId)
                    .apply {

                        setSmallIcon(R.drawable.ic_small_notification_icon_white)
                        setContentTitle(notificationTitle)
                        setContentText(notificationMessage)
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                        setCategory(Notification.CATEGORY_ALARM)
                        setContentIntent(pendingIntent)
                        setAutoCancel(true)
                    }

                NotificationManagerCompat.from(context).notify(100, builder.build())
            }
        } catch (throwable: Throwable) {

            // Failures while posting the notification are logged
            AndroidLogger.logErrorWithThrowable(
                LOG_TAG,
                "showAlarmNotification",
                throwable
            )
        }
    }

    override fun onReceive(context: Context, intent: Intent) {

        // If the application context is not RadioXApplication, the broadcast is ignored entirely.
        val app = context.applicationContext as? RadioXApplication ?: return

        // When daggerComponent is null, injection is skipped; nothing below reads an injected
        // member.
        app.daggerComponent?.injectAlarmBroadcastReceiver(this)

        val alarmTriggerPayload = intent.getStringExtra(EXTRA_ALARM)

        // A missing or blank extra gives a null alarm, and the receiver then does nothing further.
        val currentAlarm = if (!alarmTriggerPayload.isNullOrBlank()) {

            GsonHolder.gson.fromJson<Alarm>(alarmTriggerPayload, Alarm::class.java)
        } else {

            null
        }

        // The second check lets the payload be used as a non-null String inside the block.
        if (currentAlarm != null && alarmTriggerPayload != null) {

            val serviceIntent =
                Intent(context, AudioPlayerService::class.java).apply {
                    putExtra(EXTRA_ALARM, alarmTriggerPayload)
                }

            // Android 12 restricts starting foreground services from the background, so on those
            // versions the user is reached through a notification instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                showAlarmNotification(app, alarmTriggerPayload)
            } else {
                try {

                    // ExoPlayer's helper calls startForegroundService on API 26 and later and
                    // startService below that.
                    Util.startForegroundService(app, serviceIntent)
                } catch (throwable: Throwable) {

                    AndroidLogger.logErrorWithThrowable(
                        LOG_TAG,
                        "startForegroundService",
                        throwable
                    )
                }
            }
        }
    }
}
