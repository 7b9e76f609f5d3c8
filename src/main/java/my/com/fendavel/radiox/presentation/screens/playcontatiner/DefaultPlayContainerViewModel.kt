package my.com.fendavel.radiox.presentation.screens.playcontatiner

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

/**
 * Turns input subjects and view start events into Output events on one shared stream.
 */
class DefaultPlayContainerViewModel(
    schedulerProvider: SchedulerProvider,
    private val analyticsService: AnalyticsTracker,
    private val deeplinkModel: DeeplinkModel
) : BaseViewModel(schedulerProvider), PlayContainerViewModel {

    private var started = false

    private val navigateBackSubject: PublishSubject<Unit> = PublishSubject.create()
    private val scrollToTopSubject: PublishSubject<Unit> = PublishSubject.create()
    private val contentIdSubject: PublishSubject<String> = PublishSubject.create()
    private val settingsSubject: PublishSubject<Unit> = PublishSubject.create()
    private val dismissSubject: PublishSubject<Unit> = PublishSubject.create()
    private val deeplinkSubject: PublishSubject<DeeplinkModel> = PublishSubject.create()
    private val gamificationSubject: PublishSubject<PlayContainerViewModel.PlayContainerOutputEvent> =
        PublishSubject.create()
    private val luckyDrawSubject: PublishSubject<Unit> = PublishSubject.create()


    private var selectedContentId: String = ""

    /**
     * These are the same subject instances as the private fields. Being PublishSubjects, anything
     * pushed before bindViewEvents subscribes is dropped.
     */
    override val input: PlayContainerViewModel.PlayContainerSubjects =
        object : PlayContainerViewModel.PlayContainerSubjects {

            override val scrollToTop: PublishSubject<Unit> = scrollToTopSubject

            override val delegateNavigateBack: PublishSubject<Unit> = navigateBackSubject

            override val navigateToSettings: PublishSubject<Unit> = settingsSubject

            override val queryChanges: PublishSubject<String> = contentIdSubject

            private val dismiss: PublishSubject<Unit> = dismissSubject

            override val deeplinkSubject: PublishSubject<DeeplinkModel> =
                this@DefaultPlayContainerViewModel.deeplinkSubject

            override val navigateToGamification: PublishSubject<PlayContainerViewModel.PlayContainerOutputEvent> =
                gamificationSubject

            override val navigateToLuckyDraw: PublishSubject<Unit> = luckyDrawSubject
        }


    /**
     * Replays every output emitted so far, in order, to each new subscriber, so a view that
     * subscribes late still receives earlier navigation events.
     */
    override val output: ReplaySubject<PlayContainerViewModel.Output> =
        ReplaySubject.create()

    override fun bindViewEvents(viewEvent: PlayContainerViewModel.PlayContainerViewEvent): Disposable {
        // The caller owns the returned disposable; disposing it ends every subscription set up
        // here.
        compositeDisposable = CompositeDisposable().apply {
            add(
                input.delegateNavigateBack
                    .map<PlayContainerViewModel.Output> {
                        PlayContainerViewModel.Output.NavigateBack
                    }
                    .bind(output)
            )
            add(
                input.scrollToTop
                    .map<PlayContainerViewModel.Output> {
                        PlayContainerViewModel.Output.ScrollToTop
                    }
                    .bind(output)
            )

            add(
                viewEvent
                    .startEvent
                    .subscribe({

                        // Only the first start event shows the contest; later starts emit Ignored.
                        // The flag is a field, so it carries across repeated bindViewEvents calls.
                        if (!started) {
                            output.onNext(PlayContainerViewModel.Output.ShowContest)
                            started = true
                        } else {
                            output.onNext(PlayContainerViewModel.Output.Ignored)
                        }

                        // Runs on every start event, not just the first, so a non-empty deeplink
                        // is pushed again each time the view starts.
                        if (!deeplinkModel.isEmpty()) {
                            input.deeplinkSubject.onNext(deeplinkModel)
                        }
                    }, {
                    })
            )

            add(
                input
                    .queryChanges
                    .subscribe({
                        // Each emission triggers a screen-enter event, including a repeat of the
                        // same id.
                        selectedContentId = it
                        analyticsService.trackScreenEnter(selectedContentId)
                    }, {
                    })
            )

            add(
                input
                    .navigateToSettings
                    .map<PlayContainerViewModel.Output> {
                        PlayContainerViewModel.Output.NavigateToSettings
                    }
                    .bind(output)
            )

            add(
                input
                    .navigateToGamification
                    .map<PlayContainerViewModel.Output> {
                        // The three flags are positional, in this order: accept TnC, already
                        // logged in, ask user info.
                        PlayContainerViewModel.Output.LoginCheck(
                            it.isAcceptTnC, it
                                .isAlreadyLogin, it.shouldAskUserInfo
                        )
                    }
                    .bind(output)
            )

            add(
                input
                    .navigateToLuckyDraw
                    .map<PlayContainerViewModel.Output>
                    {
                        PlayContainerViewModel.Output.NavigateToLuckyDraw
                    }
                    .bind(output)
            )
        }

        return compositeDisposable
    }
}
