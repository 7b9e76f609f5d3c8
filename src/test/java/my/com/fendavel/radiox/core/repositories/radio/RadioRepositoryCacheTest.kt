package my.com.fendavel.radiox.core.repositories.radio

import backend.BackendServer
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.RadioXApplication
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The radio repository's cache, which the player and the station lists rest on: the station groups and a
 * station fetched once answer without the backend (the stream's token appended once a call), until
 * refreshCache forgets the stations.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class RadioRepositoryCacheTest {
    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() { server = AppRunner.startBackend() }
    }

    @Test
    fun theCacheAnswersWithoutTheBackendUntilRefreshed() {
        val radio = (RuntimeEnvironment.getApplication() as RadioXApplication).daggerComponent!!.radioRepository
        val stream = "http://127.0.0.1:${server.port()}/streams/rx1.aac?authtoken="
        assertTrue(radio.getStation2("RX1").blockingFirst().mediaURL.startsWith(stream))
        val groups = radio.getRadioStreamGroups().blockingFirst().map { it.groupId }
        assertTrue(groups.isNotEmpty())

        server.stop()
        assertEquals(groups, radio.getRadioStreamGroups().blockingFirst().map { it.groupId })
        val cached = radio.getStation2("RX1").blockingFirst().mediaURL
        assertTrue(cached.startsWith(stream))
        assertEquals(1, cached.split("authtoken=").size - 1)

        radio.refreshCache()
        assertSame(Station.ERROR_MODEL, radio.getStation2("RX1").blockingFirst())
    }
}
