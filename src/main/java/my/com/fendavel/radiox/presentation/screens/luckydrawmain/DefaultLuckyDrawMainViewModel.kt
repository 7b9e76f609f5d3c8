/*
 * Turns the lucky draw main screen's view events into observable screen state and one-shot
 * outputs. bind routes each view event stream into private subjects, and the viewState wrapper
 * exposes them to the view as read-only Observables. The subjects object lets other code push into
 * index, submitEnabled and events. Back, submit and verify clicks become Output values on a
 * replaying output stream, while appearances, tab selections and register clicks update title,
 * selectedTab and position. Values derived from view events flow only after bind has been called.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawmain

import app.logging.LoggerService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventViewModel
import schedulers.SchedulerProvider

class DefaultLuckyDrawMainViewModel(
    scheduler: SchedulerProvider,
    private val loggerService: LoggerService,
    private val analyticsService: AnalyticsTracker,
    private val configRepository: ConfigRepository
) : BaseViewModel(scheduler),
    LuckyDrawMainViewModel {

    /**
     * Publish subjects give late subscribers nothing, so position observers see only values pushed
     * after they subscribe, from index or register clicks.
     */
    private val positionSubject = PublishSubject.create<Int>()
    private val indexSubject = PublishSubject.create<Int>()
    private val titleSubject = PublishSubject.create<String>()
    /**
     * These Behavior subjects have no default, so a new observer gets the latest value but nothing
     * before the first push.
     */
    private val isEnabledSubject = BehaviorSubject.create<Boolean>()
    private val submitEnabledSubject = BehaviorSubject.create<Boolean>()
    private val isSubmitEnabledSubject = BehaviorSubject.create<Boolean>()

    /**
     * The same subject is Subjects.events and ViewState.navigation, so anything pushed into events
     * reaches navigation observers with no wiring in bind.
     */
    private val eventsSubject = PublishSubject.create<LuckyDrawEventViewModel.LuckyDrawState>()
    /**
     * Starts at 0 so a selectedTab observer gets a value before any tab is selected.
     */
    private val selectedTabSubject = BehaviorSubject.createDefault(0)

    /**
     * index and submitEnabled only reach position and isSubmitEnabled while the subscriptions made
     * in bind are live.
     */
    override val subjects: LuckyDrawMainViewModel.Subjects = object : LuckyDrawMainViewModel.Subjects {
        override val events: PublishSubject<LuckyDrawEventViewModel.LuckyDrawState>
            get() = eventsSubject
        override val submitEnabled: BehaviorSubject<Boolean>
            get() = submitEnabledSubject
        override val index: PublishSubject<Int>
            get() = indexSubject
    }

    // A new view state wrapper is created on every access
    override val viewState: LuckyDrawMainViewModel.ViewState
        get() = object : LuckyDrawMainViewModel.ViewState {
            override val title: Observable<String>
                get() = titleSubject
            override val isSubmitEnabled: Observable<Boolean>
                get() = isSubmitEnabledSubject
            override val isEnabled: Observable<Boolean>
                get() = isEnabledSubject
            override val navigation: Observable<LuckyDrawEventViewModel.LuckyDrawState>
                get() = eventsSubject
            override val selectedTab: Observable<Int>
                get() = selectedTabSubject
            override val position: Observable<Int>
                get() = positionSubject
        }

    /**
     * Keeps only the latest Output, so a view that subscribes after a click still receives it, and
     * a resubscribing view gets the previous output again.
     */
    override val output = ReplaySubject.create<LuckyDrawMainViewModel.Output>(1)

    override fun bind(viewEvent: LuckyDrawMainViewModel.ViewEvents): Disposable {
        // Each bind starts a fresh container, and the returned disposable is the caller's handle
        // for stopping every subscription below.
        compositeDisposable = CompositeDisposable()

        // Each appearance re-reads gamificationConfig, and configs without lifeStyleContest emit no
        // title.
        compositeDisposable.add(
            viewEvent.getAppears()
                .flatMap { configRepository.getGamificationConfig() }
                .filter { it.lifeStyleContest != null }
                .subscribe {
                    analyticsService.trackScreen("SYOK Lifestyle")
                    // If getImage returns null, the title is an empty string and is still emitted.
                    val image = it.lifeStyleContest?.getImage("masthead") ?: ""
                    titleSubject.onNext(image)
                })

        compositeDisposable.add(
            Observable.merge(
                viewEvent.getBackClicks(),
                viewEvent.getBackPresses()
            )
                .map { LuckyDrawMainViewModel.Output.Dismiss }
                .bindTo(output))

        // Pushing 2 into subjects.index emits 2 to position observers.
        compositeDisposable.add(
            subjects.index
                .subscribe {
                    positionSubject.onNext(it)
                })

        compositeDisposable.add(
            subjects.submitEnabled
                .subscribe {
                    isSubmitEnabledSubject.onNext(it)
                })

        compositeDisposable.add(
            viewEvent.getRegisterClicks()
                .subscribe {
                    // Register clicks always move position to 1 on the same stream that index
                    // feeds, so whichever pushed last decides the position.
                    positionSubject.onNext(1)
                }
        )
        compositeDisposable.add(
            viewEvent.getTabSelections()
                .subscribe { pair ->
                    analyticsService.trackTabChange(pair.second)
                    // The first value of the pair becomes the tab; the second is only sent to
                    // analytics.
                    selectedTabSubject.onNext(pair.first)
                })


        compositeDisposable.add(
            viewEvent.getVisibleToUser()
                .subscribe({
                    // The empty error handler ends this subscription on error without passing the
                    // error on, and isEnabled keeps its last value.
                    isEnabledSubject.onNext(it)
                }, {})
        )

        compositeDisposable.add(
            viewEvent.getSubmitClicks()
                .map {
                    // Submit clicks produce Navigate, while verify clicks below produce Submitted.
                    LuckyDrawMainViewModel.Output.Navigate
                }
                .bindTo(output))

        compositeDisposable.add(viewEvent
            .getVerifyClicks()
            .map {
                LuckyDrawMainViewModel.Output.Submitted
            }
            .bindTo(output))

        return compositeDisposable
    }
}
