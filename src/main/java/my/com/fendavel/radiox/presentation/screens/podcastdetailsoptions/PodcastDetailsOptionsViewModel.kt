/*
 * Contract between the options dialog fragment and its view model. The fragment reads ViewData to
 * render sections and the header. It supplies click streams through subscribeViewEvents and
 * disposes the returned subscription. The coordinator consumes output, which reports either a
 * chosen section or a dismissal.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetailsoptions

import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.BottomSheetSection
import my.com.fendavel.radiox.presentation.commons.adapters.bottomsheet.BottomSheetSectionAdapter
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable
interface PodcastDetailsOptionsViewModel : ScreenContract {
    interface Input

    interface ViewData : ScreenContract.StateSignals {
        val sections: Observable<List<BottomSheetSection>>
        val emptyState: Observable<Boolean>
    }

    interface ViewEvents : ScreenContract.Signals {
        val closeClicks: Observable<Unit>
        val dismissClicks: Observable<Unit>
        val sectionClicks: Observable<BottomSheetSectionAdapter.IndexPair>
    }

    sealed class Output: ScreenContract.Marker {
        /**
         * Carries the section the user picked.
         */
        class SectionSelected(val selection: DefaultPodcastDetailsOptionsDialogViewModel.Companion.PodcastDetailsOptionsSections) : Output()
        object Dismissed: Output()
    }

    val output: Observable<Output>

    val viewData: ViewData

    fun subscribeViewEvents(viewEvent: ViewEvents): Disposable
}
