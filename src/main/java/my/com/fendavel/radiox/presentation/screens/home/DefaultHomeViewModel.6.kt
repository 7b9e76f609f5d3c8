package my.com.fendavel.radiox.presentation.screens.home

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.ArrayList
import kotlin.Pair
import kotlin.Unit
import app.logging.LoggerService
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.commons.constants.Constants
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.ClientDominationSponsorship
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.event.EventRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseVideoViewModel

class DefaultHomeViewModel(
    private val authRepository: UlmAuthRepository,
    private val loggerService: LoggerService,
    private val configRepository: ConfigRepository,
    private val eventRepository: EventRepository,
    private val luckyDrawRepository: LuckyDrawRepository,
    private val analyticsLogger: ScreenTracker,
    private val analyticsService: HomeScreenTracker,
    private val notificationRepository: NotificationRepository,
    private val gamificationRepository: GamificationRepository
) : BaseVideoViewModel(),
    HomeContract {
    /**
     * Replays every action emitted since creation to each new subscriber, so a view that
     * subscribes late still receives earlier actions. The buffer is unbounded and grows for the
     * life of this view model.
     */
    private val outputSubject: ReplaySubject<HomeContract.HomeAction> =
        ReplaySubject.create()

    private val actions: HomeContract.HomeEvents

    /**
     * PublishSubject fields deliver only values emitted after a subscription starts.
     * BehaviorSubject fields also hand their latest value to each new subscriber. None has a
     * default value, so nothing arrives until the first onNext.
     */
    private val nextSubject: PublishSubject<Unit> = PublishSubject.create()
    private val clearVideoSubject: PublishSubject<Unit> = PublishSubject.create()
    private val previousSubject: PublishSubject<Unit> = PublishSubject.create()
    private val playMediaSubject: PublishSubject<PlayableMedia> = PublishSubject.create()
    private val streamGroupSelectionSubject: PublishSubject<RadioStreamGroup> = PublishSubject.create()
    private val adSubject: PublishSubject<Int> = PublishSubject.create()
    private val adVisibleSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val streamGroupsSubject: BehaviorSubject<List<RadioStreamGroup>> = BehaviorSubject.create()
    private val shuffleSubject: PublishSubject<Unit> = PublishSubject.create()
    private val countSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val selectedStationIdSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val popupUrlSubject: PublishSubject<String> = PublishSubject.create()
    private val feedListSubject: BehaviorSubject<List<FeedModel>> = BehaviorSubject.create()
    private val feedSelectionSubject: PublishSubject<FeedModel> = PublishSubject.create()
    private val shareSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val muteSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val playingIndexSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val playableMediaSubject: BehaviorSubject<PlayableMedia> = BehaviorSubject.create()
    private val feedSubject: PublishSubject<FeedModel> = PublishSubject.create()
    private val loadingSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val audioPlayingSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val bannerVotingActive: PublishSubject<Boolean> = PublishSubject.create()
    private val obleNoZoneIdSubject: PublishSubject<String> = PublishSubject.create()
    private val pauseSubject: PublishSubject<Unit> = PublishSubject.create()
    private val tapSubject: PublishSubject<Unit> = PublishSubject.create()
    private val tncRequestSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val refreshFeedSubject: PublishSubject<Unit> = PublishSubject.create()
    private val viewedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val bannerVotingSubject: BehaviorSubject<VotingData> = BehaviorSubject.create()
    private val loadingSubject3: PublishSubject<Boolean> = PublishSubject.create()
    private val alertSubject: PublishSubject<AlertDialogModel> = PublishSubject.create()
    private val urlSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val selectedGroupSubject: PublishSubject<RadioStreamGroup> = PublishSubject.create()
    private val dialogMessageSubject: PublishSubject<Pair<Boolean, String>> = PublishSubject.create()
    private val refreshSignal: PublishSubject<Unit> = PublishSubject.create()
    private val loginSuccessSubject: PublishSubject<Unit> = PublishSubject.create()
    private val reportSongSubject: PublishSubject<Unit> = PublishSubject.create()
    private val songDetailsSaveSubject: PublishSubject<Unit> = PublishSubject.create()
    private val songDetailsCloseSubject: PublishSubject<Unit> = PublishSubject.create()
    private val indexSubject: PublishSubject<Int> = PublishSubject.create()
    private val loggedInSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val gamificationIconSubject: PublishSubject<Pair<Boolean, String>> = PublishSubject.create()
    private val bouncerEndedSubject: PublishSubject<Unit> = PublishSubject.create()
    private val sponsorshipSubject: BehaviorSubject<ClientDominationSponsorship> = BehaviorSubject.create()
    private val loadingSubject2: PublishSubject<Boolean> = PublishSubject.create()

    private var radioStreamGroups: List<RadioStreamGroup>? = null
    private var mutableFeeds: ArrayList<MutableFeedModel> = ArrayList()
    private var pinnedFeeds: ArrayList<MutableFeedModel> = ArrayList()
    private var remindedFeeds: ArrayList<MutableFeedModel> = ArrayList()
    private var recentFeeds: ArrayList<FeedModel> = ArrayList()

    private var homeFeature: Feature.Home? = null

    private var currentFeed: FeedModel? = null
    private var currentVideoInfo: VideoInfo? = null

    private var isStreamPlaying = false

    private var homeFeedPage = 0
    private var brandedFeedPage = 0
    private var isHomeFeedLoading = false

    /**
     * Returns null when the id has no entry in the map. The map comes from calling
     * Constants.stationNames() on every lookup.
     */
    private fun lookupStationName(stationId: String): String? {
        return Constants.stationNames()[stationId]
    }

    private var isBrandedFeedEnabled = false
    private var nowPlayingStationId: String? = null
    private var brandedFeedCount = 0
    private var isSharing = false

    /**
     * Every read of state has a side effect and builds a fresh object, so read it once per binding
     * or tabIndex subscribers get repeated emissions.
     */
    override val state: HomeContract.HomeUiState
        get() {
            // Re-emit the stored index each time the UI state is requested
            playingIndexSubject.onNext(brandedFeedCount)
            // The returned object holds no state of its own. Each property returns the underlying
            // subject itself, so all readers share one stream and see the same emissions.
            return object : HomeContract.HomeUiState {
                override val title: Observable<String>
                    get() = selectedStationIdSubject
                override val imageUrl: Observable<String>
                    get() = urlSubject
                override val isLoading: Observable<Boolean>
                    get() = loadingSubject
                override val radioCategories: Observable<List<RadioStreamGroup>>
                    get() = streamGroupsSubject
                override val feedList: Observable<List<FeedModel>>
                    get() = feedListSubject
                override val selectedArticle: Observable<FeedModel>
                    get() = feedSubject
                override val playbackMedia: Observable<PlayableMedia>
                    get() = playableMediaSubject
                override val message: Observable<String>
                    get() = obleNoZoneIdSubject
                override val timeCode: Observable<Int>
                    get() = indexSubject
                override val url: Observable<String>
                    get() = popupUrlSubject
                override val selectedCategory: Observable<RadioStreamGroup>
                    get() = selectedGroupSubject
                override val sponsorship: Observable<ClientDominationSponsorship>
                    get() = sponsorshipSubject
                // Backed by a PublishSubject, so a subscriber attached after an emission misses it
                // and gets nothing until the next change.
                override val isAdPlaying: Observable<Boolean>
                    get() = muteSubject
                override val votingData: Observable<VotingData>
                    get() = bannerVotingSubject
                override val isEnabled: Observable<Boolean>
                    get() = bannerVotingActive
                override val activeFeed: Observable<FeedModel>
                    get() = feedSelectionSubject
                override val voteResult: Observable<Pair<Boolean, String>>
                    get() = gamificationIconSubject
                override val isLoading2: Observable<Boolean>
                    get() = loadingSubject3
                override val dialogState: Observable<AlertDialogModel>
                    get() = alertSubject
                override val isPlaying: Observable<Boolean>
                    get() = tncRequestSubject
                override val count: Observable<Int>
                    get() = adSubject
                override val isMuted: Observable<Boolean>
                    get() = adVisibleSubject
                override val popupState: Observable<Pair<Boolean, String>>
                    get() = dialogMessageSubject
                override val isVisible: Observable<Boolean>
                    get() = viewedSubject
                // Backed by a BehaviorSubject, so a new subscriber gets the value pushed by the
                // most recent read of state. That value is brandedFeedCount, which starts at 0.
                override val tabIndex: Observable<Int>
                    get() = playingIndexSubject
                override val isAudioPlaying: Observable<Boolean>
                    get() = audioPlayingSubject
                // Calls getAdvertisement() each time this property is read, not once. The stream
                // emits that single item and then completes, so later config changes never reach
                // existing subscribers.
                override val advertisement: Observable<Advertisement.AdvertisementItem>
                    get() = Observable.just(configRepository.getAdvertisement().mrec)
                override val position: Observable<Int>
                    get() = countSubject
                override val isVotingOpen: Observable<Boolean>
                    get() = shareSubject
                override val isSharing: Observable<Boolean>
                    get() = loadingSubject2

                // Each call returns the same subject instance. Subscribing twice gives two
                // subscriptions to one stream, not separate sources.
                override fun onLoginClicked(): Observable<Unit> {
                    return refreshSignal
                }

                override fun onSubscribeClicked(): Observable<Unit> {
                    return clearVideoSubject
                }

                override fun onFollowClicked(): Observable<Unit> {
                    return pauseSubject
                }

                override fun onRefreshClicked(): Observable<Unit> {
                    return refreshFeedSubject
                }
            }
        }

    /**
     * Handed out as the ReplaySubject itself, so every subscriber receives the full replay of past
     * actions before new ones.
     */
    override val output: ReplaySubject<HomeContract.HomeAction>
        get() = outputSubject

    override val events: HomeContract.HomeEvents
        get() = actions

    private var playbackDisposable: Disposable? = null
    private var pageIndex = 0
}
