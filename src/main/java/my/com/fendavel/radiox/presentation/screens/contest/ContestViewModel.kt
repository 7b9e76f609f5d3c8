/*
 * Defines the contract between the contest screen and its view model. Event streams come in as
 * ContestInputs through bindViewEvents, and screen state goes out through outputs. Navigation
 * requests go out as ContestAction values on output, which ContestCoordinator routes.
 * ContestSubjects lets the coordinator push signals back in, for example after search opens or
 * notifications finish.
 */
package my.com.fendavel.radiox.presentation.screens.contest

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.GamificationSettingPlayTabBanner
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.StickerConfigModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface ContestViewModel : ScreenContract {

    fun bindViewEvents(viewEvent: ContestInputs): Disposable

    val outputs: ContestOutputs

    val subjects: ContestSubjects

    /**
     * ContestCoordinator subscribes to this in start and also exposes it as the output of the
     * coordinator it returns.
     */
    val output: Observable<ContestAction>

    /**
     * One stream per user gesture; each Unit stream only signals that the event happened.
     */
    interface ContestInputs : ScreenContract.Signals {
        fun onRefresh(): Observable<Unit>
        /** The retry button: reloads the list from its first page. */
        fun onRetryClicked(): Observable<Unit>
        /** A load-more request from the end of the list. */
        fun onLoadMore(): Observable<Unit>
        fun onFeedSelected(): Observable<FeedModel>
        fun pressSearchIcon(): Observable<Unit>
        fun onMediaPlayed(): Observable<PlayableMedia>
        fun onNotificationsClicked(): Observable<Unit>
        fun onPrayerTimesClicked(): Observable<Unit>
        fun onStickerClicked(): Observable<Unit>
        fun onLuckyDrawClicked(): Observable<Unit>
        fun onGameClicked(): Observable<Unit>
        fun onBackClicked(): Observable<Unit>
        fun onPlayTabBannerClicked(): Observable<Unit>
    }

    interface ContestOutputs : ScreenContract.StateSignals {
        val feeds: Observable<List<FeedModel>>
        val playTabBanner: Observable<GamificationSettingPlayTabBanner>
        val refreshSignal: Observable<Unit>
        val playTabBannerUpdates: Observable<GamificationSettingPlayTabBanner>
        val loginState: Observable<Boolean>
        val stickerConfig: Observable<StickerConfigModel>
        val tncAccepted: Observable<Boolean>
        val alreadyLoggedIn: Observable<Boolean>
        val retrySignal: Observable<Unit>
        val shareState: Observable<Pair<Boolean, String>>
    }

    /**
     * ContestCoordinator writes searchSubject when the search container reports Opened and
     * notificationsSubject when notifications report DoneOutput; it does not write refreshSubject.
     */
    interface ContestSubjects {
        val refreshSubject: PublishSubject<Unit>
        val searchSubject: PublishSubject<Unit>
        val notificationsSubject: PublishSubject<Unit>
    }

    /**
     * ContestCoordinator routes only ShowSearchAction, ShowNotificationsAction,
     * ShowPrayerTimesAction, OpenVotingAction, ShowAlertAction and ShareAction; every other case
     * is ignored there.
     */
    sealed class ContestAction : ScreenContract.Marker {
        object ShowSearchAction : ContestAction()
        object ShowNotificationsAction : ContestAction()
        object ContestRetryAction : ContestAction()
        object ShowPrayerTimesAction : ContestAction()
        object ContestHomeAction : ContestAction()
        object ContestDismissAction : ContestAction()
        object ContestLoginAction : ContestAction()
        object Unknown : ContestAction()

        class OpenDeeplinkAction(val deeplinkModel: DeeplinkModel) : ContestAction()
        /**
         * The coordinator opens data.second as a URL; data is lateinit, so reading it before it is
         * set throws UninitializedPropertyAccessException.
         */
        class ShowAlertAction protected constructor() : ContestAction() {
            lateinit var data: Triple<Boolean, String, String>
                private set
        }
        /**
         * The coordinator treats second as the page URL and third as the title, and it does not
         * read first.
         */
        class ShareAction(val data: Triple<Boolean, String, String>) : ContestAction()
        /**
         * Only feed.linkUrl and feed.captionWebTitle are used, to build the VotingData for the
         * vote web view.
         */
        class OpenVotingAction(val feed: FeedModel) : ContestAction()
        class LoginStatusAction(val isAcceptedTnC: Boolean, val isAlreadyLogin: Boolean, val shouldAskUserInfo: Boolean) : ContestAction()
    }
}
