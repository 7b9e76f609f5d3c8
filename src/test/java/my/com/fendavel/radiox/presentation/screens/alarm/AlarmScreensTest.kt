package my.com.fendavel.radiox.presentation.screens.alarm

import android.view.View
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.BackgroundJobs
import my.com.fendavel.radiox.BgScreens
import my.com.fendavel.radiox.SettingsRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.alarmedit.AlarmEditFragment
import my.com.fendavel.radiox.presentation.screens.alarmform.AlarmFormFragment
import my.com.fendavel.radiox.presentation.services.alarm.AlarmBroadcastReceiver
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** K1: from Settings, an alarm made in the form is listed and set in AlarmManager, then deleted in the edit list; the list's rows show the switch, the edit list's the delete icon. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class AlarmScreensTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun anAlarmMadeInTheFormIsListedSetAndDeleted() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val (root, setting) = SettingsRunner.openSettings()
        setting.binding.rlAlarm.performClick()
        AppRunner.await<AlarmFragment>(root).binding.clAddAlarm.performClick()
        val form = AppRunner.await<AlarmFormFragment>(root)
        // The form offers the stand-in's stations, the first one picked.
        AppRunner.runUntil { (form.binding.recyclerView.adapter?.itemCount ?: 0) > 0 }
        form.binding.card.performClick()

        val list = AppRunner.await<AlarmFragment>(root)
        AppRunner.runUntil { list.binding.recyclerView.adapter?.itemCount == 1 }
        val stored = BackgroundJobs.component.alarmRepository.getAlarmsFromLocalStorage().blockingFirst().single()
        assertEquals("RX1", stored.stationId)
        assertEquals(stored.recurringDays.size, BackgroundJobs.alarmsFor(AlarmBroadcastReceiver::class.java).size)
        // The row's switch shows the alarm on; a tap turns the alarm off.
        val switch = AppRunner.row(list.binding.recyclerView, 0).findViewById<android.widget.CompoundButton>(my.com.fendavel.radiox.R.id.scAlarmIsEnabled)
        AppRunner.awaitEquals(true) { switch.isChecked }
        // The list shows the switch and no delete icon; edit mode (below) the other way round.
        assertEquals(View.VISIBLE, switch.visibility)
        assertEquals(View.GONE, AppRunner.row(list.binding.recyclerView, 0).findViewById<View>(my.com.fendavel.radiox.R.id.ivDeleteAlarm).visibility)
        switch.performClick()
        AppRunner.awaitEquals(false) { BackgroundJobs.component.alarmRepository.getAlarmsFromLocalStorage().blockingFirst().single().isEnabled }

        list.binding.ibEditAlarms.performClick()
        val edit = AppRunner.await<AlarmEditFragment>(root)
        BgScreens.layOut(edit.binding.list)
        val delete = edit.binding.list.getChildAt(0).findViewById<View>(my.com.fendavel.radiox.R.id.ivDeleteAlarm)
        AppRunner.awaitEquals(View.VISIBLE) { delete.visibility }
        assertEquals(View.GONE, edit.binding.list.getChildAt(0).findViewById<View>(my.com.fendavel.radiox.R.id.scAlarmIsEnabled).visibility)
        delete.performClick()
        AppRunner.runUntil { BackgroundJobs.component.alarmRepository.getAlarmsFromLocalStorage().blockingFirst().isEmpty() }
        assertEquals(0, BackgroundJobs.component.alarmRepository.getAlarmsFromLocalStorage().blockingFirst().size)
        assertEquals(0, BackgroundJobs.alarmsFor(AlarmBroadcastReceiver::class.java).size)
    }
}
