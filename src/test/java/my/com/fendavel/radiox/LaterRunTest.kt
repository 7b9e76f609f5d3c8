package my.com.fendavel.radiox

import android.content.Context
import backend.BackendServer
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A later run (A4): the session starts and the main container shows, with no onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class LaterRunTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() { server = AppRunner.startBackend() }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Test
    fun laterRunGoesStraightToTheMainContainer() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
            .putBoolean("PREF_FIRST_LAUNCH_SHOWN", true).commit()
        val root = AppRunner.launch()
        AppRunner.runUntil { root.get().supportFragmentManager.fragments.any { it is HomeContainerFragment } }
        assertEquals(listOf("HomeContainerFragment"), root.get().supportFragmentManager.fragments.map { it.javaClass.simpleName })
    }
}
