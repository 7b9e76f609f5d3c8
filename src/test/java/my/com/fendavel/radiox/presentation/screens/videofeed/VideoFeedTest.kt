package my.com.fendavel.radiox.presentation.screens.videofeed

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.VideoJobs
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.services.player.SharedAstroDynamicPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.nio.file.Files

/**
 * The swipe feed (F2): a latest video opens in the feed and plays, its mute button mutes the player; swiping on,
 * the sixth video started asks for a pre-roll (O3: the station's ad tag, pre-rolls on in the remote config);
 * a short video that ends moves the feed on to the next video; an age-sensitive video asks for the age first and
 * opens after it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class VideoFeedTest {
    companion object {
        @ClassRule @JvmField val backend = AppRunner.Backend {
            val data = Files.createTempDirectory("backend").toFile().also { File("stubs/backend/data").copyRecursively(it) }
            fun edit(name: String, change: (JsonArray) -> Unit) =
                File(data, "$name.json").run { writeText(JsonParser.parseString(readText()).asJsonArray.also(change).toString()) }
            // Morning news is a short video: the Dailymotion stand-in makes the id dm133 60 s long.
            edit("feed") { feed -> feed.map { it.asJsonObject }.single { it["name"].asString == "Morning news" }.addProperty("dailymotionId", "dm133") }
            // The live video is age-sensitive.
            edit("feed") { feed -> feed.map { it.asJsonObject }.single { it["name"].asString == "Live from the studio" }.addProperty("ageSensitiveContent", true) }
            edit("appconfig") { configs ->
                fun config(key: String) = configs.map { it.asJsonObject }.single { it["configKey"].asString == key }["value"]
                config("advertisement").asJsonObject["preRoll"].asJsonObject.addProperty("enable", true)
                // The videos' station (their site, Radio One) with its video ad tag.
                config("radioStations_8.7.0").asJsonArray[0].asJsonObject.apply {
                    addProperty("astroRadioId", "Radio One")
                    add("advertisement", JsonParser.parseString("""{"vastTag": "${'$'}{BASE}/ads/v1/vast/ad-1"}"""))
                }
            }
            AppRunner.startBackend(data)
        }
    }

    @Test
    fun aVideoPlaysInTheFeedAndAnAgeSensitiveOneAsksFirst() {
        val app = VideoJobs.start()
        val tab = app.videoTab()
        fun rowOf(list: androidx.recyclerview.widget.RecyclerView, name: String) =
            (0 until list.adapter!!.itemCount).first { list.findViewHolderForAdapterPosition(it)?.itemView?.let(app::texts)?.contains(name) == true }

        app.tapRow(tab.binding.videoRecyclerView, rowOf(tab.binding.videoRecyclerView, "Behind the scenes"))
        val feed = app.await<VideoFeedFragment>()
        AppRunner.runUntil { SharedAstroDynamicPlayer.player.isPlaying() }
        assertEquals(4, feed.adapter.itemCount)
        assertTrue("the player plays", SharedAstroDynamicPlayer.player.isPlaying())
        // The controls over the playing row: play/pause, mute, share, cast, full screen.
        app.layout()
        app.controlButtons(feed.requireView())[1].performClick()
        AppRunner.runUntil { SharedAstroDynamicPlayer.player.isMuted() }
        assertTrue("mute mutes the player", SharedAstroDynamicPlayer.player.isMuted())

        val list = feed.requireView().findViewById<RecyclerView>(R.id.rvVideoFeedFeeds)
        val videoInfo = { DefaultVideoFeedViewModel::class.java.getDeclaredField("videoInfo").apply { isAccessible = true }.get(feed.viewModel) as VideoInfo }
        // The short video that ends moves the feed on to the next video, which plays.
        val short = feed.adapter.getItems().indexOfFirst { it.videoName == "Morning news" }
        list.smoothScrollToPosition(short)
        AppRunner.runUntil(10_000) { videoInfo().feedModel == feed.adapter.getItems()[short] && SharedAstroDynamicPlayer.player.isPlaying() }
        AppRunner.runUntil(120_000) { feed.getCurrentIndex() == short + 1 && videoInfo().feedModel == feed.adapter.getItems()[short + 1] && SharedAstroDynamicPlayer.player.isPlaying() }
        assertEquals(short + 1, feed.getCurrentIndex())
        assertEquals(feed.adapter.getItems()[short + 1], videoInfo().feedModel)
        assertTrue("the next video plays", SharedAstroDynamicPlayer.player.isPlaying())

        // Swiping between the first two videos: once five videos have played, the sixth started asks for a pre-roll.
        var swipes = 0
        while (videoInfo().adTagURI == null && swipes++ < 8) {
            val next = if (feed.getCurrentIndex() == 0) 1 else 0
            list.smoothScrollToPosition(next)
            AppRunner.runUntil(10_000) { videoInfo().feedModel == feed.adapter.getItems()[next] }
        }
        assertEquals("http://127.0.0.1:${backend.server.port()}/ads/v1/vast/ad-1", videoInfo().adTagURI)

        app.activity.onBackPressed()
        val again = app.await<my.com.fendavel.radiox.presentation.screens.video.VideoFragment>()
        AppRunner.runUntil { again.view != null }
        app.layout()
        AppRunner.runUntil { (again.binding.videoRecyclerView.adapter?.itemCount ?: 0) > 5 }
        app.layout()
        app.tapRow(again.binding.videoRecyclerView, rowOf(again.binding.videoRecyclerView, "Late night session"))
        assertNotNull("the age gate shows", app.await<AgeVerificationPopupDialogFragment>(5_000))
        app.passAgeGate()
        app.await<VideoFeedFragment>()

        // The age-sensitive live video from the live row asks for the age, then opens in a feed that lists it.
        app.activity.onBackPressed()
        AppRunner.runUntil { app.find<VideoFeedFragment>() == null }
        app.layout()
        val live = again.binding.videoRecyclerView.findViewHolderForAdapterPosition(2)!!.itemView as android.view.ViewGroup
        app.tapRow(live.getChildAt(2) as RecyclerView, 0)
        app.passAgeGate()
        val liveFeed = app.await<VideoFeedFragment>()
        AppRunner.runUntil(5_000) { liveFeed.adapter.itemCount > 0 }
        assertEquals(listOf("Live from the studio"), liveFeed.adapter.getItems().map { it.videoName })
    }
}
