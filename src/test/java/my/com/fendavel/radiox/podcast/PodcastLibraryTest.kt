package my.com.fendavel.radiox.podcast

import app.databinding.ListItemPodcastListBinding
import backend.BackendServer
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.podcast.PodcastTab.await
import my.com.fendavel.radiox.podcast.PodcastTab.row
import my.com.fendavel.radiox.podcast.PodcastTab.rows
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastlist.PodcastListFragment
import my.com.fendavel.radiox.presentation.screens.podcastmylibrary.PodcastMyLibraryFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** E5: a show followed from the show list is in My library, whose folder grid offers a new folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PodcastLibraryTest {
    companion object {
        lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() { server = AppRunner.startBackend() }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }

    @Test
    fun aFollowedShowIsInMyLibrary() {
        PodcastTab.open()
        PodcastTab.tap(await<PodcastFragment>(), "tv_podcast_podcast_sections_see_all")
        val shows = await<PodcastListFragment>()
        row<ListItemPodcastListBinding>(shows, shows.binding.recyclerList).ivPodcastListItemFollow.performClick()
        val device = RadioXApplication.instance!!.daggerComponent!!.environmentService.getEnvironment().getDeviceId()
        AppRunner.runUntil { URL("http://127.0.0.1:${server.port()}/api/podcast/v1/following?deviceId=$device&puid=").readText().contains("\"id\":11") }

        shows.binding.layoutNavbar.ivIncludedNavbarBack.performClick()
        PodcastTab.tap(await<PodcastFragment>(), "tv_list_item_my_library_folder_see_all")
        val library = await<PodcastMyLibraryFragment>()
        // The followed show, and the add tile as the only entry of the folder grid.
        assertEquals(1, rows(library.binding.podcastList, 1))
        assertEquals(1, rows(library.binding.folderList, 1))
    }
}
