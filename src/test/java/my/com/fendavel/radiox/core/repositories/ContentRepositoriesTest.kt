package my.com.fendavel.radiox.core.repositories

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the radio player (D3: song history, album art, lyrics, highlights, companion ad) and the podcast
 * show pages (E2, E3) read, through the app's Dagger-provided repositories from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class ContentRepositoriesTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun thePlayersAndShowPagesContentIsTheStandIns() {
        val component = AppRunner.component
        val radio = component.radioRepository
        val base = "http://127.0.0.1:${backend.server.port()}"

        // The song history's address comes with the stations' sync (playouts.json: two songs on RX1).
        radio.getRadioStreams().blockingFirst()
        assertEquals(listOf("Morning Light", "City Rain"), radio.getPlayouts("RX1").blockingFirst().map { it.song.track })
        assertEquals("$base/img/cover1.png", radio.getAlbumArt("Morning Light", "The Examples").blockingFirst().url)
        assertEquals("", radio.getAlbumArt("Unknown", "Nobody").blockingFirst().url)
        assertTrue(radio.getLyrics("The Examples", "Morning Light").blockingFirst().lyricsBody!!.startsWith("Morning light"))
        // A song without lyrics gets none, so the player no longer shows the previous song's.
        assertEquals(null, radio.getLyrics("Nova", "City Rain").blockingFirst().lyricsBody)
        val highlights = radio.getSiteFeeds("g-music", 1, 10).blockingFirst()
        assertEquals(listOf(501), highlights.map { it.feedId })
        // Its image address comes with its scheme (feed.json) and is loaded as it is.
        assertEquals(listOf("$base/img/l501.png"), highlights.map { it.captionImageUrl })

        // The companion ad of the station's pre-roll (ads.json, served as VAST).
        val ad = radio.getCompanionAds("$base/ads/v1/vast/ad-1").blockingFirst()
        assertEquals("$base/img/ad1.png", ad.imageUrl)
        assertEquals("$base/ads/v1/click/ad-1", ad.clickTrackingUrl)
        assertEquals("https://advertiser.example/one", ad.adsUrl)

        // A category's shows, and a show's page with its episodes, newest first.
        val podcasts = component.podcastRepository
        assertEquals(listOf(11, 13), podcasts.getPodcastCategoryShows(1, 1, 10).blockingFirst().map { it.id })
        val show = podcasts.getPodcastDetails(11, 1, 10, null, null, null, null).blockingFirst()
        assertEquals("Laugh Track", show.channelTitle)
        assertEquals(listOf("1102", "1101"), show.channelEpisodeList.map { it?.mediaId })
    }
}
