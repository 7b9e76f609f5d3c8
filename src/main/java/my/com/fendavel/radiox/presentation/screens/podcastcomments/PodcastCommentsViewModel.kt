/*
 * Declares the reactive contract for a podcast comments screen. The view supplies event streams
 * through bindViewEvents, reads display data from the state streams, and listens to getOutput for
 * navigation requests. Binding returns a Disposable that the caller disposes to stop the link.
 */
package my.com.fendavel.radiox.presentation.screens.podcastcomments

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastComment
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PodcastCommentsViewModel : ScreenContract {

    fun bindViewEvents(viewEvents: PodcastCommentsEvents): Disposable
    fun getViewState(): PodcastCommentsState
    fun getOutput(): Observable<PodcastCommentsOutput>

    /**
     * Both outputs are singletons with no payload, so they signal navigation but carry no
     * arguments.
     */
    sealed class PodcastCommentsOutput: ScreenContract.Marker {
        object ShowUserProfileOutput: PodcastCommentsOutput()
        object NavigateBackOutput: PodcastCommentsOutput()
    }

    interface PodcastCommentsEvents : ScreenContract.Signals {
        fun getReplyText(): Observable<String>
        fun onStarted(): Observable<Unit>
        fun onCloseClicked(): Observable<Unit>
        fun getSelectedComment(): Observable<PodcastComment>
        fun onProfileClicked(): Observable<Unit>
        /**
         * Emits the AlertDialogModel that was dismissed, so the handler can tell which alert
         * closed.
         */
        fun onAlertDismissed(): Observable<AlertDialogModel>
    }

    interface PodcastCommentsState: ScreenContract.StateSignals {
        fun getPlayableMedia(): Observable<PlayableMedia>
        fun getUlmProfile(): Observable<UlmProfileModel>
        fun getComments(): Observable<List<PodcastComment>>
        fun isCommentBlacklisted(): Observable<Boolean>
        fun getAlertDialog(): Observable<AlertDialogModel>
    }
}
