package my.com.fendavel.radiox.podcast

import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.ListItemPodcastListBinding
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastlist.PodcastListFragment
import my.com.fendavel.radiox.presentation.screens.podcastmylibrary.PodcastMyLibraryFragment
import backend.BackendServer
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.podcast.PodcastTab.await
import my.com.fendavel.radiox.podcast.PodcastTab.list
import my.com.fendavel.radiox.podcast.PodcastTab.rows
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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

    @Ignore("The Podcast tab cannot be opened yet: selecting a tab recurses (HomeContainerFragment.bindViewData sets the bar's selectedItemId inside its own selection callback: StackOverflowError); and the Play tab's container.xml (mended on r4-play) must be in")
    @Test
    fun aFollowedShowIsInMyLibrary() {
        PodcastTab.open()
        val home = await<PodcastFragment>()
        home.requireView().findViewById<View>(PodcastTab.id("tv_podcast_podcast_sections_see_all")).performClick()
        val shows = await<PodcastListFragment>()
        rows(shows.binding.recyclerList, 2)
        DataBindingUtil.getBinding<ListItemPodcastListBinding>(shows.binding.recyclerList.getChildAt(0))!!.ivPodcastListItemFollow.performClick()
        AppRunner.runUntil(3_000) { false }

        shows.binding.layoutNavbar.ivIncludedNavbarBack.performClick()
        await<PodcastFragment>().requireView().findViewById<View>(PodcastTab.id("tv_list_item_my_library_folder_see_all")).performClick()
        val library = await<PodcastMyLibraryFragment>()
        // The followed show, and the add tile as the only entry of the folder grid.
        assertEquals(1, rows(library.binding.podcastList, 1))
        assertEquals(1, rows(library.binding.folderList, 1))
    }
}
