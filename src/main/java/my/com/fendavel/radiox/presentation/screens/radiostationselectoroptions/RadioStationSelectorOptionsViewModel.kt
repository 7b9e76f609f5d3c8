/*
 * Defines the contract between the options sheet and its view model. The view reads loading and
 * section streams from state and hands its own event streams over once through bindViewEvent. The
 * screen's result leaves through output as one of four sealed outcomes.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.BottomSheetSection
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.presentation.commons.adapters.bottomsheet.BottomSheetSectionAdapter
import my.com.fendavel.radiox.presentation.screens.base.ViewModelContract.ViewEventContract
import my.com.fendavel.radiox.presentation.screens.base.ViewModelContract
import my.com.fendavel.radiox.presentation.screens.base.ViewModelContract.ViewModelOutput
import my.com.fendavel.radiox.presentation.screens.base.ViewModelContract.ViewModelRoutes

interface RadioStationSelectorOptionsViewModel : ViewModelContract {
    val state: ViewModelState

    /**
     * The caller must keep the returned Disposable to end the subscriptions; the fragment adds it
     * to disposeBag.
     */
    fun bindViewEvent(viewEvent: ViewEvent): Disposable

    val output: Observable<RadioStationSelectorOptionsOutput>

    interface ViewModelState : ViewModelRoutes {
        val loading: Observable<Boolean>
        // Each emission is a complete list that replaces what the adapter shows.
        val sections: Observable<List<BottomSheetSection>>
    }

    interface ViewEvent : ViewEventContract {
        val startEvents: Observable<Unit>
        val closeEvents: Observable<Unit>
        val visibilityState: Observable<Boolean>
        val ticks: Observable<Long>

        /**
         * These carry the adapter's IndexPair for the tapped item.
         */
        val sectionClicks: Observable<BottomSheetSectionAdapter.IndexPair>
    }

    /**
     * Being sealed, these outcomes let a when over output be exhaustive.
     */
    sealed class RadioStationSelectorOptionsOutput : ViewModelOutput {
        /**
         * Carries the chosen languages to whoever observes output.
         */
        class LanguagesSelected constructor(val languages: List<LanguageModel>) : RadioStationSelectorOptionsOutput()
        object ListViewSelected : RadioStationSelectorOptionsOutput()
        object IconViewSelected : RadioStationSelectorOptionsOutput()
        object Dismissed : RadioStationSelectorOptionsOutput()
    }

    interface RadioStationSelectorOptionsInput
}
