package my.com.fendavel.radiox

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.google.gson.JsonParser
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.time.LocalDate

/**
 * Shared steps of the background job tests (J3, J4, K2, K3, K5, L1): the app as the system wakes it,
 * the alarms it sets and the notifications it posts.
 */
object BackgroundJobs {
    val app: RadioXApplication get() = AppRunner.app
    val component get() = AppRunner.component

    /**
     * The backend stand-in on a copy of its data whose prayer days are moved on by whole days until
     * every prayer time lies ahead (alarms are set only for times to come).
     */
    fun startBackendWithComingPrayerDays(): BackendServer = AppRunner.startBackendWith("prayer-schedules") { schedules ->
        val days = schedules.flatMap { it.asJsonObject["prayers"].asJsonArray }.map { it.asJsonObject }
        val first = days.flatMap { it["prayerTime"].asJsonArray }.minOf { it.asJsonObject["time"].asLong }
        val shift = (System.currentTimeMillis() / 1000 - first) / 86_400 + 1
        days.forEach { day ->
            day.addProperty("date", LocalDate.parse(day["date"].asString).plusDays(shift).toString())
            day["prayerTime"].asJsonArray.map { it.asJsonObject }
                .forEach { it.addProperty("time", it["time"].asLong + shift * 86_400) }
        }
    }

    /** The schedule that the stand-in serves for [zone]: (id, name, epoch seconds) of each prayer. */
    fun prayerTimes(server: BackendServer, zone: String): List<Triple<String, String, Long>> {
        val text = java.net.URL("http://127.0.0.1:${server.port()}/api/feed/v1/solat/schedule?zone=$zone").readText()
        val body = JsonParser.parseString(text).asJsonObject
        val schedule = body["data"].asJsonObject
        return schedule["prayers"].asJsonArray.flatMap { it.asJsonObject["prayerTime"].asJsonArray }.map {
            val p = it.asJsonObject
            Triple(p["id"].asString, p["prayerName"].asString, p["time"].asLong)
        }
    }

    /**
     * WorkManager runs work only in the app's default process: it compares Application.getProcessName() (the
     * package name) with ApplicationInfo.processName, which Android sets to the package name when the manifest's
     * application names no process, and Robolectric (sdk 28 on) leaves null. Gives it Android's value.
     */
    fun inTheDefaultProcess() { app.applicationInfo.processName = app.packageName }

    val alarmManager: ShadowAlarmManager get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** The alarms set for the broadcast receiver [receiver]. */
    fun alarmsFor(receiver: Class<*>): List<ShadowAlarmManager.ScheduledAlarm> =
        alarmManager.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component?.className == receiver.name }

    /** Fires [alarm] as AlarmManager does at its time: its broadcast reaches the manifest's receiver. */
    fun fire(alarm: ShadowAlarmManager.ScheduledAlarm) {
        alarmManager.fireAlarm(alarm)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The player service as Android creates it and hands its binder to whoever binds (as AppRunner.launch does). */
    fun playerService(): AudioPlayerService = AppRunner.playerService()

    val notifications: List<Notification>
        get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /** The intent that a tap on [notification] sends. */
    fun opens(notification: Notification): Intent = shadowOf(notification.contentIntent).savedIntent
}
