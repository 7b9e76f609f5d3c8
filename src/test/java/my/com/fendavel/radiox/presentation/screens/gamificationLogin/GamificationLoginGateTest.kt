package my.com.fendavel.radiox.presentation.screens.gamificationLogin

import android.app.Application
import android.content.Context
import app.config.ProdConfig
import app.logging.CompositeLogger
import app.prefs.SharedPrefsStore
import environment.EnvironmentServiceImpl
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.AppRunner
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel
import my.com.fendavel.radiox.core.repositories.config.DefaultConfigRepository
import my.com.fendavel.radiox.core.repositories.gamification.DefaultGamificationRepository
import my.com.fendavel.radiox.core.services.analytics.CompositeAnalyticsService
import my.com.fendavel.radiox.core.services.storage.KeyValueStorageService
import my.com.fendavel.radiox.presentation.screens.gamificationLogin.GamificationLoginViewModel.GamificationLoginEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import schedulers.SchedulerProvider

/**
 * The games' login gate (H2): a guest is sent to the login page, comes back logged in through the
 * authenticated link, and the details submitted with the terms agreed are stored before the game
 * goes on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GamificationLoginGateTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun aGuestLogsInAndTheSubmittedDetailsAreStored() {
        val app = RuntimeEnvironment.getApplication()
        val environment = EnvironmentServiceImpl(ProdConfig(app))
        val logger = CompositeLogger()
        val prefs = SharedPrefsStore(app.getSharedPreferences("login-gate-test", Context.MODE_PRIVATE))
        val api = AppRunner.network(environment).syokMiddleware
        val config = DefaultConfigRepository(
            prefs, prefs, KeyValueStorageService(app, logger), environment, api, logger, Trampoline
        )
        val games = DefaultGamificationRepository(api, logger, prefs, environment, prefs)

        val viewModel = DefaultGamificationLoginViewModel(Trampoline, games, config, games, CompositeAnalyticsService(), false)
        val inputs = Inputs()
        val output = viewModel.getOutput().test()
        val prizes = viewModel.state.getPrizes().test()
        val details = viewModel.state.getBasicUserDetail().test()
        val canSubmit = viewModel.state.getSubmitButtonEnabled().test()
        viewModel.handleEvent(inputs)

        inputs.start.onNext(Unit)
        prizes.awaitCount(1)
        assertEquals(listOf("Try again", "Headphones", "Concert pass"), prizes.values().last().map { it.name })

        // A guest's login click opens the configured login page.
        inputs.loginClicked.onNext(Unit)
        output.awaitCount(1)
        assertEquals("http://127.0.0.1:${backend.server.port()}/login/", (output.values()[0] as GamificationLoginEvent.OpenUrlEvent).url)

        // The login page comes back through the authenticated link with its code.
        inputs.deeplink.onNext(DeeplinkModel("authenticated", emptyList(), mapOf("code" to "code-1")))
        details.awaitCount(1)

        val form = GamificationBasicUserDetailModel(
            "test.user@mail.example", "Test User", "0123456789", "", "", "male",
            "01/01/2000", "000101140001", "-1", "-1", "Kuala Lumpur", ""
        )
        inputs.accountDetail.onNext(form)
        inputs.skip.onNext(Unit) // the terms check mark
        assertEquals(true, canSubmit.values().last())

        inputs.submit.onNext(form)
        output.awaitCount(2)
        assertTrue(output.values()[1] === GamificationLoginEvent.RetryEvent)
        val stored = games.getUserDetail("epuid-1").blockingFirst()
        assertEquals("Test User", stored.displayName)
        assertEquals("Kuala Lumpur", stored.address)
    }

    private object Trampoline : SchedulerProvider {
        override fun mainThread(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.trampoline()
    }

    private class Inputs : GamificationLoginViewModel.GamificationLoginInputs {
        val start = PublishSubject.create<Unit>()
        val loginClicked = PublishSubject.create<Unit>()
        val deeplink = PublishSubject.create<DeeplinkModel>()
        val accountDetail = PublishSubject.create<GamificationBasicUserDetailModel>()
        val skip = PublishSubject.create<Unit>()
        val submit = PublishSubject.create<GamificationBasicUserDetailModel>()
        override fun getDeeplink(): Observable<DeeplinkModel> = deeplink
        override fun getStart(): Observable<Unit> = start
        override fun getQuitConfirmed(): Observable<Unit> = Observable.never()
        override fun getCloseClicks(): Observable<Unit> = Observable.never()
        override fun getLoginClicked(): Observable<Unit> = loginClicked
        override fun getAccountDetail(): Observable<GamificationBasicUserDetailModel> = accountDetail
        override fun clickSubmit(): Observable<GamificationBasicUserDetailModel> = submit
        override fun getCheckmarkClicks(): Observable<Unit> = skip
        override fun pressTermsOfService(): Observable<GamificationBasicUserDetailModel> = Observable.never()
    }
}
