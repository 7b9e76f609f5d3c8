/*
 * Declares the contract between the sticker set detail fragment and its view model, split into
 * signals, view state, one-shot outputs and view events. The view passes its event streams to
 * bindViewEvents and keeps the returned handle to dispose later. The view model answers through
 * ViewState observables and the output stream, whose cases tell the owner to close, go back, or
 * act on a chosen sticker or pack.
 */
package my.com.fendavel.radiox.presentation.screens.stickersetdetail

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.StickerModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import stickers.StickerPackFragment

interface StickerSetDetailViewModel : ScreenContract {
    fun signals(): Signals
    interface Signals {
        fun closeSubject(): PublishSubject<Unit>
    }

    fun viewState(): ViewState
    interface ViewState : ScreenContract.StateSignals {
        fun buttonText(): Observable<String>
        fun download(): Observable<StickerPackModel>
        fun stickerPack(): Observable<StickerPackModel>
    }

    val output: Observable<Output>
    sealed class Output : ScreenContract.Marker {
        object Close : Output()
        object Back : Output()
        class StickerSelected(val stickerPack: StickerPackModel, val sticker: StickerModel) : Output()
        class PackSelected(val stickerPack: StickerPackModel) : Output()
    }

    /**
     * The result is nullable, so callers must handle a null handle when disposing.
     */
    fun bindViewEvents(viewEvent: ViewEvents): Disposable?
    interface ViewEvents : ScreenContract.Signals {
        fun pressStickerItem(): Observable<StickerModel>
        fun closeClicks(): Observable<Unit>
        fun results(): Observable<StickerPackFragment.Event>
        fun pressDownloadButton(): Observable<Unit>
        fun backPresses(): Observable<Long>
        fun startSignal(): Observable<Unit>
        fun shareClicks(): Observable<Unit>
    }
}
