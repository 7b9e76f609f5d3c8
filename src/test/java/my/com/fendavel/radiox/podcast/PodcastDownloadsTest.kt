package my.com.fendavel.radiox.podcast

import android.app.DownloadManager
import android.content.Intent
import android.os.Looper
import app.databinding.PlayerGuidelinesBinding
import app.databinding.ListItemPodcastEpisodeDetailedBinding
import androidx.room.Room
import io.reactivex.schedulers.Schedulers
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.services.storage.AppDatabase
import my.com.fendavel.radiox.podcast.PodcastTab.await
import my.com.fendavel.radiox.podcast.PodcastTab.list
import my.com.fendavel.radiox.podcast.PodcastTab.row
import my.com.fendavel.radiox.podcast.PodcastTab.rows
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastdetails.PodcastDetailsFragment
import my.com.fendavel.radiox.presentation.screens.podcastdownloadedcreate.PodcastDownloadedCreateFragment
import my.com.fendavel.radiox.presentation.screens.podcastmydownloaded.PodcastMyDownloadedFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File

/** E6: an episode downloaded from its show is handed to the system's DownloadManager and, once done, listed in My downloads and kept in the app's database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class, shadows = [PodcastDownloadsTest.SystemDownloadManager::class])
class PodcastDownloadsTest {
    /** Android's DownloadManager reports a new request pending until it fetches it (Robolectric's has no status yet). */
    @Implements(DownloadManager::class)
    class SystemDownloadManager : ShadowDownloadManager() {
        @Implementation
        override fun enqueue(request: DownloadManager.Request): Long =
            super.enqueue(request).also { shadowOf(request).status = DownloadManager.STATUS_PENDING }
    }

    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aDownloadedEpisodeIsInMyDownloads() {
        PodcastTab.open()
        val home = await<PodcastFragment>()
        rows(list(home, "featured_list"), 1)
        PodcastTab.tap(home, "iv_featured_podcast")
        val details = await<PodcastDetailsFragment>()
        row<ListItemPodcastEpisodeDetailedBinding>(details, details.binding.rvPodcastDetailsEpisodes).ivPodcastDetailsEpisodesItemDownloadButton.performClick()

        // Android's download manager fetches the file to the requested place, then reports the download complete.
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

        details.binding.ivPodcastDetailsBack.performClick()
        PodcastTab.tap(await<PodcastFragment>(), "tv_list_item_my_downloaded_folder_see_all")
        // The episode as the download service stored it (Room).
        val downloads = await<PodcastMyDownloadedFragment>()
        assertEquals(1, rows(list(downloads, "downloaded_episodes"), 1))
        // The add tile opens a new folder, which offers the episode once, also after the app was away and back.
        row<PlayerGuidelinesBinding>(downloads, downloads.binding.downloadedFolders).cardView.performClick()
        val create = await<PodcastDownloadedCreateFragment>()
        assertEquals(1, rows(create.binding.recyclerView, 1))
        PodcastTab.root.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, create.binding.recyclerView.adapter!!.itemCount)
        // The app's database file keeps it for the next start (PodcastDownloadsRestartTest).
        val saved = Room.databaseBuilder(app, AppDatabase::class.java, "SYOK").build().downloadedEpisodeDao()
            .getDownloadedEpisodes().subscribeOn(Schedulers.io()).blockingFirst()
        assertEquals(listOf(File(request.destination.path!!).absolutePath), saved.map { it.localFilePath })
    }
}
