package my.com.fendavel.radiox.presentation.screens.prayertimes

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.BackgroundJobs
import my.com.fendavel.radiox.BgScreens
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerFragment
import my.com.fendavel.radiox.presentation.screens.prayertimesselection.PrayerTimesSelectionDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J1: the prayer link (the one the prayer notification carries) opens the prayer screen, which shows the stand-in's
 * schedule of the saved zone; choosing another state and zone reloads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PrayerTimesScreenTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun thePrayerScreenShowsTheZonesScheduleAndAnotherZoneReloadsIt() {
        BackgroundJobs.component.configRepository.setPrayerZoneId("WLY01")
        val root = BgScreens.launchWith("syok://prayer")
        val screen = AppRunner.await<PrayerTimesContainerFragment>(root)
        val shown = { BgScreens.texts(screen.requireView()) }
        val times = { zone: String -> BackgroundJobs.prayerTimes(backend.server, zone).map { my.com.fendavel.radiox.core.apis.syokmiddleware.models.PrayerTime(it.first, it.second, it.third).displayTime } }
        AppRunner.runUntil { shown().containsAll(times("WLY01")) }
        assertTrue(shown().containsAll(listOf("Subuh", "Isyak") + times("WLY01")))
        // At a phone's size the day's list lies under the header and its tabs (they were drawn over each other).
        AppRunner.layOut(root.get().window.decorView)
        val location = { v: android.view.View -> IntArray(2).also { v.getLocationInWindow(it) } }
        val top = { v: android.view.View -> location(v)[1] }
        val list = AppRunner.fragments(root).filterIsInstance<PrayerTimesFragment>().map { it.binding.recyclerView }
            .first { location(it)[0] == 0 }
        val firstRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(top(firstRow) >= top(screen.binding.tabLayout) + screen.binding.tabLayout.height)
        assertTrue(top(screen.binding.tabLayout) >= top(screen.binding.llStates) + screen.binding.llStates.height)

        screen.binding.llStates.performClick()
        val states = AppRunner.await<PrayerTimesSelectionDialogFragment>(root)
        BgScreens.tap(states.requireView(), "Selangor")
        AppRunner.runUntil { AppRunner.fragments(root).filterIsInstance<PrayerTimesSelectionDialogFragment>().any { it.isResumed && BgScreens.texts(it.requireView()).contains("Gombak, Petaling") } }
        val zones = AppRunner.fragments(root).filterIsInstance<PrayerTimesSelectionDialogFragment>().last { it.isResumed }
        BgScreens.tap(zones.requireView(), "Gombak, Petaling")
        AppRunner.runUntil { shown().containsAll(times("SGR01")) }
        assertTrue(shown().containsAll(times("SGR01")))
        assertEquals("SGR01", BackgroundJobs.component.configRepository.getPrayerZoneId().blockingFirst())
    }
}
