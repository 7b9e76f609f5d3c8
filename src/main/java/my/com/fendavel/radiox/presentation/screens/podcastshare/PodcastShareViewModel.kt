/*
 * Contract between the share dialog and its view model. It has the state streams the view reads,
 * the event streams the view supplies, and an output stream of results for the caller. The
 * fragment subscribes to viewState and passes its events to bindEvents. The disposable that
 * bindEvents returns lets the fragment stop event handling along with its other subscriptions. The
 * output reports which share target was chosen, with its message, or that the dialog was
 * dismissed.
 */
package my.com.fendavel.radiox.presentation.screens.podcastshare

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.ShareItem
import my.com.fendavel.radiox.core.models.ShareOptionSection
import my.com.fendavel.radiox.core.models.ShareOptionSectionItem
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PodcastShareViewModel : ScreenContract {

    interface PodcastShareViewState : ScreenContract.StateSignals {
        /**
         * The view shows only the panels whose options are in this section.
         */
        val shareOptions: Observable<ShareOptionSection>
        val shareItem: Observable<ShareItem>
        /**
         * Redeclared from the base contract with the same type. The dialog shows it as the
         * selected state.
         */
        override val isLoading: Observable<Boolean>
    }

    interface PodcastShareViewEvent : ScreenContract.Signals {
        /**
         * Sent by the view each time it starts.
         */
        val startEvents: Observable<Unit>
        val closeEvents: Observable<Unit>
        val shareItemPresses: Observable<ShareOptionSectionItem>
        /**
         * Clicks asking for the current played time.
         */
        val currentTimeClicks: Observable<Unit>
    }

    /**
     * Results for the caller. The share variants carry the text to share, and DismissedOutput carries
     * nothing.
     */
    sealed class PodcastShareOutput : ScreenContract.Marker {
        class WhatsAppOutput(val message: String) : PodcastShareOutput()
        class FacebookOutput(val message: String) : PodcastShareOutput()
        class InstagramOutput(val message: String) : PodcastShareOutput()
        class CopyLinkOutput(val message: String) : PodcastShareOutput()
        class TwitterOutput(val message: String) : PodcastShareOutput()
        /**
         * A single shared instance, because the dismissal carries no data.
         */
        object DismissedOutput : PodcastShareOutput()
    }

    val viewState: PodcastShareViewState
    /**
     * Nullable, so callers must handle a missing disposable, as the fragment does with a safe
     * call.
     */
    fun bindEvents(viewEvent: PodcastShareViewEvent): Disposable?
    val output: Observable<PodcastShareOutput>
}
