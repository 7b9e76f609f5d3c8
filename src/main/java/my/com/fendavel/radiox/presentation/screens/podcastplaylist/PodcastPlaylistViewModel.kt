/*
 * Defines the contract between the playlist dialog and its view model. ViewEvent carries the
 * dialog's inputs, ViewState carries the data it renders, and Output carries results for whatever
 * presents the dialog.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplaylist

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PodcastPlaylistViewModel : ScreenContract {

    val viewState: ViewState

    fun subscribeViewEvents(viewEvent: ViewEvent): Disposable

    interface ViewEvent : ScreenContract.Signals {

        /**
         * Pairs the full episode list with the tapped episode's position in it.
         */
        val pressPodcastItem: Observable<Pair<List<AudioClipModel>, Int>>

        val closeClicks: Observable<Unit>

        val playableMedia: Observable<List<PlayableMedia>>

        /**
         * Pairs a media item with a String state.
         */
        val mediaSelected: Observable<Pair<PlayableMedia, String>>

        val navigateBack: Observable<Unit>
    }

    interface ViewState : ScreenContract.StateSignals {

        val audioClips: Observable<List<AudioClipModel>>
        val currentMedia: Observable<Pair<PlayableMedia, String>>
    }

    sealed class Output : ScreenContract.Marker {
        object Cancel : PodcastPlaylistViewModel.Output()
        /**
         * indexToPlay selects the item in audioClips where playback starts.
         */
        class PlayClips(val audioClips: List<PlayableMedia>, val indexToPlay: Int) : PodcastPlaylistViewModel.Output()
        object Dismiss : PodcastPlaylistViewModel.Output()
    }

    val output: Observable<PodcastPlaylistViewModel.Output>

    interface Marker

    interface Actions
}
