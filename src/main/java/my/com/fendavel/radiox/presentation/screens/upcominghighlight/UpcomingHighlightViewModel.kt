/*
 * Defines the contract between the upcoming-highlight dialog and its view model. The view passes
 * its event streams to onViewEvent and reads screen state from bindings. It observes output for
 * results such as a selected feed, a link to open, an error or a dismissal.
 */
package my.com.fendavel.radiox.presentation.screens.upcominghighlight

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface UpcomingHighlightViewModel : ScreenContract {
    /**
     * Returns the Disposable for the subscriptions made on the given events, so the caller owns
     * their lifetime and disposes it when the view goes away.
     */
    fun onViewEvent(viewEvent: UpcomingHighlightEvents) : Disposable

    /**
     * Declares no members, so it adds nothing beyond its name.
     */
    interface UpcomingHighlightMarker

    interface UpcomingHighlightEvents : ScreenContract.Signals {
        val alertDialogShown: Observable<AlertDialogModel>
        val dismissClicks: Observable<Unit>
        val feedPlayClicks: Observable<FeedModel>
        val feedShare: Observable<FeedModel>
        /**
         * Each emission pairs the feed with a Boolean that goes with the toggle.
         */
        val feedFavouriteToggle: Observable<Pair<FeedModel, Boolean>>
        val retryClicks: Observable<Unit>
    }

    interface UpcomingHighlightBindings : ScreenContract.StateSignals {
        val feedList: Observable<List<FeedModel>>
        val alertDialog: Observable<AlertDialogModel>
        val errorMessage: Observable<String>
        val selectedFeed: Observable<FeedModel>
        val nextFeed: Observable<FeedModel>
    }

    val bindings: UpcomingHighlightBindings
    val output: Observable<UpcomingHighlightOutput>

    /**
     * Sealed, so a `when` over the output can handle every case without an else branch.
     */
    sealed class UpcomingHighlightOutput : ScreenContract.Marker {
        object Idle : UpcomingHighlightOutput()
        class OpenLink(val message: String, val url: String) : UpcomingHighlightOutput()
        class FeedSelected(val feed: FeedModel) : UpcomingHighlightOutput()
        class ShowError(val message: String) : UpcomingHighlightOutput()
        object Dismissed : UpcomingHighlightOutput()
    }
}
