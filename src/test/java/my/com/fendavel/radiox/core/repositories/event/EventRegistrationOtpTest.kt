package my.com.fendavel.radiox.core.repositories.event

import android.app.Application
import android.content.Context
import app.config.ProdConfig
import app.logging.CompositeLogger
import app.prefs.SharedPrefsStore
import environment.EnvironmentServiceImpl
import my.com.fendavel.radiox.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Event phone registration (H4): a one-time code is sent and only the right code verifies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventRegistrationOtpTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }
    private lateinit var repository: EventRepository

    @Before
    fun wireRepository() {
        val app = RuntimeEnvironment.getApplication()
        val environment = EnvironmentServiceImpl(ProdConfig(app))
        val network = AppRunner.network(environment)
        val storage = SharedPrefsStore(app.getSharedPreferences("event-test", Context.MODE_PRIVATE))
        repository = DefaultEventRepository(
            network.eventMiddleware, network.syokMiddleware, CompositeLogger(), storage, environment, storage
        )
    }

    @Test
    fun aWrongCodeIsRefusedAndTheSentCodeVerifies() {
        val otp = repository.sendOtp("123456789").blockingFirst()
        assertTrue(otp.uuid.isNotEmpty())
        assertEquals(60, otp.timer)

        val wrong = runCatching { repository.verifyOtp(otp.uuid, "123456789", "000000").blockingFirst() }
        assertTrue(wrong.isFailure)

        // The stand-in sends the code its data folder holds (event-settings.json).
        assertEquals(Unit, repository.verifyOtp(otp.uuid, "123456789", "123456").blockingFirst())
    }
}
