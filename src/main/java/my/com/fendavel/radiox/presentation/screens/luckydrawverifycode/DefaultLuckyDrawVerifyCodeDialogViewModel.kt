/*
 * Drives the lucky-draw code verification dialog: it turns the view's close and position events
 * into a Dismissed output, and each entered code into a config lookup followed by a repository
 * verify call. Progress is published on the loading stream, and the result goes either to the
 * replayed output (Verified) or to the view-state stream (Idle or Failure). bindEvents must be
 * called before anything runs, and disposing the Disposable it returns stops both the event
 * subscriptions and any verification still in flight.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawverifycode

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultLuckyDrawVerifyCodeDialogViewModel(
    scheduler: SchedulerProvider,
    private val luckyDrawRepository: LuckyDrawRepository,
    private val configRepository: ConfigRepository,
    private val lifestyleAnalyticService: ScreenTracker
) : BaseViewModel(scheduler), LuckyDrawVerifyCodeDialogViewModel {
    /**
     * Replays only the latest Output, so a subscriber that attaches after Verified or Dismissed
     * was emitted still receives it.
     */
    override val output: ReplaySubject<LuckyDrawVerifyCodeDialogViewModel.Output> = ReplaySubject.createWithSize<LuckyDrawVerifyCodeDialogViewModel.Output>(1)

    private val emptyListener = EmptyOutputListener()

    private class EmptyOutputListener : LuckyDrawVerifyCodeDialogViewModel.Inputs

    private val viewEvents = PublishSubject.create<LuckyDrawVerifyCodeDialogViewModel.ViewState>()
    private val loadingSubject = PublishSubject.create<Boolean>()

    override fun bindEvents(viewEvent: LuckyDrawVerifyCodeDialogViewModel.ViewEvents): Disposable {
        // Each bind replaces the composite, and the nested verify and error-message subscriptions
        // below are added to it, so one dispose tears everything down.
        compositeDisposable = CompositeDisposable()

        // Any emission from either stream, whatever its value, is mapped to Dismissed.
        compositeDisposable.add(
                Observable.merge(viewEvent.closeClicks, viewEvent.position)
                .map { LuckyDrawVerifyCodeDialogViewModel.Output.Dismissed }
                .bindTo(output)
        )
        // Every emitted code starts its own verification, and loading is switched on before the
        // config lookup begins.
        compositeDisposable.add(viewEvent.otpInput
                .subscribe({ code ->
                    loadingSubject.onNext(true)

                    compositeDisposable.add(
                            configRepository.getGamificationConfig().map {
                                // The game id comes from the gamification config, and
                                // lifeStyleContest may be absent, so the result can be null.
                                it.lifeStyleContest?.gameId
                            }
                            .filter { if (it.isNullOrEmpty()) throw IllegalStateException("Contest game id is missing") else true }
                            .flatMap {
                               // The !! relies on the filter above having already rejected null.
                               luckyDrawRepository.verifyCode(it!!, code)
                            }
                            .compose(applySchedulers())
                            .subscribe({
                                // On success, the result is tracked, loading is switched off and
                                // Verified is emitted, which the coordinator treats as a signal to
                                // close.
                                lifestyleAnalyticService.trackSubscriptionResult(true)
                                loadingSubject.onNext(false)
                                output.onNext(LuckyDrawVerifyCodeDialogViewModel.Output.Verified)
                            }, {
                                // Every error branch first tracks a failed result and clears
                                // loading, then picks a view state by exception type.
                                lifestyleAnalyticService.trackSubscriptionResult(false)
                                loadingSubject.onNext(false)
                                if(it is RetrofitException.ApiException) {
                                    // This one API code returns the view to Idle instead of
                                    // showing an error message.
                                    if (it.errorCode == "INVALID_EVENT_CODE") {
                                        viewEvents.onNext(LuckyDrawVerifyCodeDialogViewModel.ViewState.Idle)
                                    } else {
                                        // Any other API error code is resolved to a message through the config repository
                                        compositeDisposable.add(
                                                configRepository.getErrorMessage(it.errorCode)
                                                        .subscribe({ errorMsg ->
                                                            viewEvents.onNext(LuckyDrawVerifyCodeDialogViewModel.ViewState.Failure(errorMsg))
                                                        }, {
                                                            // If the message lookup itself fails, a Failure with
                                                            // an empty message is emitted instead.
                                                            viewEvents.onNext(LuckyDrawVerifyCodeDialogViewModel.ViewState.Failure(""))
                                                        })
                                        )
                                    }
                                } else if (it is RetrofitException.NetworkException) {
                                    viewEvents.onNext(LuckyDrawVerifyCodeDialogViewModel.ViewState.Failure(""))
                                } else {
                                    viewEvents.onNext(LuckyDrawVerifyCodeDialogViewModel.ViewState.Verifying)
                                }
                            })
                    )
                }, {

                })
        )

        return compositeDisposable
    }

    /**
     * A new Bindings object is built on each access, but every one exposes the same subjects, so
     * states and loading values sent before an observer subscribes are not replayed.
     */
    override val bindings: LuckyDrawVerifyCodeDialogViewModel.Bindings get() {
        return object : LuckyDrawVerifyCodeDialogViewModel.Bindings {
            override val state: Observable<LuckyDrawVerifyCodeDialogViewModel.ViewState> get() {
                return viewEvents
            }

            override val isLoading: Observable<Boolean> get() {
                return loadingSubject
            }
        }
    }

}
