/*
 * Builds and posts a reminder notification from the broadcast's extras, using fixed fallbacks when
 * a title, text or URL is absent. Tapping the notification opens LaunchActivity with the URL as
 * its data. When an image URL is present, posting waits for the image loader's callback, which
 * adds a big picture on success or posts plain text on failure. Without an image URL, the
 * notification is posted at once.
 */
package my.com.fendavel.radiox.presentation.services.reminder

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.adapters.NotificationChannels
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.images.ImageLoader
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity

class ReminderBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // The null assertion throws if the system passes no context; the returned channel id is
        // needed before the builder can be made.
        val channelId = NotificationChannels.createReminderChannel(context!!)
        val title = intent?.extras?.getString("TITLE") ?: "SYOK Reminder"
        val text = intent?.extras?.getString("TEXT") ?: "SYOK Reminder"
        var imageUrl = intent?.extras?.getString("IMAGE_URL")
        val url = intent?.extras?.getString("URL") ?: "syok://"
        // The -1 fallback applies only when the intent or its extras are null. A Bundle with no
        // "ID" key yields 0.
        val id = intent?.extras?.getInt("ID") ?: -1

        AndroidLogger.logDebug("ReminderBroadcastReceiver", "onReceive: $url")

        val openIntent = Intent(context, LaunchActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // From Android 12 a PendingIntent must declare its mutability, so the flag is added only
        // on those versions.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            openIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        )

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_radiox)
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setDefaults(-1)

        // An empty string counts as no image, so the notification is posted without waiting for a
        // load.
        if (!imageUrl.isNullOrEmpty()) {
            val imageLoader = ImageLoaderProvider.instance.getImageLoader()
            imageLoader.loadBitmap(imageUrl, 1440, 0, NotificationImageCallback(builder, text, context, id))
        } else {
            NotificationChannels.getNotificationManager(context).notify(id, builder.build())
        }
    }

    /**
     * Holds the builder until the image load ends. Both callbacks post under the same id that the
     * receiver read from the extras.
     */
    class NotificationImageCallback(
        private val builder: NotificationCompat.Builder,
        private val text: String,
        private val context: Context,
        private val notificationId: Int
    ) : ImageLoader.LoadCallback {
        override fun onLoaded(loadedImage: Bitmap) {
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(loadedImage)
                    .setSummaryText(
                        text
                    )
            )
            showNotification()
        }

        private fun showNotification() {
            NotificationChannels.getNotificationManager(context).notify(notificationId, builder.build())
        }

        /**
         * A failed load still posts the notification, just without the picture style.
         */
        override fun onFailure() {
            showNotification()
        }
    }

    companion object
}
