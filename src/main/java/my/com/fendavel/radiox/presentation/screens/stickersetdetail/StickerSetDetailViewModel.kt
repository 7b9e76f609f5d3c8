package my.com.fendavel.radiox.presentation.screens.stickersetdetail

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.StickerModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import stickers.StickerPackFragment

/**
 * Screen contract for one sticker pack. The view pushes its events in through bindViewEvents, and
 * reads state from viewState and navigation from output.
 */
interface StickerSetDetailViewModel : ScreenContract {
    val signals: Signals
    interface Signals {
        val dismissSubject: PublishSubject<Unit>
    }

    val viewState: ViewState
    interface ViewState : ScreenContract.StateSignals {
        val title: Observable<String>
        val packModel: Observable<StickerPackModel?>
        /**
         * Kept apart from packModel so the view can react to later changes of the same pack. Both
         * streams may carry null.
         */
        val packModelUpdates: Observable<StickerPackModel?>
    }

    val output: Observable<Output>
    sealed class Output : ScreenContract.Marker {
        object Close : Output()
        object Back : Output()
        class StickerSelected(val stickerPackModel: StickerPackModel, val stickerItem: StickerModel) : Output()
        class PackSelected(val stickerPackModel: StickerPackModel) : Output()
    }

    /**
     * The result may be null, so callers must check it before disposing.
     */
    fun bindViewEvents(viewEvent: ViewEvents): Disposable?
    interface ViewEvents : ScreenContract.Signals {
        val packEvents: Observable<StickerPackFragment.Event>
        val backClicks: Observable<Unit>
        val stickerClicks: Observable<StickerModel>
        val downloadClicks: Observable<Unit>
        val closeClicks: Observable<Unit>
        val loginRequests: Observable<Unit>
    }
}
