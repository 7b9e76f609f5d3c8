package my.com.fendavel.radiox.presentation.screens.livechat

import android.app.Application
import android.content.Context
import android.os.Looper
import app.config.AppConfig
import app.config.ProdConfig
import app.logging.CompositeLogger
import app.middleware.ApiServiceProvider
import app.prefs.SharedPrefsStore
import app.util2.GsonHolder
import backend.BackendServer
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.FirebaseFirestore
import environment.EnvironmentServiceImpl
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.LiveChatMessage
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.core.repositories.auth.DefaultAuthRepository
import my.com.fendavel.radiox.core.repositories.config.DefaultConfigRepository
import my.com.fendavel.radiox.core.repositories.livechat.DefaultLiveChatRepository
import my.com.fendavel.radiox.core.services.analytics.CompositeAnalyticsService
import my.com.fendavel.radiox.core.services.storage.DefaultFirestoreService
import my.com.fendavel.radiox.core.services.storage.KeyValueStorageService
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import schedulers.SchedulerProvider
import java.io.File

/**
 * Live chat (F4): on a live video the chat loads through the Firestore stand-in, and a message the
 * signed-in user sends appears in the chat list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChatSendMessageTest {
    private var server: BackendServer? = null

    @After
    fun stopBackend() { server?.stop() }

    private val immediate = object : SchedulerProvider {
        override fun mainThread2() = Schedulers.trampoline()
        override fun io2() = Schedulers.trampoline()
    }

    @Test
    fun aSentMessageAppearsInTheChat() {
        server = BackendServer.start(0, File("stubs/backend/data"))
        AppConfig.setPort(server!!.port())
        val app = RuntimeEnvironment.getApplication()
        val environment = EnvironmentServiceImpl(ProdConfig(app))
        val logger = CompositeLogger()
        val prefs = SharedPrefsStore(app.getSharedPreferences("live-chat-test", Context.MODE_PRIVATE))
        prefs.putString(
            DefaultAuthRepository.PREF_ULM_PROFILE,
            GsonHolder.gson.toJson(UlmProfile(name = "Ann", epuId = "user-1"))
        )
        val api = ApiServiceProvider(OkHttpClient(), environment).syokMiddleware
        val config = DefaultConfigRepository(
            prefs, prefs, KeyValueStorageService(app, logger), environment, api, logger, immediate
        )
        config.getAppConfig().blockingFirst()
        val firebaseApp = FirebaseApp.initializeApp(
            app,
            FirebaseOptions.Builder().setApplicationId("1:0:android:0").setProjectId("radiox-test").setApiKey("test").build(),
            "live-chat-test"
        )
        val firestore = DefaultFirestoreService(FirebaseFirestore.getInstance(firebaseApp), logger)
        val repository = DefaultLiveChatRepository(firestore, prefs, environment, logger, api, prefs)
        val liveVideo = object : MutableFeedModel by MutableFeedModel.EMPTY_MODEL {
            override val feedId = 301
            override val objectType = FeedModel.OBJECT_TYPE_LIVE
            override val isLiveVideo get() = objectType == FeedModel.OBJECT_TYPE_LIVE
        }
        val viewModel = DefaultLiveChatViewModel(
            immediate, liveVideo, repository, repository, CompositeAnalyticsService(),
            VideoInfo(liveVideo), listOf(liveVideo), config
        )

        val start = PublishSubject.create<Unit>()
        val send = PublishSubject.create<String>()
        viewModel.bindEvents(object : LiveChatViewModel.LiveChatViewEvents {
            override fun startEvents(): Observable<Unit> = start
            override fun sendMessageEvents(): Observable<String> = send
            override fun textChangeEvents(): Observable<Pair<String, Int>> = Observable.never()
            override fun actionSignals(): Observable<Unit> = Observable.never()
            override fun reactionClicks(): Observable<Reaction> = Observable.never()
            override fun loginTextClicks(): Observable<Unit> = Observable.never()
            override fun shareClicks(): Observable<Unit> = Observable.never()
            override fun userScrollingEvents(): Observable<Boolean> = Observable.never()
            override fun autoScrollEvents(): Observable<Boolean> = Observable.never()
            override fun pressDeleteMessageButton(): Observable<LiveChatMessage> = Observable.never()
            override fun pressMentionUser(): Observable<LiveChatMessage> = Observable.never()
            override fun deleteDialogEvents(): Observable<AlertDialogModel> = Observable.never()
        })
        val messages = viewModel.uiState.messages.test()

        start.onNext(Unit)
        shadowOf(Looper.getMainLooper()).idle()
        send.onNext("Hello from the studio floor")
        shadowOf(Looper.getMainLooper()).idle()

        val shown = messages.values().last()
        assertTrue(shown.any { it.message == "Hello from the studio floor" && it.displayName == "Ann" })
    }
}
