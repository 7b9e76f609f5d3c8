/*
 * Drives one sticker's detail screen by turning view events into view state streams and one-off
 * outputs. startEvents pushes the injected sticker into the view state. Download taps check the
 * login profile before storing the sticker, and the stored pack is pushed into the view state.
 * Dismiss clicks and position changes become DismissOutput. stickerSubject and stickerPackSubject
 * are PublishSubjects fed only from subscriptions made in bindViewEvents, so viewState listeners
 * must subscribe before events arrive or they miss the values.
 */
package my.com.fendavel.radiox.presentation.screens.stickeritemdetail

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.StickerModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.sticker.StickerRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.core.services.analytics.StickerTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider
import stickers.StickerPackFragment

class DefaultStickerItemDetailViewModel(
        scheduler: SchedulerProvider,
        private val analyticsService: AnalyticsTracker,
        private val stickerPackModel: StickerPackModel,
        private val stickerModel: StickerModel,
        private val stickerRepository: StickerRepository,
        private val authRepository: UlmAuthRepository,
        private val stickerAnalyticService: StickerTracker
) : BaseViewModel(scheduler), StickerItemDetailViewModel {

    private val stickerSubject: PublishSubject<StickerModel> = PublishSubject.create()
    private val loginStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val stickerPackSubject: PublishSubject<StickerPackModel> = PublishSubject.create()

    private val inputs: StickerItemDetailViewModel.StickerItemDetailInput = NoOpCallbacks()

    private class NoOpCallbacks: StickerItemDetailViewModel.StickerItemDetailInput

    /**
     * ReplaySubject.create takes a capacity hint rather than a size limit, so earlier outputs are
     * replayed to any subscriber that attaches later, such as the coordinator.
     */
    override val output: ReplaySubject<StickerItemDetailViewModel.StickerItemDetailOutput> = ReplaySubject.create(1)

    override fun bindViewEvents(viewEvent: StickerItemDetailViewModel.StickerItemDetailViewEvents): Disposable {

        compositeDisposable = CompositeDisposable()

        // Every start event records the screen entry and re-emits the same injected sticker, so a
        // repeated start event re-sends it.
        compositeDisposable.add(viewEvent.startEvents.subscribe({

            analyticsService.trackScreenEnter("Sticker Item Detail")
            stickerSubject.onNext(stickerModel)

        },{

        }))

        // Any value from either stream is ignored and mapped to DismissOutput, so any position
        // emission closes the screen just as a dismiss click does.
        compositeDisposable.add(
            Observable.merge<Any>(viewEvent.dismissClicks, viewEvent.position)
                .map {
                    StickerItemDetailViewModel.StickerItemDetailOutput.DismissOutput
                }.bindTo(output)
        )

        compositeDisposable.add(
            viewEvent.downloadStickerItem
                .flatMap {
                    authRepository.getUlmProfile().map {
                        it
                    }
                }.subscribe({
                    // Storing proceeds if the pack needs no login or the profile is not
                    // UlmProfile.EMPTY_OBJECT. For example, loginRequired true with an empty
                    // profile skips to DownloadOutput.
                    if (!stickerPackModel.loginRequired || !(it == UlmProfile.EMPTY_OBJECT)) {

                        // The inner storage subscription joins the same composite, so disposing
                        // the returned disposable also cancels a pending store.
                        compositeDisposable.add(
                            stickerRepository.addSingleStickerToStorage(stickerPackModel, stickerModel)
                                .subscribe({
                                    stickerPackSubject.onNext(it)

                                }, {

                                })
                        )


                    } else {
                        // The coordinator in this document acts only on DismissOutput, so this
                        // output is left to other listeners of output.
                        output.onNext(StickerItemDetailViewModel.StickerItemDetailOutput.DownloadOutput)
                    }
                }, {

                })
        )

        compositeDisposable.add(viewEvent.navigationEvents.subscribe({
            // Only Added events log the selection, using the pack id, pack name and sticker id;
            // other events do nothing.
            when(it){
                is StickerPackFragment.Event.Added -> {
                    stickerAnalyticService.onStickerSelected(
                            stickerPackModel.stickerPackId,
                            stickerPackModel.stickerPackName,
                            stickerModel.stickerId
                    )
                }
            }
        },{

        }))

        // The caller owns this composite and must dispose it to end every subscription above,
        // including nested storage calls.
        return compositeDisposable

    }

    /**
     * Each access builds a new wrapper, but the wrappers expose the same subjects, so all readers
     * share the same emissions.
     */
    override val viewState: StickerItemDetailViewModel.StickerItemDetailViewState
        get() = object : StickerItemDetailViewModel.StickerItemDetailViewState {
            override val sticker: Observable<StickerModel>
                    get() = stickerSubject
            override val stickerPack: Observable<StickerPackModel>
                    get() = stickerPackSubject
        }

}
