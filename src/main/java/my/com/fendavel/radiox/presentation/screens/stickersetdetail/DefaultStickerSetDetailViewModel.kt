/*
 * Presents one sticker pack on a detail screen by turning view events into view-state emissions
 * and navigation outputs. The view calls bindViewEvents, which subscribes to every event stream
 * and collects the subscriptions in one CompositeDisposable that it returns. The view then reads
 * viewState(), whose streams are fed by the start signal and the download button. Login state
 * comes from the auth repository, and any failure to load the profile counts as being logged out.
 */
package my.com.fendavel.radiox.presentation.screens.stickersetdetail

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.core.services.analytics.StickerTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import io.reactivex.Observable
import schedulers.SchedulerProvider
import stickers.StickerPackFragment

class DefaultStickerSetDetailViewModel(
    scheduler: SchedulerProvider,
    private val analyticsService: AnalyticsTracker,
    private val stickerPackModel: StickerPackModel,
    private val authRepository: UlmAuthRepository,
    private val stickerRepository: StickerRepository,
    private val stickerAnalyticService: StickerTracker
) : BaseViewModel(scheduler), StickerSetDetailViewModel {

    /**
     * This is a PublishSubject, like buttonTextSubject, so a viewState() subscriber attached after
     * the start signal fires misses the pack and the button text.
     */
    private val stickerPackSubject = PublishSubject.create<StickerPackModel>()
    private val loadingSubject = BehaviorSubject.createDefault(false)
    private val buttonTextSubject = PublishSubject.create<String>()
    /**
     * Emits the pack returned by addStickerPackToStorage after a successful store; a failed store
     * emits nothing.
     */
    private val downloadSubject = PublishSubject.create<StickerPackModel>()
    /**
     * Exposed through signals().closeSubject(); each item pushed into it becomes Output.Back in
     * bindViewEvents.
     */
    private val loginRequestSubject = PublishSubject.create<Unit>()

    /**
     * Replays only the latest output, so a subscriber that attaches late still receives the most
     * recent navigation event.
     */
    override val output = ReplaySubject.createWithSize<StickerSetDetailViewModel.Output>(1)

    private val inputSource = object : StickerSetDetailViewModel.Signals {
        override fun closeSubject(): PublishSubject<Unit> = loginRequestSubject
    }

    override fun bindViewEvents(viewEvent: StickerSetDetailViewModel.ViewEvents): Disposable {
        // A fresh container is assigned on each bind, replacing the reference held from any
        // earlier bind.
        compositeDisposable = CompositeDisposable()

        // A profile error is mapped to EMPTY_OBJECT, so the text below treats a failed lookup as a
        // logged-out user.
        compositeDisposable.add(viewEvent.startSignal()
            .flatMap { authRepository.getUlmProfile().map { it }.onErrorReturnItem(UlmProfile.EMPTY_OBJECT) }
            .subscribe({ ulm ->
                analyticsService.trackScreenEnter("Sticker Set Detail")
                // The login prompt appears only when the pack needs login and the profile is
                // EMPTY_OBJECT; otherwise size 3 gives "Download Stickers - 3 MB".
                val text = when {
                    stickerPackModel.loginRequired -> {
                        when (ulm) {
                            UlmProfile.EMPTY_OBJECT -> "Login To Download"
                            else -> "Download Stickers - ${stickerPackModel.size} MB"
                        }
                    }
                    else -> "Download Stickers - ${stickerPackModel.size} MB"
                }
                stickerPackSubject.onNext(stickerPackModel)
                buttonTextSubject.onNext(text)
            }, {

            }))

        compositeDisposable.add(Observable.merge<Any>(viewEvent.closeClicks(), viewEvent.backPresses())
            .map { StickerSetDetailViewModel.Output.Close }
            .bindTo(output))

        compositeDisposable.add(viewEvent.pressStickerItem()
            .subscribe { sticker ->
                output.onNext(StickerSetDetailViewModel.Output.StickerSelected(stickerPackModel, sticker))
            })

        compositeDisposable.add(viewEvent.shareClicks()
            .map {
                // The tracking call sits inside map, so it runs once for each share click.
                stickerAnalyticService.onStickerPackShared(stickerPackModel.stickerPackId, stickerPackModel.stickerPackName)
                StickerSetDetailViewModel.Output.PackSelected(stickerPackModel)
            }
            .bindTo(output))

        compositeDisposable.add(viewEvent.pressDownloadButton()
            .flatMap { authRepository.getUlmProfile().map { it }.onErrorReturnItem(UlmProfile.EMPTY_OBJECT) }
            .subscribe { ulm ->
                when {
                    // Same login rule as the button text: a logged-out user on a login-only pack
                    // gets Back instead of a download.
                    stickerPackModel.loginRequired && ulm == UlmProfile.EMPTY_OBJECT -> output.onNext(StickerSetDetailViewModel.Output.Back)
                    else -> {
                        // The storage call is added to the same container, so disposing the
                        // returned Disposable also cancels a store that is still running; its
                        // errors are swallowed.
                        compositeDisposable.add(stickerRepository.addStickerPackToStorage(stickerPackModel)
                            .compose(applySchedulers())
                            .subscribe({ downloadSubject.onNext(it) }, { }))
                    }
                }
            })

        compositeDisposable.add(signals().closeSubject()
            .map { StickerSetDetailViewModel.Output.Back }
            .bindTo(output))

        compositeDisposable.add(viewEvent.results()
            .subscribe { event ->
                if (event is StickerPackFragment.Event.Added) {
                    // Only Added results are tracked, with an empty string as the third argument.
                    stickerAnalyticService.onStickerSelected(stickerPackModel.stickerPackId, stickerPackModel.stickerPackName, "")
                }
            })

        return compositeDisposable
    }

    override fun signals() = inputSource

    /**
     * Each call builds a new wrapper object, but every wrapper exposes the same underlying
     * subjects.
     */
    override fun viewState() = object : StickerSetDetailViewModel.ViewState {
        override fun buttonText(): Observable<String> = buttonTextSubject

        override fun download(): Observable<StickerPackModel> = downloadSubject

        override fun stickerPack(): Observable<StickerPackModel> = stickerPackSubject
    }
}
