package my.com.fendavel.radiox.presentation.screens.searchcontainer

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable as o_2

interface SearchContainerViewModel : ScreenContract {
    sealed class SearchContainerOutput : ScreenContract.Marker {
        class SearchTextChanged(val searchText: String) : SearchContainerOutput()
        object Opened : SearchContainerOutput()
        object Dismissed : SearchContainerOutput()
        class ItemSelected(val index: Int) : SearchContainerOutput()
        object Cleared : SearchContainerOutput()
        /**
         * Forward can wrap any output, including another Forward, so nesting depth is unbounded.
         */
        class Forward(val output: SearchContainerOutput) : SearchContainerOutput()
        class StationSelected(val station: Station) : SearchContainerOutput()
    }

    interface SearchContainerSubjects {
        fun visibilityChanges(): PublishSubject<Boolean>
        fun backClicks(): PublishSubject<Unit>
        fun clearClicks(): PublishSubject<Unit>
        fun voiceClicks(): PublishSubject<Unit>
        fun stationClicks(): PublishSubject<Station>
        fun playClicks(): PublishSubject<Pair<PlayableMedia, Boolean>>
        fun resultSelections(): PublishSubject<Pair<List<PlayableMedia>, Int>>
    }

    interface SearchContainerUiEvents : ScreenContract.Signals {
        fun visibilityChanged(): o_2<Boolean>
        fun onBackClick(): o_2<Unit>
        fun onClearClick(): o_2<Unit>
        fun onVoiceSearch(): o_2<Unit>
        /**
         * Emits CharSequence while queryText and SearchTextChanged carry String, so convert before
         * passing text on.
         */
        fun queryChanged(): o_2<CharSequence>
        fun onSubmitSearch(): o_2<Unit>
        fun onRetry(): o_2<Unit>
        fun tabIndexChanged(): o_2<Int>
        fun playableSelected(): o_2<PlayableMedia>
        fun audioClipSelected(): o_2<AudioClipModel>
        fun pressBack(): o_2<Unit>
        fun searchVisibilityChanged(): o_2<Boolean>
    }

    interface SearchContainerInputs : ScreenContract.StateSignals {
        fun searchVisible(): o_2<Boolean>
        fun queryText(): o_2<String>
        fun loading(): o_2<Boolean>
        fun emptyMessage(): o_2<String>
        fun hasResults(): o_2<Boolean>
        fun audioClips(): o_2<List<AudioClipModel>>
        fun reload(): o_2<Unit>
        /**
         * The pair itself may be null; its shape matches resultSelections.
         */
        fun playlistResults(): o_2<Pair<List<PlayableMedia>, Int>>
        fun clearResults(): o_2<Unit>
        /**
         * Nullable, so null is a third state alongside true and false.
         */
        fun networkAvailable(): o_2<Boolean>
    }

    val inputs: SearchContainerInputs
    val subjects: SearchContainerSubjects
    /**
     * Unlike the root screen's output, elements here may be null, so subscribers must handle null.
     */
    val output: o_2<SearchContainerOutput>
    /**
     * Non-null here, unlike RootViewModel.bind.
     */
    fun bind(viewEvent: SearchContainerUiEvents): Disposable
}
