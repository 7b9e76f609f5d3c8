package my.com.fendavel.radiox

import my.com.fendavel.radiox.presentation.screens.home.HomeFragment
import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerFragment
import my.com.fendavel.radiox.presentation.screens.podcastcontainer.PodcastContainerFragment
import my.com.fendavel.radiox.presentation.screens.setting.SettingFragment
import my.com.fendavel.radiox.presentation.screens.video.VideoFragment
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The main container (A6) on a later run: its five tabs switch on a tap. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestRadioXApplication::class)
class MainContainerTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theFiveTabsSwitch() {
        // What the first run leaves behind: the onboarding done and a favourite station chosen.
        AppRunner.component.configRepository.setSelectedStationId("RX1")
        val root = AppRunner.launchReturningUser()

        AppRunner.openTab<VideoFragment>(root, R.id.onDemandFragment)
        AppRunner.openTab<PodcastContainerFragment>(root, R.id.tvFragment)
        AppRunner.openTab<PlayContainerFragment>(root, R.id.aboutFragment)
        AppRunner.openTab<SettingFragment>(root, R.id.moreFragment)
        AppRunner.openTab<HomeFragment>(root, R.id.homeFragment)
    }
}
