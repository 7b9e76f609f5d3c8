package my.com.fendavel.radiox.podcast

import android.app.AlertDialog
import android.os.Looper
import android.widget.EditText
import app.databinding.ListItemPodcastListBinding
import app.databinding.PlayerGuidelinesBinding
import app.databinding.PodcastMyLibraryPlaylistCreateBinding
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.podcast.PodcastTab.await
import my.com.fendavel.radiox.podcast.PodcastTab.row
import my.com.fendavel.radiox.podcast.PodcastTab.rows
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastlist.PodcastListFragment
import my.com.fendavel.radiox.presentation.screens.podcastmylibrary.PodcastMyLibraryFragment
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylist.PodcastMyLibraryPlaylistFragment
import my.com.fendavel.radiox.presentation.screens.podcastmylibraryplaylistcreate.PodcastMyLibraryPlaylistCreateFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.net.URL

/** E5: a show followed from the show list is in My library, where a new folder made with it opens as a playlist. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PodcastLibraryTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aFollowedShowIsInMyLibrary() {
        PodcastTab.open()
        PodcastTab.tap(await<PodcastFragment>(), "tv_podcast_podcast_sections_see_all")
        val shows = await<PodcastListFragment>()
        row<ListItemPodcastListBinding>(shows, shows.binding.recyclerList).ivPodcastListItemFollow.performClick()
        val app = RadioXApplication.instance!!.daggerComponent!!
        val device = app.environmentService.getEnvironment().getDeviceId()
        // The backend keeps the follow first; the app saves it on the main thread once the reply is in.
        AppRunner.runUntil {
            URL("http://127.0.0.1:${backend.server.port()}/api/podcast/v1/following?deviceId=$device&puid=").readText().contains("\"id\":11") &&
                app.configRepository.getPodcastFollow().podcasts.any { it.id == 11 }
        }

        shows.binding.layoutNavbar.ivIncludedNavbarBack.performClick()
        PodcastTab.tap(await<PodcastFragment>(), "tv_list_item_my_library_folder_see_all")
        val library = await<PodcastMyLibraryFragment>()
        // The followed show, and the add tile as the only entry of the folder grid.
        assertEquals(1, rows(library.binding.podcastList, 1))
        assertEquals(1, rows(library.binding.folderList, 1))

        // The add tile opens a new folder: the show picked, the folder named and done, it opens as a playlist holding the show.
        row<PlayerGuidelinesBinding>(library, library.binding.folderList).cardView.performClick()
        val create = await<PodcastMyLibraryPlaylistCreateFragment>()
        row<PodcastMyLibraryPlaylistCreateBinding>(create, create.binding.recycler).rootView.performClick()
        // The app away and back (the screen restarts): the show is offered once and stays picked.
        PodcastTab.root.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, create.binding.recycler.adapter!!.itemCount)
        create.binding.tvPodcastMyLibraryPlaylistCreateTitle.performClick()
        AppRunner.runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        shadowOf(Looper.getMainLooper()).idle() // the dialog's show listener gives its done button the check
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.et_input).setText("Road trip")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppRunner.runUntil { create.binding.folderName == "ROAD TRIP" }
        assertEquals("ROAD TRIP", create.binding.folderName)
        create.binding.mcvPodcastMyLibraryPlaylistCreateDone.performClick()
        val playlist = await<PodcastMyLibraryPlaylistFragment>()
        assertEquals("ROAD TRIP", playlist.binding.folderName)
        assertEquals(1, rows(playlist.binding.recyclerView, 1))
    }
}
