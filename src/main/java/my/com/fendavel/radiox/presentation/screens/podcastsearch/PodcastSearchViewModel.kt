/*
 * Defines the contract between the podcast search screen and its view model. The view passes its
 * input streams in through bind, reads the ViewState streams to render clips, loading and empty
 * states, and listens on output for requests that take it off the screen. EventSubjects exposes
 * subjects that code can push into directly for queries and dismissal.
 */
package my.com.fendavel.radiox.presentation.screens.podcastsearch

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PodcastSearchViewModel : ScreenContract {

    val subjects: EventSubjects
    val state: ViewState

    /**
     * The returned Disposable ends the subscriptions made for these view events, so the caller
     * disposes it when the view goes away.
     */
    fun bind(viewEvent: ViewEvents): Disposable

    val output: Observable<PodcastSearchOutput>

    interface EventSubjects {
        val querySubject: PublishSubject<String>
        val dismissSubject: PublishSubject<Unit>
    }

    interface ViewEvents : ScreenContract.Signals {
        val closeClicks: Observable<Unit>
        val clipsWithIndex: Observable<Pair<List<AudioClipModel>, Int>>
        val shareRequests: Observable<Pair<PlayableMedia, String>>
        val playClicks: Observable<PlayableMedia>
        val playlist: Observable<List<PlayableMedia>>

        val retryClicks: Observable<Unit>
        val backClicks: Observable<Unit>
    }

    interface ViewState : ScreenContract.StateSignals {
        val clipsList: Observable<List<AudioClipModel>>
        val shareClip: Observable<Pair<AudioClipModel, String>>
        val loadingState: Observable<Boolean>
        val emptyState: Observable<Boolean>
    }

    sealed class PodcastSearchOutput : ScreenContract.Marker {
        object Dismiss : PodcastSearchOutput()
        object Refresh : PodcastSearchOutput()
        object Back: PodcastSearchOutput()
        class PlayClips(val audioClips: List<PlayableMedia>, val indexToPlay: Int) : PodcastSearchOutput()
        /**
         * Wraps another output, so a consumer has to unwrap redirectOutput to learn the real
         * destination.
         */
        class Redirect(val redirectOutput: PodcastSearchOutput) : PodcastSearchOutput()
    }

}
