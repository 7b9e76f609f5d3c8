package my.com.fendavel.radiox.presentation.services.alarm

import android.app.Notification
import android.content.Intent
import app.util.GsonHolder
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.BackgroundJobs
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.Alarm
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import my.com.fendavel.radiox.presentation.screens.root.RootActivity
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date

/**
 * K2: a stored alarm is set in AlarmManager; at its time AlarmBroadcastReceiver posts (Android 12 and later)
 * the notification whose tap hands the alarm to RootActivity, which starts the player service with it; its
 * station plays with the app on the Home tab and goes on playing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class AlarmReceiverTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theAlarmPostsTheNotificationThatStartsItsStation() {
        val date = Date(System.currentTimeMillis() + 60_000)
        val day = Calendar.getInstance().apply { time = date }[Calendar.DAY_OF_WEEK]
        BackgroundJobs.component.alarmRepository.setAlarm(Alarm(0, "RX1", "", date, listOf(day), true))
        val set = BackgroundJobs.alarmsFor(AlarmBroadcastReceiver::class.java).single()
        assertEquals(date.time / 1000, set.triggerAtTime / 1000)

        BackgroundJobs.fire(set)
        val notification = BackgroundJobs.notifications.single()
        assertEquals(Notification.CATEGORY_ALARM, notification.category)
        val open = BackgroundJobs.opens(notification)
        assertEquals(RootActivity::class.java.name, open.component?.className)

        // The tap: RootActivity (here started by it, for a returning user whose last station is another one)
        // starts the player service with the alarm's station.
        AppRunner.returningUser()
        AppRunner.component.configRepository.setSelectedStationId("RX2")
        val service = BackgroundJobs.playerService()
        val root = Robolectric.buildActivity(RootActivity::class.java, open).setup()
        val start = generateSequence { shadowOf(BackgroundJobs.app).nextStartedService }
            .first { it.hasExtra(AudioPlayerService.EXTRA_ALARM) }
        assertEquals(AudioPlayerService::class.java.name, start.component?.className)
        val alarm = GsonHolder.gson.fromJson(start.getStringExtra(AudioPlayerService.EXTRA_ALARM), Alarm::class.java)
        assertEquals("RX1", alarm.stationId)

        // The station plays, with the app on the Home tab, and some seconds later it still plays.
        service.onStartCommand(start, 0, 1)
        AppRunner.await<HomeFragment>(root)
        val exo = { service.player.getCurrentPlayer().getPlayer()!! }
        AppRunner.runUntil { exo().currentMediaItem?.playbackProperties?.uri.toString().contains("/streams/rx1.aac") && exo().playWhenReady }
        AppRunner.runUntil(2_000) { !exo().playWhenReady }
        assertTrue(exo().currentMediaItem!!.playbackProperties!!.uri.toString().contains("/streams/rx1.aac"))
        assertTrue(exo().playWhenReady)
    }
}
