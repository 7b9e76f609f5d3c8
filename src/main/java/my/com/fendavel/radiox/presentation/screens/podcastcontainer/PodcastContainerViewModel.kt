/*
 * Defines the contract for the podcast container. Child screens push requests into the shared
 * subjects, and the implementation turns them into PodcastContainerOutput values on output. The
 * view feeds appear and back-press events through bindViewEvents, and the returned Disposable ends
 * that binding.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcontainer

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PodcastContainerViewModel : ScreenContract {

    val subjects: PodcastContainerSubjects
    val output: Observable<PodcastContainerOutput>
    fun bindViewEvents(viewEvents: PodcastContainerEvents): Disposable

    interface PodcastContainerEvents : ScreenContract.Signals {
        val viewAppeared: Observable<Unit>
        val pressBackButton: Observable<Long>
    }

    /**
     * These are PublishSubjects, so a subscriber only receives items emitted after it subscribes;
     * earlier emissions are not replayed.
     */
    interface PodcastContainerSubjects {
        val retrySubject: PublishSubject<Unit>
        val closeSubject: PublishSubject<Unit>
        val playerSubject: PublishSubject<Unit>
        val screenTitleSubject: PublishSubject<String>
        val refreshSubject: PublishSubject<Unit>
        val episodeSubject: PublishSubject<Unit>
        /**
         * The Pair type matches PlayPodcastListOutput.podcastListData, so a value can be wrapped
         * as it is.
         */
        val playlistSubject: PublishSubject<Pair<List<PlayableMedia>, Int>>

        /**
         * The Triple's elements line up with PlaylistLoadedOutput's podcastList, indexToPlay and
         * fromDeeplink fields, in that order.
         */
        val playlistWithIndexSubject: PublishSubject<Triple<List<PlayableMedia>, Int, Boolean>>
        val podcastSubject: PublishSubject<PodcastModel>
    }

    sealed class PodcastContainerOutput : ScreenContract.Marker {
        object ShowPlayerOutput : PodcastContainerOutput()
        object ShowPodcastOutput : PodcastContainerOutput()
        object ShowEpisodeOutput : PodcastContainerOutput()
        object ShowPlaylistOutput : PodcastContainerOutput()
        /**
         * Carries no title, whereas screenTitleSubject emits a String.
         */
        object UpdateTitleOutput: PodcastContainerOutput()
        object RetryOutput : PodcastContainerOutput()
        object CloseOutput : PodcastContainerOutput()
        object BackOutput : PodcastContainerOutput()

        object LuckyDrawOutput : PodcastContainerOutput()

        class PlayPodcastListOutput(
            val podcastListData: Pair<List<PlayableMedia>, Int>
        ) : PodcastContainerOutput()

         class PlaylistLoadedOutput(
            val podcastList: List<PlayableMedia>,
            val indexToPlay: Int,
            val fromDeeplink: Boolean
        ) : PodcastContainerOutput()
    }
}
