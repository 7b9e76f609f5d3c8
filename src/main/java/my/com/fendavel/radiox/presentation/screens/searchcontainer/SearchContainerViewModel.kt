/*
 * Declares the search container view model contract. bind takes the view's SearchContainerUiEvents
 * and returns a Disposable that ends the binding. inputs exposes read-only streams such as
 * loading, query text and results, while subjects lets holders push clicks and selections. output
 * emits SearchContainerOutput markers.
 */
package my.com.fendavel.radiox.presentation.screens.searchcontainer

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable
interface SearchContainerViewModel : ScreenContract {
    sealed class SearchContainerOutput : ScreenContract.Marker {
        class SearchTextChanged(val searchText: String) : SearchContainerOutput()
        object Opened : SearchContainerOutput()
        object Dismissed : SearchContainerOutput()
        class ItemSelected(val index: Int) : SearchContainerOutput()
        object Cleared : SearchContainerOutput()
        /**
         * Wraps another SearchContainerOutput, which may itself be a Forward, so a receiver may
         * need to unwrap output more than once.
         */
        class Forward(val output: SearchContainerOutput) : SearchContainerOutput()
        class StationSelected(val station: Station) : SearchContainerOutput()
    }

    /**
     * Unlike the other nested interfaces, these return PublishSubject, so holders can both emit
     * values and subscribe.
     */
    interface SearchContainerSubjects {
        fun visibilityChanges(): PublishSubject<Boolean>
        fun backClicks(): PublishSubject<Unit>
        fun clearClicks(): PublishSubject<Unit>
        fun voiceClicks(): PublishSubject<Unit>
        fun stationClicks(): PublishSubject<Station>
        /**
         * Same payload type as RootViewModel.Input.playMedia, so a click can be passed on
         * unchanged.
         */
        fun playClicks(): PublishSubject<Pair<PlayableMedia, Boolean>>
        /**
         * Matches the type of playlistResults in SearchContainerInputs.
         * RootViewModel.Input.showPlaylist adds a third Boolean, so forwarding a selection there
         * needs that value supplied.
         */
        fun resultSelections(): PublishSubject<Pair<List<PlayableMedia>, Int>>
    }

    interface SearchContainerUiEvents : ScreenContract.Signals {
        fun visibilityChanged(): Observable<Boolean>
        fun onBackClick(): Observable<Unit>
        fun onClearClick(): Observable<Unit>
        fun onVoiceSearch(): Observable<Unit>
        /**
         * Emits CharSequence, while queryText and SearchTextChanged use String, so values need
         * toString on the way through.
         */
        fun queryChanged(): Observable<CharSequence>
        fun onSubmitSearch(): Observable<Unit>
        fun onRetry(): Observable<Unit>
        fun tabIndexChanged(): Observable<Int>
        fun playableSelected(): Observable<PlayableMedia>
        fun audioClipSelected(): Observable<AudioClipModel>
        fun pressBack(): Observable<Unit>
        fun searchVisibilityChanged(): Observable<Boolean>
    }

    interface SearchContainerInputs : ScreenContract.StateSignals {
        fun searchVisible(): Observable<Boolean>
        fun queryText(): Observable<String>
        fun loading(): Observable<Boolean>
        fun emptyMessage(): Observable<String>
        fun hasResults(): Observable<Boolean>
        fun audioClips(): Observable<List<AudioClipModel>>
        fun reload(): Observable<Unit>
        fun playlistResults(): Observable<Pair<List<PlayableMedia>, Int>>
        fun clearResults(): Observable<Unit>
        fun networkAvailable(): Observable<Boolean>
    }

    val inputs: SearchContainerInputs
    val subjects: SearchContainerSubjects
    val output: Observable<SearchContainerOutput>
    /**
     * Returns a non-null Disposable, unlike RootViewModel.bind.
     */
    fun bind(viewEvent: SearchContainerUiEvents): Disposable
}
