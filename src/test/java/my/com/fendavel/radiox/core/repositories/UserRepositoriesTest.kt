package my.com.fendavel.radiox.core.repositories

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.models.LocalNotificationModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the user's device and account keep on the backend stand-in, through the app's Dagger-provided
 * repositories: the last played station (A6), the session's renewal (C1), the reminders (C1, L2), the
 * followed shows (E3) and the episodes played (E1's continue listening, E5).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class UserRepositoriesTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun whatTheUserDoesIsKeptOnTheBackend() {
        val component = AppRunner.component
        val config = component.configRepository
        val auth = component.authRepository

        // A guest's station is kept under the device.
        config.updateSelectedStation("RX2", true).blockingFirst()
        assertEquals("RX2", config.getUserConfigRemote().blockingFirst().lastPlayedStation)

        // Signed in with the login page's code (ulm-profiles.json), the session is renewed with new tokens.
        val login = auth.loginWithUlmToken("code-1").blockingFirst()
        val renewed = auth.refreshUlmProfile().blockingFirst()
        assertEquals("epuid-1", renewed.epuId)
        assertNotEquals(login.ulmAccessToken, renewed.ulmAccessToken)
        assertEquals(renewed.ulmRefreshToken, auth.getCredentials().blockingFirst().second)

        // "Remind me" posts the reminders for the signed-in user; the user's config carries them.
        config.addNotification(LocalNotificationModel(feedId = 501, captionWebTitle = "Morning show",
            reminderTime = System.currentTimeMillis() + 3_600_000)).blockingFirst()
        assertEquals(listOf(501), config.getUserConfigRemote().blockingFirst().reminders!!.map { it.object_id })

        // A followed show is among the user's followed podcasts.
        config.followPodcast(12).blockingFirst()
        assertTrue(12 in config.getFollowedPodcastIds().blockingFirst())

        // A played episode heads the device's play history.
        val podcasts = component.podcastRepository
        podcasts.updatePlaybackProgress("1201", 120).blockingFirst()
        assertEquals(listOf("1201"), podcasts.getLatestAudioClips(1, 10).blockingFirst().map { it.mediaId })
    }
}
