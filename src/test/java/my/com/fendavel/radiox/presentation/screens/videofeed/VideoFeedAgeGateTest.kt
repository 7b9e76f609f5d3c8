package my.com.fendavel.radiox.presentation.screens.videofeed

import android.app.Application
import android.content.Context
import app.config.AppConfig
import app.config.ProdConfig
import app.logging.CompositeLogger
import app.middleware.ApiServiceProvider
import app.prefs.SharedPrefsStore
import backend.BackendServer
import environment.EnvironmentServiceImpl
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.SyokObject
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.repositories.config.DefaultConfigRepository
import my.com.fendavel.radiox.core.repositories.radio.DefaultRadioRepository
import my.com.fendavel.radiox.core.services.analytics.CompositeAnalyticsService
import my.com.fendavel.radiox.core.services.storage.KeyValueStorageService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import schedulers.AppSchedulers
import java.io.File

/**
 * The swipe feed's age gate (F2): an age-sensitive video asks for the age first, through the
 * output the coordinator turns into the age verification popup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoFeedAgeGateTest {
    private var server: BackendServer? = null

    @After
    fun stopBackend() { server?.stop() }

    @Test
    fun anAgeSensitiveVideoAsksForTheAgeFirst() {
        server = BackendServer.start(0, File("stubs/backend/data"))
        AppConfig.setPort(server!!.port())
        val app = RuntimeEnvironment.getApplication()
        val environment = EnvironmentServiceImpl(ProdConfig(app))
        val logger = CompositeLogger()
        val prefs = SharedPrefsStore(app.getSharedPreferences("test", Context.MODE_PRIVATE))
        val storage = KeyValueStorageService(app, logger)
        val api = ApiServiceProvider(OkHttpClient(), environment)
        val config = DefaultConfigRepository(prefs, prefs, storage, environment, api.syokMiddleware, logger, AppSchedulers.get())
        val radio = DefaultRadioRepository(api.syokMiddleware, api.adsMiddleware, storage, storage, environment, logger, storage)
        val feed = SyokObject().apply { ageSensitiveContentValue = true }
        val viewModel = DefaultVideoFeedViewModel(
            AppSchedulers.get(), config, radio, CompositeAnalyticsService(), feed, listOf(feed), logger
        )
        val ageSensitiveClicks = PublishSubject.create<FeedModel>()
        viewModel.bindViewEvent(object : VideoFeedViewModel.Outputs by VideoFeedViewModel.NEVER_OUTPUTS {
            override fun observeFeedPlay(): Observable<FeedModel> = ageSensitiveClicks
        })
        val outputs = viewModel.output.test()

        config.setDownloadAllowed(false)
        ageSensitiveClicks.onNext(feed)

        val asked = outputs.values().single() as VideoFeedViewModel.Output.PlaybackState
        assertSame(feed, asked.selectedFeed)
        assertEquals(false, asked.playingAudio)
    }
}
