/*
 * Drives the lucky draw submission result screen from a fixed submission result. bindEvents turns
 * each dismiss request into a config lookup and emits the result, paired with the matching contest
 * image, on submitSubject, which getViewState exposes. Done clicks, position emissions and
 * try-again clicks become outputs on a one-item replay subject. Result messages go to the screen
 * tracker. The CompositeDisposable is created anew on each bind, and the caller disposes it to
 * drop every subscription, including config lookups started from inside.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.radiox.core.models.LuckyDrawUserSubmissionResult
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultLuckyDrawSubmissionResultViewModel(
    scheduler: SchedulerProvider,
    val configRepository: ConfigRepository,
    val result: LuckyDrawUserSubmissionResult,
    private val lifestyleAnalyticService: ScreenTracker
): BaseViewModel(scheduler), LuckyDrawSubmissionResultViewModel {

    /**
     * Because it replays only the last item, a subscriber that joins after an emission still
     * receives the most recent output.
     */
    private val output = ReplaySubject.createWithSize<LuckyDrawSubmissionResultViewModel.LuckyDrawSubmissionResultOutput>(1)
    private val actions = EmptyActions()

    /**
     * Pairs pushed here before the view subscribes to submissionResults are not replayed to it.
     */
    private val submitSubject = PublishSubject.create<Pair<LuckyDrawUserSubmissionResult, String>>()

    override fun bindEvents(viewEvent: LuckyDrawSubmissionResultViewModel.ViewEvents): Disposable {
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(viewEvent.dismissRequests().compose(applySchedulers()).subscribe({
            // The config is dropped when lifeStyleContest or its gameId is null or empty, so no
            // pair is emitted. Each dismiss request starts another lookup in the same composite.
            compositeDisposable.add(configRepository.getGamificationConfig().filter { it.lifeStyleContest?.gameId.isNullOrEmpty().not() }.subscribe({ config->
                val image = when(result) {
                    // Submitted selects the "successJoin" image, and every other result selects
                    // "failJoin".
                    LuckyDrawUserSubmissionResult.Submitted -> config.lifeStyleContest?.getImage("successJoin")
                    else -> config.lifeStyleContest?.getImage("failJoin")
                }
                // A missing image is sent as an empty string, so the pair is still emitted.
                submitSubject.onNext(Pair(result, image ?: ""))
            }, {
            }))

        },{
        }))
        // Either stream triggers this and the emitted values are ignored. For example, with result
        // Submitted a done click emits TryAgainOutput, and any other result emits DoneOutput.
        compositeDisposable.add(Observable.merge( viewEvent.doneClicks(), viewEvent.position).subscribe {
            when(result){
                LuckyDrawUserSubmissionResult.Submitted -> output.onNext(LuckyDrawSubmissionResultViewModel.LuckyDrawSubmissionResultOutput.TryAgainOutput)
                else -> output .onNext(LuckyDrawSubmissionResultViewModel.LuckyDrawSubmissionResultOutput.DoneOutput)
            }
        })

        // Try-again clicks emit DoneOutput whatever the result.
        compositeDisposable.add(viewEvent.tryAgainClicks().subscribe({
            output .onNext(LuckyDrawSubmissionResultViewModel.LuckyDrawSubmissionResultOutput.DoneOutput)

        },{
        }))

        compositeDisposable.add(viewEvent.resultMessages().subscribe {
            lifestyleAnalyticService.trackSearchResult(it)
        })

        return compositeDisposable
    }

    override fun getOutput(): ReplaySubject<LuckyDrawSubmissionResultViewModel.LuckyDrawSubmissionResultOutput> {
        return output
    }

    /**
     * Each call returns a new ViewState, but every instance reads the same submitSubject.
     */
    override fun getViewState(): LuckyDrawSubmissionResultViewModel.ViewState = object : LuckyDrawSubmissionResultViewModel.ViewState {
        override fun submissionResults(): Observable<Pair<LuckyDrawUserSubmissionResult, String>> {
            return submitSubject
        }
    }

    private class EmptyActions: LuckyDrawSubmissionResultViewModel.LuckyDrawSubmissionResultInput {

    }
}
