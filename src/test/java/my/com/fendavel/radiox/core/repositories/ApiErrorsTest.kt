package my.com.fendavel.radiox.core.repositories

import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.TestRadioXApplication
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * How the app's Retrofit services report a failed call to the screens (the session start's login-expired
 * and retry dialogs, the contest page's missing item): the backend's refusal as an ApiException with its
 * status, no backend at all as a NetworkException.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestRadioXApplication::class)
class ApiErrorsTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun failuresReachTheScreensAsTheirKind() {
        val component = AppRunner.component
        fun failure(call: () -> Any) = runCatching { call() }.exceptionOrNull()!!

        // A login code the backend does not know (ulm-profiles.json has code-1).
        val refused = failure { component.authRepository.loginWithUlmToken("code-unknown").blockingFirst() }
        assertEquals(401, (refused as RetrofitException.ApiException).responseCode)
        val missing = failure { component.podcastRepository.getAudioClip(9999).blockingFirst() }
        assertEquals(404, (missing as RetrofitException.ApiException).responseCode)

        backend.server.stop()
        assertTrue(failure { component.podcastRepository.getAudioClip(1101).blockingFirst() } is RetrofitException.NetworkException)
    }
}
