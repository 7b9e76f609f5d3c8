package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.presentation.services.player.AudioPlayerService
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * O4: the app's one analytics tracker is the composite (every tracker interface resolves to it), and the playback
 * service's milestones (an episode starts, then pauses) reach every tracker added to it; the Kinesis tracker, set up
 * from the app's AWS configuration, keeps them as records of its events stream.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class AnalyticsTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun playbackMilestonesReachTheCompositesTrackers() {
        val component = AppRunner.component
        val composite = component.analyticsTracker as CompositeAnalyticsService
        assertTrue(component.playbackTracker === composite)
        val events = mutableListOf<String>()
        composite.addService(object : AbstractAnalyticsTracker() {
            override fun onPodcastStarted(audioClip: AudioClipModel, type: String) { events += "started ${audioClip.mediaId} $type" }
            override fun onPodcastPaused(audioClip: AudioClipModel, tick: Int, duration: Int, type: String) {
                events += "paused ${audioClip.mediaId} $type"
            }
            override fun onRadioStopped(station: Station, numOfSecondsPlayed: Int) { events += "stopped ${station.mediaId}" }
        })

        // The Kinesis tracker makes its recorder once AWS is set up from res/raw/awsconfiguration.json.
        val kinesis = (CompositeAnalyticsService::class.java.getDeclaredField("analyticsServices").apply { isAccessible = true }
            .get(composite) as List<*>).filterIsInstance<KinesisAnalyticsService>().single()
        val recorder = { KinesisAnalyticsService::class.java.getDeclaredField("recorder").apply { isAccessible = true }.get(kinesis) as KinesisRecorder? }
        AppRunner.runUntil { recorder() != null }

        val player = Robolectric.buildService(AudioPlayerService::class.java).create().get()
        val episode = AppRunner.englishEpisodes().first()
        player.playMedia(episode, 0, true)
        AppRunner.runUntil { events.isNotEmpty() }
        player.pause()
        assertEquals(listOf("started ${episode.mediaId} Podcast", "paused ${episode.mediaId} Podcast"), events)
        val records = { recorder()?.submittedRecords.orEmpty().map { it.streamName to JsonParser.parseString(String(it.data)).asJsonObject } }
        AppRunner.runUntil { records().size == 2 }
        assertEquals(listOf("syok-events" to "PLAY", "syok-events" to "PAUSE"), records().map { it.first to it.second["actionType"].asString })
        assertTrue(records().all { it.second["objectId"].asString == episode.mediaId })

        // A station whose stream is missing: the player's error stops the playback, and its tracking reports the stop.
        val station = component.radioRepository.getStation("RX1").blockingFirst()
        station.streams.values.forEach { streams -> streams.forEach { it.url = it.url.replace("/streams/", "/streams/missing-") } }
        player.playMedia(station, 0, true)
        AppRunner.runUntil { "stopped ${station.mediaId}" in events }
        assertTrue(events.toString(), "stopped ${station.mediaId}" in events)
    }
}
