package my.com.fendavel.radiox.presentation.screens.games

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
import my.com.fendavel.radiox.core.models.GamificationBasicUserDetailModel
import my.com.fendavel.radiox.core.models.GamificationUserDetailModel
import my.com.fendavel.radiox.core.repositories.config.DefaultConfigRepository
import my.com.fendavel.radiox.core.repositories.gamification.DefaultGamificationRepository
import my.com.fendavel.radiox.core.services.analytics.CompositeAnalyticsService
import my.com.fendavel.radiox.core.services.storage.KeyValueStorageService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import schedulers.SchedulerProvider

/**
 * Spin the wheel (H2): a logged-in player's spins are decided by the backend stand-in, and the
 * prize claimed through the claim form is stored there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpinAndWheelClaimTest {
    companion object { @ClassRule @JvmField val backend = AppRunner.Backend() }

    @Test
    fun theBackendDecidesTheSpinAndStoresTheClaim() {
        val app = RuntimeEnvironment.getApplication()
        val environment = EnvironmentServiceImpl(ProdConfig(app))
        val logger = CompositeLogger()
        val prefs = SharedPrefsStore(app.getSharedPreferences("games-test", Context.MODE_PRIVATE))
        val api = AppRunner.network(environment).syokMiddleware
        val config = DefaultConfigRepository(
            prefs, prefs, KeyValueStorageService(app, logger), environment, api, logger, Trampoline
        )
        val games = DefaultGamificationRepository(api, logger, prefs, environment, prefs)
        // The player has logged in before reaching the wheel.
        games.loginWithUlmToken("code-1").blockingFirst()

        val viewModel = DefaultSpinAndWheelViewModel(Trampoline, games, config, games, CompositeAnalyticsService())
        val events = Events()
        val state = viewModel.getState()
        val prizes = state.getPrizes().test()
        val stops = state.getPrizeIndex().test()
        val won = state.getSpinItem().test()
        val claimed = state.getClaimed().test()
        viewModel.set(events)

        events.viewCreated.onNext(Unit)
        prizes.awaitCount(1)
        val ids = prizes.values().last().map { it.id }
        assertEquals(listOf("i0", "i1", "i2"), ids)

        // The stand-in hands this device its game's items in turn: no prize first, then the
        // headphones. The wheel stops on the slot of the item the backend chose.
        events.clickSpin.onNext(Unit)
        stops.awaitCount(1)
        events.clickSpin.onNext(Unit)
        stops.awaitCount(2)
        assertEquals(listOf(ids.indexOf("i0"), ids.indexOf("i1")), stops.values())
        events.spinFinished.onNext(Unit)
        assertEquals("Headphones", won.values().single().displayText)

        events.submitUserDetail.onNext(
            GamificationUserDetailModel("Test User", "000101140001", "0123456789", "test.user@mail.example", "Kuala Lumpur")
        )
        claimed.awaitCount(1)
        assertEquals(1, claimed.valueCount())

        // The claim is stored: the player has used the game's one claim.
        val status = games.getClaimCount("game-1", "epuid-1", games.getDeviceId()).blockingFirst()
        assertFalse(status.isClaimable)
    }

    private object Trampoline : SchedulerProvider {
        override fun mainThread(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.trampoline()
    }

    private class Events : SpinAndWheelViewModel.SpinAndWheelInputs {
        val viewCreated = PublishSubject.create<Unit>()
        val clickSpin = PublishSubject.create<Unit>()
        val spinFinished = PublishSubject.create<Unit>()
        val submitUserDetail = PublishSubject.create<GamificationUserDetailModel>()
        override fun viewCreated(): Observable<Unit> = viewCreated
        override fun clickClose(): Observable<Unit> = Observable.never()
        override fun clickBack(): Observable<Unit> = Observable.never()
        override fun backPressed(): Observable<Unit> = Observable.never()
        override fun clickSpin(): Observable<Unit> = clickSpin
        override fun spinFinished(): Observable<Unit> = spinFinished
        override fun clickClaim(): Observable<Unit> = Observable.never()
        override fun submitBasicUserDetail(): Observable<GamificationBasicUserDetailModel> = Observable.never()
        override fun submitSlogan(): Observable<String> = Observable.never()
        override fun submitUserDetail(): Observable<GamificationUserDetailModel> = submitUserDetail
        override fun clickPlayAgain(): Observable<Unit> = Observable.never()
        override fun toggleUserDetail(): Observable<Boolean> = Observable.never()
        override fun clickTerms(): Observable<Unit> = Observable.never()
        override fun clickTryAgain(): Observable<Unit> = Observable.never()
        override fun clickInfo(): Observable<Unit> = Observable.never()
        override fun clickThanksClose(): Observable<Unit> = Observable.never()
        override fun clickBanner(): Observable<Unit> = Observable.never()
        override fun clickContinue(): Observable<Unit> = Observable.never()
        override fun clickNext(): Observable<Unit> = Observable.never()
        override fun sloganChanged(): Observable<String> = Observable.never()
        override fun loginResult(): Observable<Pair<Boolean, String>> = Observable.never()
        override fun clickQuitConfirm(): Observable<Unit> = Observable.never()
    }
}
