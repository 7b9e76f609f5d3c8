package my.com.fendavel.radiox.podcast

import android.app.DownloadManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.app.AlertDialog
import androidx.databinding.DataBindingUtil
import app.databinding.BaseAudioClipItemBinding
import app.databinding.ListItemPodcastEpisodeDetailedBinding
import app.databinding.PlayerGuidelinesBinding
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastdetails.PodcastDetailsFragment
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate.PodcastDownloadedCreateFragment
import my.com.fendavel.radiox.presentation.screens.podcastmydownloaded.PodcastMyDownloadedFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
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

/** E6: an episode downloaded from its show lands in My downloads and goes into a new folder there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PodcastDownloadsTest {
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
    fun aDownloadedEpisodeGoesIntoANewFolder() {
        PodcastTab.open()
        val home = await<PodcastFragment>()
        rows(list(home, "featured_list"), 1)
        home.requireView().findViewById<View>(PodcastTab.id("iv_featured_podcast")).performClick()
        val details = await<PodcastDetailsFragment>()
        rows(details.binding.rvPodcastDetailsEpisodes, 2)
        DataBindingUtil.getBinding<ListItemPodcastEpisodeDetailedBinding>(details.binding.rvPodcastDetailsEpisodes.getChildAt(0))!!
            .ivPodcastDetailsEpisodesItemDownloadButton.performClick()
        systemCompletesTheDownload()

        details.binding.ivPodcastDetailsBack.performClick()
        await<PodcastFragment>().requireView().findViewById<View>(PodcastTab.id("tv_list_item_my_downloaded_folder_see_all")).performClick()
        val downloads = await<PodcastMyDownloadedFragment>()
        val episodes = list(downloads, "downloaded_episodes")
        assertEquals(1, rows(episodes, 1))

        // The add tile (the only entry of the folder grid) opens the new folder screen.
        val folders = list(downloads, "downloaded_folders")
        DataBindingUtil.getBinding<PlayerGuidelinesBinding>(folders.getChildAt(0))!!.cardView.performClick()
        val create = await<PodcastDownloadedCreateFragment>()
        rows(create.binding.recyclerView, 1)
        DataBindingUtil.getBinding<BaseAudioClipItemBinding>(create.binding.recyclerView.getChildAt(0))!!.rootLayout.performClick()
        create.binding.tvPodcastDownloadedCreateTitle.performClick()
        AppRunner.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.et_input).setText("Road trip")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        create.binding.mcvPodcastDownloadedCreateDone.performClick()

        val after = await<PodcastMyDownloadedFragment>()
        // The folder (named in capitals) before the add tile; the episode left the unsorted list.
        assertEquals(2, rows(list(after, "downloaded_folders"), 2))
        AppRunner.runUntil { list(after, "downloaded_episodes").adapter?.itemCount == 0 }
        assertEquals(0, list(after, "downloaded_episodes").adapter?.itemCount)
    }

    /** Android's download manager fetches the file to the requested place, then reports the download complete. */
    private fun systemCompletesTheDownload() {
        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        AppRunner.runUntil { manager.requestCount > 0 }
        assertEquals(1, manager.requestCount)
        val id = (0L..10L).first { manager.getRequest(it) != null }
        val request = shadowOf(manager.getRequest(id))
        File(request.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(ByteArray(1024))
        request.setTotalSize(1024)
        request.setBytesSoFar(1024)
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL)
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        AppRunner.runUntil(3_000) { false }
    }
}
