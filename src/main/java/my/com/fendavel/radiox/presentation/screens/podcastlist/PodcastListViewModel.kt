/*
 * Declares the contract of the podcast list screen's view model. The view hands its
 * PodcastListActions input streams to processEvent and gets back a Disposable; disposing it stops
 * the handling. The view renders the state streams and can push podcasts in through events. The
 * host reacts to output, which emits Output values such as navigation requests and follow
 * confirmations.
 */
package my.com.fendavel.radiox.presentation.screens.podcastlist

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface PodcastListViewModel : ScreenContract {
    interface PodcastListState {
        val podcastStream: Observable<PodcastModel>
        val isErrorStream: Observable<Boolean>
        val showPrayerTimesStream: Observable<Boolean>
        val hasNewNotificationsStream: Observable<Boolean>
        val isEmptyStream: Observable<Boolean>
        val loadingState: Observable<Boolean>
        val titleStream: Observable<String>
        val podcastListStream: Observable<List<PodcastModel>>
    }

    interface PodcastListActions : ScreenContract.Signals {
        fun pressListItem(): Observable<PodcastModel>
        fun pressListItemFollowButton(): Observable<PodcastModel>
        /**
         * Back presses arrive as Long values, unlike the other actions, which emit Unit or a
         * podcast.
         */
        fun getBackPresses(): Observable<Long>
        fun getAppears(): Observable<Unit>
        fun getLoadMoreEvents(): Observable<Unit>
        fun getBackClicks(): Observable<Unit>
        fun getSearchClicks(): Observable<Unit>
        fun getPrayerTimesClicks(): Observable<Unit>
        fun getNotificationsClicks(): Observable<Unit>
        fun getRetryClicks(): Observable<Unit>
    }

    interface PodcastListEvents {
        /**
         * Being a PublishSubject, it passes on only items emitted after a subscriber has joined;
         * earlier items are dropped.
         */
        val podcastSubject: PublishSubject<PodcastModel>
    }

    /**
     * Sealed, so a when over Output can be exhaustive, and adding a case makes such checks fail to
     * compile until it is handled.
     */
    sealed class Output : ScreenContract.Marker {
        object PrayerTimesRequested : Output()
        object SearchRequested : Output()
        object NotificationsRequested : Output()
        /**
         * Carries only the podcast id, not the whole model, so the receiver has to look the
         * podcast up itself.
         */
        class PodcastDetailsClicked(val podcastId: Int) : Output()
        object BackRequested : Output()
        /**
         * A followed podcast was tapped on its follow button: the host asks before unfollowing.
         */
        class ConfirmUnfollow(val podcast: PodcastModel) : Output()
        /**
         * Wraps an output that waits for the age check.
         */
        class SensitiveContent(val output: Output): Output()
    }

    val state: PodcastListState
    val events: PodcastListEvents
    val output: Observable<Output>
    /**
     * Each call subscribes to the given actions anew, so the returned Disposable belongs to the
     * caller and should be disposed when the view goes away.
     */
    fun processEvent(viewEvent: PodcastListActions): Disposable
}
