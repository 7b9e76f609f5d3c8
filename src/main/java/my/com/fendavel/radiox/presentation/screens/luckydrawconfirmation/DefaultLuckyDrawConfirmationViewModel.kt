/*
 * Drives the lucky-draw confirmation screen. bindViewEvents turns view events into analytics
 * calls, a loading flag, a user-info emission and results on output. state() exposes the user-info
 * and loading streams to the view. All subscriptions, including the nested submission and
 * error-message lookups, are held in one CompositeDisposable returned to the caller, so disposing
 * it also stops work still in progress.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfo
import my.com.fendavel.radiox.core.models.LuckyDrawUserSubmissionResult
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationViewModel.ConfirmationViewEvents
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationViewModel.ConfirmationViewState
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationViewModel.LuckyDrawConfirmationOutput
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationViewModel.LuckyDrawConfirmationOutput.IdleOutput
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationViewModel.LuckyDrawConfirmationOutput.SubmissionOutput
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationViewModel.ViewModelMarker
import io.reactivex.Observable
import schedulers.SchedulerProvider

/**
 * userInfo is fixed at construction and is both what the view is given to display and what is
 * submitted on confirm.
 */
class DefaultLuckyDrawConfirmationViewModel(
    scheduler: SchedulerProvider,
    private val luckyDrawRepository: LuckyDrawRepository,
    private val userInfo: LuckyDrawUserInfo,
    private val configRepository: ConfigRepository,
    private val lifestyleAnalyticService: ScreenTracker
) : BaseViewModel(scheduler), LuckyDrawConfirmationViewModel {

    private class ViewModelMarkerImpl : ViewModelMarker

    private val marker: ViewModelMarker = ViewModelMarkerImpl()

    /**
     * The size-1 replay means a subscriber that attaches after a result, such as the coordinator,
     * still receives the most recent IdleOutput or SubmissionOutput.
     */
    override val output = ReplaySubject.createWithSize<LuckyDrawConfirmationOutput>(1)

    /**
     * Publish subjects keep no value, so the view must subscribe through state() before position
     * emits, or it misses that userInfo.
     */
    private val userInfoSubject = PublishSubject.create<LuckyDrawUserInfo>()

    private val loadingSubject = PublishSubject.create<Boolean>()

    override fun bindViewEvents(viewEvent: ConfirmationViewEvents): Disposable {
        // A fresh container is made on every bind; the caller owns the returned one, and disposing
        // it ends every subscription made here, including nested ones.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(viewEvent.position
            .compose(applySchedulers())
            .subscribe({
                // Each position emission, whatever its value, pushes the same constructor userInfo
                // again; errors from position are ignored.
                userInfoSubject.onNext(userInfo)
            }, { }))
        compositeDisposable.add(
            Observable.merge(viewEvent.backClicks(), viewEvent.closeClicks()).subscribe {
                lifestyleAnalyticService.trackSearchStart()
                // Back and close both end the screen with IdleOutput and no submission, after the
                // same analytics call.
                output.onNext(IdleOutput)
            }
        )
        compositeDisposable.add(viewEvent.confirmClicks()
            .subscribe({
                lifestyleAnalyticService.trackSignup()
                // Loading is set true before the request and set false on both success and error,
                // always before the result is emitted, so the view stops its spinner first.
                loadingSubject.onNext(true)
                // The request is added to the same container, so disposing the bind result cancels
                // a pending submission.
                compositeDisposable.add(luckyDrawRepository.participateLuckyDraw(userInfo)
                    .compose(applySchedulers())
                    .subscribe({
                        loadingSubject.onNext(false)
                        output.onNext(SubmissionOutput(LuckyDrawUserSubmissionResult.Submitted))
                    }, { e ->
                        loadingSubject.onNext(false)
                        // The error type chooses the result: ApiException goes through a message
                        // lookup, NetworkException gives NoInternet, and anything else gives
                        // GenericError.
                        when (e) {
                            is RetrofitException.ApiException -> {
                                // An API error becomes Duplicated, carrying the configured message
                                // for its errorCode; if that lookup itself errors, the result
                                // falls back to Failed.
                                compositeDisposable.add(configRepository.getErrorMessage(e.errorCode)
                                    .subscribe({ message ->
                                        output.onNext(SubmissionOutput((LuckyDrawUserSubmissionResult.Duplicated(message))))
                                    }, {
                                        output.onNext(SubmissionOutput((LuckyDrawUserSubmissionResult.Failed)))
                                    }))
                            }
                            is RetrofitException.NetworkException -> {
                                output.onNext(SubmissionOutput((LuckyDrawUserSubmissionResult.NoInternet)))
                            }
                            else -> {
                                output.onNext(SubmissionOutput((LuckyDrawUserSubmissionResult.GenericError)))
                            }
                        }
                    }))
            }, { }))

        return compositeDisposable
    }

    /**
     * Each call builds a new wrapper, but every wrapper returns the same two subjects, so all of
     * them see the same emissions.
     */
    override fun state(): ConfirmationViewState {
        return object : ConfirmationViewState {
            override fun userInfo(): Observable<LuckyDrawUserInfo> = userInfoSubject

            override val isLoading: Observable<Boolean> get() = loadingSubject
        }
    }
}
