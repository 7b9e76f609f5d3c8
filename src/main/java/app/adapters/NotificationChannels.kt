/*
 * Registers the four notification channels the app posts to and reports whether notifications on a
 * channel can reach the user. Each create method builds its channel only on Android 8.0 and later,
 * and it returns the channel ID on every version. The channel settings live in the system, not in
 * this class.
 */
package app.adapters

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/* There are 4 Notification Channels:
 1. Application related
 2. Audio Player
 3. Reminder
 4. Prayer Notification
 */

class NotificationChannels {
    companion object {
        /**
         * The system tells channels apart by these IDs. Changing one creates a new channel and
         * leaves the old one in the user's settings.
         */
        const val CHANNEL_ID = "SYOK_Notification"
        const val CHANNEL_ID_PLAYER = "SYOK_Player"
        const val CHANNEL_ID_REMINDER = "SYOK_Reminder"
        const val CHANNEL_ID_PRAYER = "SYOK_Prayer"

        fun createMainChannel(context: Context): String {
            // Below API 26 there are no channels, so nothing is created and only the ID is
            // returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val mChannel = NotificationChannel(CHANNEL_ID, "Notification", importance)
                mChannel.description = "SYOK App - Notification"
                mChannel.enableLights(true)
                mChannel.lightColor = Color.BLUE
                mChannel.enableVibration(true)

                // Registering an ID that already exists does not reset the user's importance or
                // other choices. Only the name and description are updated.
                getNotificationManager(context).createNotificationChannel(mChannel)
            }

            return CHANNEL_ID
        }

        fun createPlayerChannel(context: Context): String {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Low importance posts without sound, so ongoing player updates stay silent.
                val importance = NotificationManager.IMPORTANCE_LOW
                val mChannel =
                    NotificationChannel(CHANNEL_ID_PLAYER, "Player", importance).apply {
                        description = "SYOK App - Audio Player"
                        lightColor = Color.BLUE
                        // Public visibility shows the full player notification on the lock screen.
                        lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                        setShowBadge(false)
                    }

                getNotificationManager(context).createNotificationChannel(mChannel)
            }

            return CHANNEL_ID_PLAYER
        }

        fun createReminderChannel(context: Context): String {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val mChannel =
                    NotificationChannel(CHANNEL_ID_REMINDER, "Reminder", importance).apply {
                        description = "SYOK App - Reminder"
                        enableLights(true)
                    }

                getNotificationManager(context).createNotificationChannel(mChannel)
            }

            return CHANNEL_ID_REMINDER
        }

        fun createPrayerChannel(context: Context): String {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // High importance lets prayer alerts make sound and appear as heads-up banners.
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel =
                    NotificationChannel(CHANNEL_ID_PRAYER, "Zon Solat", importance).apply {
                        description = "SYOK App - Prayer Notification"
                        enableLights(true)
                        lightColor = Color.BLUE
                        enableVibration(true)
                    }

                getNotificationManager(context).createNotificationChannel(mChannel)
            }

            return CHANNEL_ID_PRAYER
        }

        fun getNotificationManager(context: Context): NotificationManager {
            return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        /**
         * Returns true only when notifications are on for the whole app and, for a known channel,
         * that channel's importance is not NONE. A blank ID, an unknown ID or an Android version
         * without channels falls back to the app-wide setting alone.
         */
        fun isChannelEnabled(
            context: Context,
            channelId: String?,
        ): Boolean? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (channelId.isNullOrBlank()) {
                    return NotificationManagerCompat.from(context).areNotificationsEnabled()
                }
                val notificationManager = getNotificationManager(context)
                val channel = notificationManager.getNotificationChannel(channelId)
                if (channel == null) {
                    return NotificationManagerCompat.from(context).areNotificationsEnabled()
                }
                // Example: when the user turns off the reminder channel, its importance becomes
                // NONE, so this returns false even though app notifications are on.
                return (channel.importance != NotificationManager.IMPORTANCE_NONE) &&
                    NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
    }
}
