package my.com.fendavel.radiox.presentation.screens.votewebview

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.net.URLEncoder
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultVoteWebViewViewModel(
    scheduler: SchedulerProvider,
    data: VotingData
) : BaseViewModel(scheduler), VoteWebViewViewModel {

    var voteSubmitted = false
    private val votingData = data
    private val votingDataSubject : BehaviorSubject<VotingData> = BehaviorSubject.create()
    private var closeSubject : PublishSubject<Unit> = PublishSubject.create()
    private val voteEnabledSubject : BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Replays only the last output, so a subscriber attached after an emission still gets the most
     * recent Dismiss.
     */
    private val outputSubject : ReplaySubject<VoteWebViewViewModel.VoteWebViewOutput> = ReplaySubject.create(1)

    /**
     * Listen for events from the View
     * @param viewEvent - compiled data from View events
     * @return Disposable
     */
    override fun bindEvents(viewEvent: VoteWebViewViewModel.VoteWebViewEvents): Disposable {
        // Each call replaces the field with a new CompositeDisposable. The caller must dispose the
        // returned one, because earlier bindings are no longer tracked here.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            viewEvent.lifecycleEvents()
                .subscribe(
                    {
                        // voteSubmitted is never reset here. Only the first lifecycle event in
                        // this instance's life passes the real voting data, even across rebinds.
                        // Every later event sends EMPTY_MODEL.
                        if (!voteSubmitted) {
                            votingDataSubject.onNext(votingData)
                            voteSubmitted = true
                        } else {
                            votingDataSubject.onNext(VotingData.EMPTY_MODEL)
                        }
                    },
                    {

                    }
                )
        )
        compositeDisposable.add(
            viewEvent.closeEvents().map {
                VoteWebViewViewModel.VoteWebViewOutput.Dismiss
            }.bindTo(output)
        )
        // Position and toolbar-back events only reach backPresses. Unlike the close button and
        // back events, they emit no output.
        compositeDisposable.add(
            Observable.merge(viewEvent.position,viewEvent.toolbarBackEvents())
                .subscribe(
                    {
                        closeSubject.onNext(Unit)
                    },
                    {

                    }
                )
        )
        compositeDisposable.add(
            viewEvent.urlEvents()
                .subscribe(
                    {
                        // Emits whether the loaded URL differs from the CTA URL, both URL-encoded
                        val url = URLEncoder.encode(it, "UTF-8").removeSuffix("%2F")

                        // Both sides go through the same encoding and removeSuffix step, so their forms
                        // match. For example, "/" becomes "%2F" before the suffix is removed.
                        val urlCta = URLEncoder.encode(votingData.ctaUrl, "UTF-8").removeSuffix("%2F")

                        // True when the loaded page differs from the CTA URL. The false default on
                        // voteEnabledSubject holds until the first URL arrives.
                        voteEnabledSubject.onNext(url != urlCta)
                    },
                    {

                    }
                )
        )
        compositeDisposable.add(
        viewEvent.backEvents().map {
            VoteWebViewViewModel.VoteWebViewOutput.Dismiss
        }.bindTo(output)
        )

        return compositeDisposable
    }

    /**
     * Outputs of the ViewModel
     * @return ReplaySubject<VoteWebViewOutput> object from ViewModel
     */
    override val output: ReplaySubject<VoteWebViewViewModel.VoteWebViewOutput>
        get() = outputSubject

    /**
     * @return VoteWebViewBindings - interface to expose data to View
     * @see VoteWebViewBindings
     */
    override val bindings: VoteWebViewViewModel.VoteWebViewBindings
        get() = object: VoteWebViewViewModel.VoteWebViewBindings {
            override fun backPresses(): Observable<Unit> =
                closeSubject
            override fun getVotingData(): Observable<VotingData> =
                votingDataSubject
            override fun getLoadingStates(): Observable<Boolean> =
                voteEnabledSubject
        }

    private class EmptyVoteWebViewActions : VoteWebViewViewModel.VoteWebViewInputs {

    }

    private val viewActions: VoteWebViewViewModel.VoteWebViewInputs = DefaultVoteWebViewViewModel.EmptyVoteWebViewActions()
}
