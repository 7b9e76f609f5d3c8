/*
 * Turns the popup's view events into navigation outputs and supplies the one image URL it shows.
 * The fragment calls bindViewEvents on each start. That call pushes the URL into a BehaviorSubject
 * and wires the close, back and card streams. Each stream calls ScreenTracker and emits Dismiss
 * into output, and card clicks also emit Tracked; the coordinator watches output.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog.LuckyDrawPopupViewModel.LuckyDrawPopupRouter
import my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog.LuckyDrawPopupViewModel.ViewEvents
import my.com.fendavel.radiox.presentation.screens.luckydrawPopupdialog.LuckyDrawPopupViewModel.ViewModelOutput
import schedulers.SchedulerProvider

class DefaultLuckyDrawPopupViewModel(
        scheduler: SchedulerProvider,
        private val popupImageUrl: String,
        private val configRepository: ConfigRepository,
        private val lifestyleAnalyticService: ScreenTracker
) : BaseViewModel(scheduler), LuckyDrawPopupViewModel {

    class DefaultLuckyDrawPopupRouter : LuckyDrawPopupRouter

    private var imageUrlSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * create(1) only sets a buffer capacity hint, so this subject replays every emitted output to
     * a later subscriber, not just the last one.
     */
    override val output: ReplaySubject<LuckyDrawPopupViewModel.ViewModelOutput> =
            ReplaySubject.create(1)
    override fun getImageUrlSource(): LuckyDrawPopupViewModel.ImageUrlSource {
        return object : LuckyDrawPopupViewModel.ImageUrlSource {
            override fun getImageUrls(): Observable<String> {
                return imageUrlSubject
            }

        }
    }

    private val router: LuckyDrawPopupRouter = DefaultLuckyDrawPopupRouter()
    override fun bindViewEvents(viewEvent: ViewEvents): Disposable {
        // A new container is needed on each bind because the fragment's DisposeBag disposes the
        // returned one on stop, and a disposed CompositeDisposable disposes anything added to it
        // at once.
        compositeDisposable = CompositeDisposable()
        // This is emitted before the fragment subscribes in bindViewData, and the BehaviorSubject
        // keeps this latest value, so the image still arrives.
        imageUrlSubject.onNext(popupImageUrl)

        // Close clicks and back presses both dismiss the popup
        val dismiss: Observable<ViewModelOutput> = Observable.merge(viewEvent.closeClicks, viewEvent.position)
                .map {
                    lifestyleAnalyticService.trackShareEnd()
                    return@map LuckyDrawPopupViewModel.ViewModelOutput.Dismiss
                }
        compositeDisposable.add(dismiss.bindTo(output))
        compositeDisposable.add(viewEvent.cardClicks.subscribe({
            lifestyleAnalyticService.trackBack()
            // Dismiss goes first so the coordinator closes the dialog, then Tracked follows on the
            // same stream.
            output.onNext(LuckyDrawPopupViewModel.ViewModelOutput.Dismiss)
            output.onNext(LuckyDrawPopupViewModel.ViewModelOutput.Tracked)
        }, {

        }))

        return compositeDisposable
    }
}
