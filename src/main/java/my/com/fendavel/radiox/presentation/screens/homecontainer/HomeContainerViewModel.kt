/*
 * Declares the contract for the home container screen's view model. A caller passes its event
 * streams to bind, keeps the returned Disposable, and reads the streams grouped in ViewState and
 * output. Subjects exposes PublishSubjects that other code can push into directly, so each pushed
 * value reaches only observers that are already subscribed. Output is a closed set of commands
 * that carry navigation, playback and prompt results out of the screen.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import app.ads.AdConfig
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.PrayerPromptData
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract
import io.reactivex.Observable

interface HomeContainerViewModel : ScreenContract {

    val viewState: ViewState
    val subjects: Subjects
    fun bind(viewEvent: ViewEvents): Disposable

    interface Subjects {
        val refreshSubject: PublishSubject<Unit>
        val openSearchSubject: PublishSubject<Unit>
        val playMediaSubject: PublishSubject<PlayableMedia>
        /**
         * The Triple holds a media list, an Int and a Boolean, the same types Output.PlayQueue
         * carries as its media pair and autoplay flag.
         */
        val playQueueSubject: PublishSubject<Triple<List<PlayableMedia>, Int, Boolean>>
        val backSubject: PublishSubject<Unit>
        val retrySubject: PublishSubject<Unit>
        val scrollSubject: PublishSubject<Int>
        val deeplinkSubject: PublishSubject<DeeplinkModel>
        val dismissSubject: PublishSubject<Unit>
        val toggleSubject: PublishSubject<Boolean>
        val rateSubject: PublishSubject<Unit>
    }

    val output: Observable<Output>

    interface ViewEvents : ScreenContract.Signals {
        val pressBackEvents: Observable<Long>
        val onboardingCompleteEvents: Observable<Unit>
        val endPlayerService: Observable<Unit>
        val acceptPrayerEvents: Observable<Unit>
        val declinePrayerEvents: Observable<Unit>
        val dismissPrayerEvents: Observable<Unit>
        val openPrayerEvents: Observable<Unit>
        val showPrayerEvents: Observable<Unit>
        val mediaEvents: Observable<PlayableMedia>
        val visibilityEvents: Observable<Boolean>
        val rePressBottomBar: Observable<Int>
        val searchEvents: Observable<String>
        val positionEvents: Observable<Int>
        val tabEvents: Observable<String>
        val toggleEvents: Observable<Boolean>
    }

    /**
     * Because the class is sealed, every subclass is declared here, so a when over Output can be
     * exhaustive without an else branch.
     */
    sealed class Output : ScreenContract.Marker {
        /**
         * Cases with no data are singletons and can be matched with ==, while the data-carrying
         * ones need an is check.
         */
        object OpenSearch : Output()
        class ScrollTo(val position: Int) : Output()
        object Refresh : Output()
        object Back : Output()
        class OpenFeed(val feed: FeedModel) : Output()
        /**
         * Only PlayQueue defaults autoplay to true; QueueMedia and PlayMedia need it passed every
         * time.
         */
        class PlayQueue(val media: Pair<List<PlayableMedia>, Int>, val autoplay: Boolean = true) : Output()
        class NavigateSettings(val navigateToSetting: Boolean) : Output()
        class QueueMedia(val media: PlayableMedia, val autoplay: Boolean) : Output()
        class PlayMedia(val media: PlayableMedia, val autoplay: Boolean) : Output()
        object Retry : Output()
        class SelectStation (val selectedStation: Station) : Output()
        object Start : Output()
        class TncAccepted(val isTncAccepted: Boolean) : Output()
        object Dismiss : Output()
        object FirstMediaLoaded : Output()
    }

    /**
     * Every member is exposed only as an Observable, so a view can read these streams but cannot
     * push into them, unlike Subjects.
     */
    interface ViewState : ScreenContract.StateSignals {
        val loadingState: Observable<Boolean>
        val playerState: Observable<AdConfig>
        val prayerTimes: Observable<Triple<PrayerPromptData, PrayerPromptData, PrayerPromptData>>
        val tabs: Observable<List<String>>
        val selectedTab: Observable<Int>
        val emptyEvent: Observable<Unit>
        val notifications: Observable<List<NotificationModel>>
        val unreadCount: Observable<Int>
        val badgeCount: Observable<Int>
        val visibility: Observable<Boolean>
        val tncPrompt: Observable<Unit>
        val pagePosition: Observable<Pair<Int, Int>>
        val refreshComplete: Observable<Unit>
        val errorPrompt: Observable<Unit>
        val loginPrompt: Observable<Unit>
        val settingsState: Observable<Boolean>
        val back: Observable<Unit>
        val openSearch: Observable<Unit>
    }
}
