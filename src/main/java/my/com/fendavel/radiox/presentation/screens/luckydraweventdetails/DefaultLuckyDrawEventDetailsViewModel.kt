/*
 * Each time the view reports an appearance, fetches the gamification config and publishes the
 * lifestyle contest's "eventDetails" image URL to a behavior subject, which the fragment reads
 * through imageSource. The pipeline only starts once set is called with the view's events. The
 * subject keeps the latest URL, so a subscriber arriving later still receives it.
 */
package my.com.fendavel.radiox.presentation.screens.luckydraweventdetails

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import io.reactivex.Observable
import schedulers.SchedulerProvider

class DefaultLuckyDrawEventDetailsViewModel(
    scheduler: SchedulerProvider,
    private val configRepository: ConfigRepository,
) : BaseViewModel(scheduler), LuckyDrawEventDetailsViewModel {

    /**
     * A BehaviorSubject holds just the most recent URL and replays it to each new subscriber.
     */
    private val eventImageSubject: io.reactivex.subjects.BehaviorSubject<String> = io.reactivex.subjects.BehaviorSubject.create()

    override val output: Observable<LuckyDrawEventDetailsViewModel.Output> =
        ReplaySubject.create<LuckyDrawEventDetailsViewModel.Output>(1)
    private val input: LuckyDrawEventDetailsViewModel.Input = object : LuckyDrawEventDetailsViewModel.Input {}
    /**
     * The getter builds a new wrapper on every access, but every wrapper reads the same
     * eventImageSubject.
     */
    override val imageSource: LuckyDrawEventDetailsViewModel.ImageUrlSource
        get() = object : LuckyDrawEventDetailsViewModel.ImageUrlSource {
            /** Image URL
            @returns Url */
            override val imageUrl: Observable<String>
                get() = eventImageSubject
        }

    override fun set(viewEvent: LuckyDrawEventDetailsViewModel.ViewEvent): Disposable {
        // flatMap starts a fresh config fetch for each appearance. The filter drops configs
        // without lifeStyleContest, so the !! in map cannot throw.
        compositeDisposable.add(
            viewEvent.closeEvents.flatMap {
                configRepository.getGamificationConfig()
            }.filter { data -> data.lifeStyleContest != null }.map { data -> data.lifeStyleContest!! }
                .subscribe({
                    if (it != null) {
                        eventImageSubject.onNext(it.getImage("eventDetails"))
                    }
                }, {}))
        // The whole composite is returned, so disposing it disposes every subscription in it, not
        // only this one.
        return compositeDisposable
    }
}
