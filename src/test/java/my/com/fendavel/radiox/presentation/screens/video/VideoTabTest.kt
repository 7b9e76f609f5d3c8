package my.com.fendavel.radiox.presentation.screens.video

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
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.repositories.config.DefaultConfigRepository
import my.com.fendavel.radiox.core.repositories.notification.DefaultNotificationRepository
import my.com.fendavel.radiox.core.repositories.radio.DefaultRadioRepository
import my.com.fendavel.radiox.core.services.analytics.CleverTapAnalytics
import my.com.fendavel.radiox.core.services.analytics.CompositeAnalyticsService
import my.com.fendavel.radiox.core.services.storage.KeyValueStorageService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import schedulers.SchedulerProvider
import java.io.File

/**
 * Video tab (F1): when the tab appears, its rows (featured, trending, latest and the categories)
 * fill with the backend stand-in's videos, and pressing a latest video opens it in the swipe feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoTabTest {
    private var server: BackendServer? = null

    @After
    fun stopBackend() { server?.stop() }

    private val immediate = object : SchedulerProvider {
        override fun mainThread2() = Schedulers.trampoline()
        override fun io2() = Schedulers.trampoline()
    }

    @Test
    fun eachRowShowsTheStandInsVideos() {
        server = BackendServer.start(0, File("stubs/backend/data"))
        AppConfig.setPort(server!!.port())
        val app = RuntimeEnvironment.getApplication()
        val environment = EnvironmentServiceImpl(ProdConfig(app))
        val logger = CompositeLogger()
        val prefs = SharedPrefsStore(app.getSharedPreferences("video-tab-test", Context.MODE_PRIVATE))
        val network = ApiServiceProvider(OkHttpClient(), environment)
        val config = DefaultConfigRepository(
            prefs, prefs, KeyValueStorageService(app, logger), environment, network.syokMiddleware, logger, immediate
        )
        val radio = DefaultRadioRepository(
            network.syokMiddleware, network.adsMiddleware, prefs, prefs, environment, logger, KeyValueStorageService(app, logger)
        )
        val analytics = CompositeAnalyticsService()
        val viewModel = DefaultVideoViewModel(
            immediate, config, radio, analytics, DefaultNotificationRepository(CleverTapAnalytics(environment, app)),
            DeeplinkModel.EMPTY_DEEPLINKMODEL, analytics
        )

        val appear = PublishSubject.create<Unit>()
        val pressLatest = PublishSubject.create<FeedModel>()
        viewModel.subscribeViewEvent(object : VideoViewModel.VideoEvents {
            override fun viewAppear(): Observable<Unit> = appear
            override fun refresh(): Observable<Unit> = Observable.never()
            override fun loadMore(): Observable<Unit> = Observable.never()
            override fun pressRetry(): Observable<Unit> = Observable.never()
            override fun pressShowMore(): Observable<Unit> = Observable.never()
            override fun pressVideoCategory() = Observable.never<my.com.fendavel.radiox.core.models.VideoCategoryModel>()
            override fun pressFeaturedVideo(): Observable<FeedModel> = Observable.never()
            override fun pressFeaturedVideos(): Observable<Unit> = Observable.never()
            override fun pressLiveVideo(): Observable<FeedModel> = Observable.never()
            override fun pressTrendingNowVideo(): Observable<FeedModel> = Observable.never()
            override fun pressVideoLatestItem(): Observable<FeedModel> = pressLatest
            override fun selectedPosition(): Observable<Int> = Observable.never()
            override fun bottomSheetState(): Observable<Int> = Observable.never()
            override fun scrollPositions(): Observable<Pair<Int, Int>> = Observable.never()
            override fun pressNotifications(): Observable<Unit> = Observable.never()
            override fun pressSearch(): Observable<Unit> = Observable.never()
            override fun pressPrayerTimes(): Observable<Unit> = Observable.never()
            override fun pressHomeEvent(): Observable<Unit> = Observable.never()
            override fun playMedia() = Observable.never<my.com.fendavel.radiox.core.models.PlayableMedia>()
        })
        val featured = viewModel.streams.featuredVideos.test()
        val trending = viewModel.streams.feedList.test()
        val latest = viewModel.streams.latestVideos.test()
        val categories = viewModel.streams.videoCategories.test()
        val actions = viewModel.output.test()

        appear.onNext(Unit)
        // The repository fetches on its io thread; each row waits for its first list.
        listOf(featured, trending, latest, categories).forEach { it.awaitCount(1) }

        assertTrue("featured", featured.values().last().isNotEmpty())
        assertTrue("trending", trending.values().last().isNotEmpty())
        assertTrue("latest", latest.values().last().isNotEmpty())
        assertTrue("categories", categories.values().last().isNotEmpty())

        val video = latest.values().last().first()
        pressLatest.onNext(video)
        val opened = actions.values().last() as VideoViewModel.VideoAction.ShowFeedListAction
        assertTrue(opened.selectedFeed == video)
    }
}
