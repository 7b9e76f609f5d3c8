package my.com.fendavel.radiox.podcast

import android.os.Environment
import androidx.room.Room
import com.google.gson.JsonParser
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.BgScreens
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.DownloadedEpisode
import my.com.fendavel.radiox.core.services.storage.AppDatabase
import my.com.fendavel.radiox.core.services.storage.AudioClipConverters
import my.com.fendavel.radiox.podcast.PodcastTab.await
import my.com.fendavel.radiox.podcast.PodcastTab.list
import my.com.fendavel.radiox.podcast.PodcastTab.rows
import my.com.fendavel.radiox.presentation.screens.podcast.PodcastFragment
import my.com.fendavel.radiox.presentation.screens.podcastmydownloaded.PodcastMyDownloadedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * E6 after a restart: My downloads lists the episode that the app's database kept from an earlier run, and drops
 * (from the list and the database) an episode whose file was removed since.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class PodcastDownloadsRestartTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aKeptDownloadIsListedAndOneWhoseFileWentIsDropped() {
        // What the earlier run left: two downloads in the app's database ("SYOK"), one file since removed.
        val (kept, gone) = JsonParser.parseString(File("stubs/backend/data/podcast-episodes.json").readText()).asJsonArray
            .take(2).map { AudioClipConverters().fromJson(it.toString()) }
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS), "SYOK").apply { mkdirs() }
        val keptFile = File(dir, "${kept.mediaId}.mp3").apply { writeBytes(ByteArray(1024)) }
        val dao = Room.databaseBuilder(AppRunner.app, AppDatabase::class.java, "SYOK").build().downloadedEpisodeDao()
        Completable.fromAction {
            dao.insert(DownloadedEpisode(kept.mediaId, kept, keptFile.absolutePath))
            dao.insert(DownloadedEpisode(gone.mediaId, gone, File(dir, "${gone.mediaId}.mp3").absolutePath))
        }.subscribeOn(Schedulers.io()).blockingAwait()

        PodcastTab.open()
        PodcastTab.tap(await<PodcastFragment>(), "tv_list_item_my_downloaded_folder_see_all")
        val episodes = list(await<PodcastMyDownloadedFragment>(), "downloaded_episodes")
        assertEquals(1, rows(episodes, 1))
        val shown = BgScreens.texts(episodes)
        assertTrue(shown.toString(), kept.displayTitle in shown)
        assertFalse(shown.toString(), gone.displayTitle in shown)
        AppRunner.awaitEquals(listOf(kept.mediaId)) { dao.getDownloadedEpisodes().subscribeOn(Schedulers.io()).blockingFirst().map { it.id } }
    }
}
