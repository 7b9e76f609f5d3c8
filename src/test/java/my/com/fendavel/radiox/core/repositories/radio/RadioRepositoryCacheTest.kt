package my.com.fendavel.radiox.core.repositories.radio

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The radio repository's cache, which the player and the station lists rest on: the station groups and a
 * station fetched once answer without the backend (the stream's token appended once a call), until
 * refreshCache forgets the stations.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class RadioRepositoryCacheTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theCacheAnswersWithoutTheBackendUntilRefreshed() {
        val radio = AppRunner.component.radioRepository
        val stream = "http://127.0.0.1:${backend.server.port()}/streams/rx1.aac?authtoken="
        assertTrue(radio.getStation("RX1").blockingFirst().mediaURL.startsWith(stream))
        val groups = radio.getRadioStreamGroups().blockingFirst().map { it.groupId }
        assertTrue(groups.isNotEmpty())

        backend.server.stop()
        assertEquals(groups, radio.getRadioStreamGroups().blockingFirst().map { it.groupId })
        val cached = radio.getStation("RX1").blockingFirst().mediaURL
        assertTrue(cached.startsWith(stream))
        assertEquals(1, cached.split("authtoken=").size - 1)

        radio.refreshCache()
        assertSame(Station.ERROR_MODEL, radio.getStation("RX1").blockingFirst())
    }
}
