/*
 * Declares the contract between the sticker listing view model and its users. bindEvents takes the
 * user-input streams as ViewEvents and returns a Disposable. The view model exposes ViewState
 * streams for header, list and selection, and StickerListingEvent values on output. SubjectHolder
 * gives the coordinator a subject for pushing signals back in, which it uses when the detail
 * screen reports Back.
 */
package my.com.fendavel.radiox.presentation.screens.stickerlisting

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.StickerCategoryId
import my.com.fendavel.radiox.core.models.StickerCategoryModel
import my.com.fendavel.radiox.core.models.StickerPackModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import stickers.StickerPackFragment

interface StickerListingViewModel : ScreenContract {

    val viewState: ViewState
    /**
     * StickerListingCoordinator calls onNext(Unit) on this subject when the sticker set detail
     * screen emits Back.
     */
    val subjectHolder: SubjectHolder
    /**
     * The coordinator turns OpenDetail and Share from this stream into navigation. Its returned
     * Coordinator re-exposes the same stream as its output.
     */
    val output: Observable<StickerListingEvent>

    fun bindEvents(
            viewEvent: ViewEvents
    ): Disposable

    /**
     * View State
     */
    interface ViewState : ScreenContract.StateSignals {
        // Header
        val searchText : Observable<String>
        val selectedCategoryIds : Observable<StickerCategoryId>
        val categories: Observable<List<StickerCategoryModel>>

        // StickerList
        val stickerPacks: Observable<List<StickerPackModel>>

        // Selection
        val selectedStickerPack : Observable<StickerPackModel>
    }


    /**
     * View Event
     */
    interface ViewEvents : ScreenContract.Signals {
        val backClicks: Observable<Unit>
        val backPresses: Observable<Long>
        val shareResults: Observable<StickerPackFragment.Event>
        val categorySelections : Observable<StickerCategoryModel>
        val stickerPackSelections : Observable<StickerPackModel>
        val refreshes : Observable<Unit>

        val stickerPackDetailClicks : Observable<StickerPackModel>
        val pullToRefresh : Observable<Unit>
        val stickerPackShareClicks : Observable<StickerPackModel>
    }

    interface SubjectHolder {
        val subject: PublishSubject<Unit>
    }

    /**
     * Output event
     */
    sealed class StickerListingEvent : ScreenContract.Marker {
        /**
         * The objects carry no data. Share and OpenDetail carry a pack, and because they are plain
         * classes they compare by identity, not by the pack they hold.
         */
        object Idle : StickerListingEvent()
        object Close : StickerListingEvent()
        object NavigateToSetting : StickerListingEvent()
        class Share(val stickerPackModel: StickerPackModel) : StickerListingEvent()
        class OpenDetail(val stickerPackModel: StickerPackModel) : StickerListingEvent()
    }
}
