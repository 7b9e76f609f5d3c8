/*
 * Turns the fragment's back presses and back clicks into Back outputs and serves the screen's
 * starting url as input. bindEvents must be called before any Back can be emitted. inputs gives
 * the url first, then whatever passes through urlSubject.
 */
package my.com.fendavel.radiox.presentation.screens.comments

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class CommentsViewModelImpl(schedulerProvider: SchedulerProvider,
                            private val url: String):
        BaseViewModel(schedulerProvider), CommentsViewModel {

    private var feedUrlSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val urlSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * create(1) only sets the initial buffer size. The subject keeps every Output and replays all
     * of them to each late subscriber.
     */
    private val outputSubject: ReplaySubject<CommentsViewModel.Output> = ReplaySubject.create(1)

    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * To mask the subject as Input
     */
    private val inputHolder: CommentsViewModel.InputHolder = object: CommentsViewModel.InputHolder {
        val subject = urlSubject
    }

    override fun bindEvents(viewEvent: CommentsViewModel.ViewEvents): Disposable {
        compositeDisposable = CompositeDisposable()

        // Back presses carry a Long, which is mapped to Unit so both sources merge into one
        // stream.
        compositeDisposable.add(
                 Observable.merge(
                         viewEvent.position.map { },
                         viewEvent.backClicks
                 ).map { CommentsViewModel.Output.Back }.bindTo(output)
        )

        return compositeDisposable
    }

    override val inputs: CommentsViewModel.Inputs
        get() {
            // Each read of inputs swaps in a fresh BehaviorSubject seeded with url, so every
            // subscriber to urlInputs gets url first.
            feedUrlSubject = BehaviorSubject.createDefault(url)
            return object: CommentsViewModel.Inputs{
                override val urlInputs: Observable<String>
                    get() = feedUrlSubject.mergeWith(urlSubject)
            }
        }

    override val output: ReplaySubject<CommentsViewModel.Output>
        get() = outputSubject


}
