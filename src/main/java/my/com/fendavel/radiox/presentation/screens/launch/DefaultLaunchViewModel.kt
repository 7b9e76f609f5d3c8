/*
 * Decides, from the first deeplink the view emits, whether to start the rate-me flow or to proceed
 * after a configured wait. bindViewEvents makes two subscriptions on the same stream. When the
 * first value equals the rate-me link, the first subscription records analytics and emits on
 * rateMeSubject. For any other first value, the second subscription emits on timeoutSubject once
 * both that value and a timer of getConfigFetchWait milliseconds have arrived. The view reads both
 * subjects through outputs.
 */
package my.com.fendavel.radiox.presentation.screens.launch

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultLaunchViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
    private val analyticsService: AnalyticsTracker
) : BaseViewModel(scheduler), LaunchViewModel {
    private val rateMeSubject = PublishSubject.create<Unit>()
    private val timeoutSubject = PublishSubject.create<Unit>()

    /**
     * Each access builds a new wrapper, but every wrapper returns the same two subjects, so
     * subscribers share them.
     */
    override val outputs: LaunchViewModel.ViewOutputs get() = object :LaunchViewModel.ViewOutputs {
        override val timeoutSubject: PublishSubject<Unit> get() = this@DefaultLaunchViewModel.timeoutSubject
        override val rateMeSubject: PublishSubject<Unit> get() = this@DefaultLaunchViewModel.rateMeSubject
    }

    override fun bindViewEvents(viewEvent: LaunchViewModel.ViewEvent): Disposable {
        // Each call replaces the stored CompositeDisposable, and the returned one owns both
        // subscriptions.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            viewEvent.deeplinkStream
                .take(1)
                .filter { it.isNotBlank() && it == "syok://setting/rateme"}
                .subscribe({
                    analyticsService.trackNotificationDismissed()
                    rateMeSubject.onNext(Unit)
                }) {}
        )
        // Any other deeplink proceeds once the configured delay has elapsed
        compositeDisposable.add(
            Observable.zip(
                viewEvent.deeplinkStream.take(1).filter { it.isBlank() || it != "syok://setting/rateme"},
                Observable.timer(configRepository.getConfigFetchWait(), TimeUnit.MILLISECONDS),
                BiFunction { _: String, _: Long ->  }
            )
                .compose(applySchedulers())
                .subscribe({ timeoutSubject.onNext(Unit)
                }) {}
        )
        return compositeDisposable
    }
}
