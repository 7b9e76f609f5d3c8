/*
 * Turns the play container screen's user events into navigation actions for the view. The
 * `subjects` object exposes the private subjects as inputs, and bindViewEvents subscribes to them:
 * most inputs are mapped to a PlayContainerAction and handed to `output` through bind, while the
 * start event and content id changes are handled in place. bindViewEvents must run before events
 * are pushed, because a PublishSubject drops emissions that arrive with no subscriber.
 */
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

class DefaultPlayContainerViewModel(
    schedulerProvider: SchedulerProvider,
    private val analyticsService: AnalyticsTracker,
    private val deeplinkModel: DeeplinkModel
) : BaseViewModel(schedulerProvider), PlayContainerViewModel {

    /**
     * Lets only the first start event on this instance emit ShowContest; every later start emits
     * Ignored.
     */
    private var started = false

    private val navigateBackSubject: PublishSubject<Unit> = PublishSubject.create()
    private val scrollToTopSubject: PublishSubject<Unit> = PublishSubject.create()
    private val contentIdSubject: PublishSubject<String> = PublishSubject.create()
    private val settingsSubject: PublishSubject<Unit> = PublishSubject.create()
    private val dismissSubject: PublishSubject<Unit> = PublishSubject.create()
    private val deeplinkSubject: PublishSubject<DeeplinkModel> = PublishSubject.create()
    private val gamificationSubject: PublishSubject<PlayContainerViewModel.GamificationBannerClickEvent> =
        PublishSubject.create()
    private val contestSubmitSubject: PublishSubject<Unit> = PublishSubject.create()


    /**
     * Holds the latest id from queryChanges and stays empty until the first emission.
     */
    private var selectedContentId: String = ""

    /**
     * The interface names don't match the field names: contestSubject is scrollToTopSubject,
     * stickerSubject is settingsSubject, queryChanges is contentIdSubject and outputSubject is
     * gamificationSubject.
     */
    override val subjects: PlayContainerViewModel.PlayContainerSubjects =
        object : PlayContainerViewModel.PlayContainerSubjects {

            override val contestSubject: PublishSubject<Unit> = scrollToTopSubject

            override val backSubject: PublishSubject<Unit> = navigateBackSubject

            override val stickerSubject: PublishSubject<Unit> = settingsSubject

            override val queryChanges: PublishSubject<String> = contentIdSubject

            private val dismiss: PublishSubject<Unit> = dismissSubject

            // The label selects the view model's field, because the bare name would resolve to
            // this object's own property of the same name.
            override val deeplinkSubject: PublishSubject<DeeplinkModel> =
                this@DefaultPlayContainerViewModel.deeplinkSubject

            override val outputSubject: PublishSubject<PlayContainerViewModel.GamificationBannerClickEvent> =
                gamificationSubject

            // Qualified for the same reason as deeplinkSubject above.
            override val contestSubmitSubject: PublishSubject<Unit> = this@DefaultPlayContainerViewModel.contestSubmitSubject
        }


    /**
     * A ReplaySubject replays every action emitted so far, so a view that subscribes late still
     * receives them in order.
     */
    override val output: ReplaySubject<PlayContainerViewModel.PlayContainerAction> =
        ReplaySubject.create()

    override fun bindViewEvents(viewEvent: PlayContainerViewModel.PlayContainerViewEvent): Disposable {
        // Each call stores a new CompositeDisposable in the inherited field and returns it, so
        // disposing the result ends every subscription made here.
        compositeDisposable = CompositeDisposable().apply {
            add(
                subjects.backSubject
                    .map<PlayContainerViewModel.PlayContainerAction> {
                        PlayContainerViewModel.PlayContainerAction.Back
                    }
                    .bind(output)
            )
            add(
                subjects.contestSubject
                    .map<PlayContainerViewModel.PlayContainerAction> {
                        PlayContainerViewModel.PlayContainerAction.ShowContest
                    }
                    .bind(output)
            )

            add(
                viewEvent
                    .startEvent
                    .subscribe({

                        // For example, two start events emit ShowContest and then Ignored.
                        if (!started) {
                            output.onNext(PlayContainerViewModel.PlayContainerAction.ShowContest)
                            started = true
                        } else {
                            output.onNext(PlayContainerViewModel.PlayContainerAction.Ignored)
                        }

                        // This check runs on every start, not only the first, so a non-empty
                        // deeplink is pushed again each time. It goes only to subscribers of
                        // deeplinkSubject, because nothing here maps it to output.
                        if (!deeplinkModel.isEmpty) {
                            subjects.deeplinkSubject.onNext(deeplinkModel)
                        }
                    }, {
                    })
            )

            add(
                subjects
                    .queryChanges
                    .subscribe({
                        // Every emission is tracked, including a repeat of the same id.
                        selectedContentId = it
                        analyticsService.trackScreenEnter(selectedContentId)
                    }, {
                    })
            )

            add(
                subjects
                    .stickerSubject
                    .map<PlayContainerViewModel.PlayContainerAction> {
                        PlayContainerViewModel.PlayContainerAction.Close
                    }
                    .bind(output)
            )

            add(
                subjects
                    .outputSubject
                    .map<PlayContainerViewModel.PlayContainerAction> {
                        // The three flags are passed in a fixed order: TnC acceptance, login
                        // state, then whether to ask for user info.
                        PlayContainerViewModel.PlayContainerAction.LoginCheck(
                            it.isAcceptTnC, it
                                .isAlreadyLogin, it.shouldAskUserInfo
                        )
                    }
                    .bind(output)
            )

            add(
                subjects
                    .contestSubmitSubject
                    .map<PlayContainerViewModel.PlayContainerAction>
                    {
                        PlayContainerViewModel.PlayContainerAction.ContestSubmit
                    }
                    .bind(output)
            )
        }

        return compositeDisposable
    }
}
