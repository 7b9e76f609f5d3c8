/*
 * Posts notifications on one channel using the app context from AdSDK, and does nothing while that
 * context is null. On API 26+ the channel exists only after initializeLogic and is removed by
 * cleanupLogic. showNotification either posts at once without a large icon, or downloads and
 * decodes the icon off the main thread and posts from the main dispatcher. If that coroutine
 * throws, NotificationExceptionHandler posts the same notification without the icon. Each
 * notification takes the next id from a counter that starts at the constructor value, so posts
 * stack rather than replace each other.
 */
package com.ad.core.utils.phone

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.ad.core.AdSDK
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.URL
import java.net.URLConnection
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NotificationLogic(private val channelId: String, notificationStartId: Int) {

    private var notificationCounter: Int = notificationStartId

    @VisibleForTesting
    internal var channel: NotificationChannel? = null

    fun initializeLogic(disableSound: Boolean) {
        AdSDK.applicationContext?.let {
            val channelName = AdSDK.applicationName

            // The null check makes repeat calls no-ops, so disableSound only takes effect when the
            // channel is first created or recreated after cleanupLogic.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel == null) {
                val notificationChannel = NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply {
                    description = ""
                    if (disableSound) {
                        // Clearing the sound and its audio attributes makes the channel silent.
                        setSound(null, null)
                    }
                }

                ContextCompat.getSystemService(it, NotificationManager::class.java)
                    ?.createNotificationChannel(notificationChannel)
                channel = notificationChannel
            }
        }
    }

    fun showNotification(
        title: String,
        text: String,
        iconUrlString: String?,
        autoCancel: Boolean?,
        pendingIntent: PendingIntent?
    ) {
        AdSDK.applicationContext?.let {
            // A blank or whitespace-only URL such as "  " trims to empty and takes the no-icon
            // branch below.
            if (iconUrlString != null && iconUrlString.trim().isNotEmpty()) {
                val errorHandler = NotificationExceptionHandler(
                    this,
                    it, title, text, autoCancel, pendingIntent
                )

                // The handler sits in the root scope's context, so an exception in the child
                // launch (a malformed URL or a failed read) propagates up and reaches it.
                CoroutineScope(errorHandler).launch {
                    launch(Dispatchers.Main) {
                        // withContext suspends the Main coroutine while the download and decode
                        // run on the IO dispatcher. If decodeStream cannot decode the data, bitmap
                        // is null and the notification is posted without a large icon.
                        val bitmap =
                            withContext(Dispatchers.IO) {
                                (FirebasePerfUrlConnection.instrument(
                                    URL(iconUrlString).openConnection()
                                ) as URLConnection).inputStream.use { stream ->
                                    BitmapFactory.decodeStream(stream)
                                }
                            }
                        displayNotification(
                            it, title, text, bitmap,
                            autoCancel, pendingIntent
                        )
                    }
                }
            } else {
                // Destructures the returned pair into the notification id and the built
                // notification.
                val (key, value) = constructNotification(
                    it, title, text, null,
                    autoCancel, pendingIntent, null
                )
                with(NotificationManagerCompat.from(it)) {
                    notify(key, value)
                }
            }
        }
    }

    fun cleanupLogic() {
        AdSDK.applicationContext?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {
                ContextCompat.getSystemService(it, NotificationManager::class.java)
                    ?.deleteNotificationChannel(channelId)
                // Clearing the field lets a later initializeLogic create the channel again.
                channel = null
            }
        }
    }

    private fun displayNotification(
        context: Context,
        title: String,
        text: String,
        bitmap: Bitmap?,
        autoCancel: Boolean?,
        pendingIntent: PendingIntent?
    ) {
        val (key, value) = constructNotification(
            context, title, text, bitmap,
            autoCancel, pendingIntent, null
        )
        with(NotificationManagerCompat.from(context)) {
            notify(key, value)
        }
    }

    // Shows the notification without the large icon when loading the icon fails.
    private class NotificationExceptionHandler(
        private val logic: NotificationLogic,
        private val applicationContext: Context,
        private val title: String,
        private val text: String,
        private val autoCancel: Boolean?,
        private val pendingIntent: PendingIntent?
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * The context and exception are ignored, so any failure gives the iconless notification.
         * Posting switches to Main because the handler runs wherever the failing coroutine
         * completed.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            CoroutineScope(Dispatchers.Main).launch {
                logic.displayNotification(
                    applicationContext, title, text, null,
                    autoCancel, pendingIntent
                )
            }
        }
    }

    /**
     * Only builds the notification and reserves an id; callers post it themselves.
     */
    fun constructNotification(
        context: Context,
        title: String,
        text: String,
        bitmap: Bitmap?,
        autoCancel: Boolean?,
        pendingIntent: PendingIntent?,
        actions: List<Triple<Int, String, PendingIntent>>?
    ): Pair<Int, Notification> {
        // An empty title falls back to the application name. A blank but non-empty title is kept
        // as given.
        val message = title.ifEmpty { AdSDK.applicationName }
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentTitle(message)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        // Any exception from reading the app icon is swallowed, and the builder continues without
        // a small icon.
        try {
            builder.setSmallIcon(context.applicationInfo.icon)
        } catch (e: Exception) {
        }

        // A null autoCancel leaves the builder's default behaviour unchanged.
        autoCancel?.let { builder.setAutoCancel(it) }
        bitmap?.let { builder.setLargeIcon(it) }
        pendingIntent?.let { builder.setContentIntent(pendingIntent) }
        // Each triple is read as the action's icon, its title and its intent.
        actions?.forEach {
            builder.addAction(it.first, it.second, it.third)
        }

        // Pre-increment means the first id is one above the start value: a start of 10 gives ids
        // 11, 12 and so on.
        return Pair(++notificationCounter, builder.build())
    }
}
