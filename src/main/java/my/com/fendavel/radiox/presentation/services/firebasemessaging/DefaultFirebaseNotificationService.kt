/*
 * Receives push messages and token refreshes for the app. onCreate injects the analytics tracker.
 * onMessageReceived makes sure the main channel exists, ignores messages with no data, drops
 * uninstall-tracking messages and passes CleverTap payloads to CleverTap; any other message gets
 * default values for missing fields and goes to showNotification. showNotification builds a
 * notification that opens LaunchActivity with the deep link, and posts it at once, or through
 * NotificationImageCallback when the image load finishes or fails. onNewToken sends the new token
 * to CleverTap, AppsFlyer and the analytics tracker.
 */
package my.com.fendavel.radiox.presentation.services.firebasemessaging

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.appsflyer.AppsFlyerLib
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlin.random.Random
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.images.ImageLoader
import my.com.fendavel.android.shared.commons.images.ImageLoaderProvider
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.launch.LaunchActivity
import app.adapters.NotificationChannels

class DefaultFirebaseNotificationService : FirebaseMessagingService() {

  /**
   * Only the Dagger injection in onCreate sets this field, and onNewToken reads it, so that
   * injection must run first.
   */
  @Inject
  lateinit var analyticsService: AnalyticsTracker

    /**
     * Posts one notification on the given channel. The caller supplies non-empty fallbacks for
     * title, body and link, so only imageUrl can be empty. When an image is requested, the
     * notification is posted later from the loader callback, not before this method returns.
     */
    private fun showNotification(
        title: String?,
        body: String?,
        imageUrl: String?,
        deeplink: String,
        notificationChannelId: String
    ) {

        val builder = NotificationCompat.Builder(this, notificationChannelId)
            .setAutoCancel(true)
            .setDefaults(-1)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(my.com.fendavel.radiox.R.drawable.ic_notification_logo)
            .setColor(ContextCompat.getColor(this, R.color.notification_color))

        // A tap opens LaunchActivity with the deep link as the intent's data URI. SINGLE_TOP
        // reuses an instance already on top instead of stacking another one.
        val intent = Intent(this, LaunchActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(deeplink)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // Android 12 and later require each PendingIntent to state whether it is mutable, so
        // MUTABLE is added only on those versions; older versions get only UPDATE_CURRENT.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        // UPDATE_CURRENT replaces the extras of a matching existing PendingIntent instead of
        // keeping the old ones.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, pendingFlags)

        builder.setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)

        val notificationManager: NotificationManager = NotificationChannels.getNotificationManager(this)


        if (!imageUrl.isNullOrEmpty()) {

            // Posts the notification with the image once it has loaded, or without it on failure
            ImageLoaderProvider.instance.loadBitmap(
                imageUrl,
                1440,
                0,
                NotificationImageCallback(builder, body, notificationManager)
            )

        } else {

            // A random id keeps each new message from replacing one that is still shown.
            val notificationId = Random.nextInt()

            notificationManager.notify(notificationId, builder.build())
        }

    }

    override fun onCreate() {
        super.onCreate()
        // The as? cast gives null for any other application type, and then no injection happens.
        val radioXApp = applicationContext as? RadioXApplication
        radioXApp?.daggerComponent?.injectFirebaseNotificationService(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // The channel is created on every message so that it exists before posting, and the
        // returned id goes to the builder.
        val notificationChannelId = NotificationChannels.createMainChannel(this)

        // A message with an empty data map produces no notification here.
        if (remoteMessage.data.isNotEmpty()) {

            // The data map is copied into a Bundle because the CleverTap calls below take a
            // Bundle.
            val extras = Bundle()

            for (entry in remoteMessage.data.entries) {
                extras.putString(entry.key, entry.value)
            }

            // Check if it's a uninstall tracked data
            if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
                // Such messages end here without showing any notification.
                return;
                // Check if it's a CleverTap Notification
            } else if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                // CleverTap builds and shows its own notification, so the generic path below is
                // skipped.
                CleverTapAPI.createNotification(applicationContext, extras);
                return;
            }

            val title = remoteMessage.data["title"].let { title ->
                if (title.isNullOrEmpty()) "SYOK" else title
            }

            val body = remoteMessage.data["body"].let { title ->
                if (title.isNullOrEmpty()) "SYOK Message" else title
            }

            val deepLink = remoteMessage.data["deeplink"].let { deeplink ->
                if (deeplink.isNullOrEmpty()) "syok://" else deeplink
            }

            // A missing image_url becomes an empty string, which showNotification treats as no
            // image.
            val imageUrl = remoteMessage.data["image_url"].let { deeplink ->
                if (deeplink.isNullOrEmpty()) "" else deeplink
            }

            AndroidLogger.logDebug(
                "DefaultFirebaseNotificationService",
                "onMessageReceived: $title | $body | $imageUrl | $deepLink"
            )

            showNotification(title, body, imageUrl, deepLink, notificationChannelId)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        AndroidLogger.logDebug("DefaultFirebaseNotificationService", "New Token received")

        // The token goes to CleverTap when its default instance exists, to AppsFlyer for uninstall
        // tracking, and to the analytics tracker.
        CleverTapAPI.getDefaultInstance(this)?.pushFcmRegistrationId(token, true)
        AppsFlyerLib.getInstance().updateServerUninstallToken(this, token)
        analyticsService.updateToken(token)
    }

    /**
     * Keeps the builder until the image loader reports back, then posts the notification on both
     * success and failure.
     */
    private class NotificationImageCallback(
        private val builder: NotificationCompat.Builder,
        private val body: String?,
        private val manager: NotificationManager
    ) : ImageLoader.LoadCallback {


        /**
         * The body is repeated as the summary text shown beside the expanded picture.
         */
        override fun onLoaded(loadedImage: Bitmap) {
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(loadedImage)
                    .setSummaryText(body)
            )
                .also {
                    postNotification()
                }
        }

        private fun postNotification() {

            // Each post gets a new random id, the same as on the path without an image.
            manager.notify(Random.nextInt(), builder.build())
        }

        /**
         * When the image fails to load, the notification is still posted, just without a picture.
         */
        override fun onFailure() {
            postNotification()
        }
    }

    companion object
}
