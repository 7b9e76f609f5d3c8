package my.com.fendavel.radiox

import android.view.View
import backend.BackendServer
import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerFragment
import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerFragment
import my.com.fendavel.radiox.presentation.screens.podcastcontainer.PodcastContainerFragment
import my.com.fendavel.radiox.presentation.screens.setting.SettingFragment
import my.com.fendavel.radiox.presentation.screens.video.VideoFragment
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The main container (A6) on a later run: its five tabs switch on a tap. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class MainContainerTest {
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
    fun theFiveTabsSwitch() {
        // What the first run leaves behind: the onboarding done and a favourite station chosen.
        val config = (RuntimeEnvironment.getApplication() as RadioXApplication).daggerComponent!!.configRepository
        config.setFirstLaunchShown(true)
        config.setSelectedStationId("RX1")

        val root = AppRunner.launch()
        AppRunner.runUntil { root.get().supportFragmentManager.fragments.lastOrNull() is HomeContainerFragment }
        val home = root.get().supportFragmentManager.fragments.lastOrNull() as? HomeContainerFragment
        assertNotNull("a later run opens the main container", home)
        val bar = home!!.requireView().findViewById<View>(R.id.navigation)

        val tabs = listOf(
            R.id.onDemandFragment to VideoFragment::class.java,
            R.id.tvFragment to PodcastContainerFragment::class.java,
            R.id.aboutFragment to PlayContainerFragment::class.java,
            R.id.moreFragment to SettingFragment::class.java,
            R.id.homeFragment to HomeFragment::class.java
        )
        for ((tab, screen) in tabs) {
            val item = bar.findViewById<View>(tab)
            assertNotNull("the tab ${screen.simpleName} in the bar", item)
            item.performClick()
            val shown = { home.childFragmentManager.fragments.firstOrNull { screen.isInstance(it) && it.userVisibleHint } }
            AppRunner.runUntil(10_000) { shown()?.view?.isShown == true }
            println("MAINCONTAINER tab ${screen.simpleName}: ${home.childFragmentManager.fragments.map { it.javaClass.simpleName + (if (it.userVisibleHint) "*" else "") }}")
            assertTrue("${screen.simpleName} shows after its tab's tap", shown()?.view?.isShown == true)
        }
    }
}
