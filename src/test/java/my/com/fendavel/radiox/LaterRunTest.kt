package my.com.fendavel.radiox

import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A later run (A4): the session starts and the main container shows, with no onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class LaterRunTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun laterRunGoesStraightToTheMainContainer() {
        val root = AppRunner.launchReturningUser()
        AppRunner.runUntil { root.get().supportFragmentManager.fragments.any { it is HomeContainerFragment } }
        assertEquals(listOf("HomeContainerFragment"), root.get().supportFragmentManager.fragments.map { it.javaClass.simpleName })
    }
}
