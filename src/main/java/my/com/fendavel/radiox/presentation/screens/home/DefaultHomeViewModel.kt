/*
 * Drives the home screen with RxJava. bindViewEvents subscribes to the view's event streams and to
 * the private subjects handed out through events. Each subscription calls a repository or updates
 * local fields, then pushes into a state subject or into the replayed HomeAction output. The UI
 * reads state, whose properties expose those subjects as observables, and reacts to output for
 * navigation and dialogs. Feed pages go from syncFeeds into feedList and pinnedFeeds, which
 * interleaveAdsWithFeeds merges into remindedFeeds for feedListSubject. Radio groups load into
 * radioStreamGroups, whose station selected flags selectStation rewrites. bindViewEvents installs
 * and returns a fresh compositeDisposable, and every later helper subscription is added to it, so
 * disposing the returned value stops them all.
 */
package my.com.fendavel.radiox.presentation.screens.home

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.TimeUnit
import app.logging.AndroidLogger
import app.logging.LoggerService
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.astrocms.models.Advertisement
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.FeedSocialInteractionModel
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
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
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import my.com.fendavel.radiox.presentation.screens.base.BaseVideoViewModel
import my.com.fendavel.radiox.presentation.screens.home.HomeContract.HomeAction
import my.com.fendavel.radiox.presentation.screens.home.HomeContract.HomeEvents
import schedulers.SchedulerProvider

/**
 * The scheduler provider goes only to BaseVideoViewModel, and every repository call below goes
 * through compose(applySchedulers()) from that base. The class fulfils HomeContract through state,
 * output, events and bindViewEvents.
 */
class DefaultHomeViewModel(
        scheduler: SchedulerProvider,
        private val analyticsService: HomeScreenTracker,
        private val radioRepository: RadioRepository,
        internal val configRepository: ConfigRepository,
        private val notificationRepository: NotificationRepository,
        internal val gamificationRepository: GamificationRepository,
        private val refreshContent: Boolean,
        private val eventRepository: EventRepository,
        private val lifestyleAnalyticService: ScreenTracker,
        private val authRepository: UlmAuthRepository,
        private val loggerService: LoggerService,
        private val luckyDrawRepository: LuckyDrawRepository
) : BaseVideoViewModel(scheduler), HomeContract {

    /**
     * Holds one item of history, so a subscriber that arrives late gets only the most recent
     * HomeAction. For example, if RetryAction and then SearchAction are pushed before the UI
     * subscribes, only SearchAction is replayed. A resubscribe also replays that last action
     * again.
     */
    private val outputSubject = ReplaySubject.create<HomeAction>(1)

    //region Events
    private val actions: HomeEvents = object : HomeEvents {
        // Every property is a getter, so the subject is read when the UI asks for it, after
        // construction. This is why the object can name subjects that are declared further down. A
        // plain initializer would capture them before they exist. startEvents feeds the refresh
        // subscription that clears and re-syncs the feeds.
        override val startEvents: PublishSubject<Unit>
            get() = refreshSubject
        // Merged with pressRadioStationCategory in bindViewEvents, so a group pushed here takes
        // the same category and age-sensitive path as a tap on a category.
        override val radioCategoryEvents: PublishSubject<RadioStreamGroup>
            get() = playerSubject
        // Each push fetches the gamification config and may show the spin contest popup and the
        // lifestyle popup banner.
        override val shareEvents: PublishSubject<Unit>
            get() = previousSubject
        // Each push reloads the radio stations and the notification badge through reloadState.
        override val remindMeEvents: PublishSubject<Unit>
            get() = remindMeSignal
        // Each push rewrites ageSensitiveContentValue on every item of feedList from the current
        // config, and re-emits each item on feedSubject.
        override val toggleEvents: PublishSubject<Boolean>
            get() = ageSensitiveSettingSubject
        override val retryEvents: PublishSubject<Unit>
            get() = tabSubject
        // Merged with pressRadioStation, and each item is cast to RadioStation before the
        // age-sensitive check decides between playing it and asking the UI.
        override val playEvents: PublishSubject<PlayableMedia>
            get() = playMediaSubject
        // Each push fires refreshRequest and then pauseSubject, and the UI sees the latter through
        // onFollowClicked.
        override val stopEvents: PublishSubject<Unit>
            get() = shuffleSubject
        // The same subject that onLoginClicked returns, so a push here reaches those subscribers.
        // It also triggers a new gamification config fetch.
        override val loginEvents: PublishSubject<Unit>
            get() = refreshSignal
        // Only has an effect while onboarding is not yet completed. The first push then marks it
        // done.
        override val resumeEvents: PublishSubject<Unit>
            get() = resumeSignal
        // The same subject that onRefreshClicked exposes. Each push rebuilds the shown list from
        // the feeds already in memory, with no network call.
        override val dismissEvents: PublishSubject<Unit>
            get() = refreshFeedSubject
        // Each push is mapped to HomeAction.PauseAction on the output.
        override val backEvents: PublishSubject<Unit>
            get() = tapSubject
    }
    //endregion

    //region Subjects
    private val refreshSubject = PublishSubject.create<Unit>()
    private val refreshSignal = PublishSubject.create<Unit>()
    private val resumeSubject = PublishSubject.create<Unit>()
    private val playMediaSubject = PublishSubject.create<PlayableMedia>()

    private val playerSubject = PublishSubject.create<RadioStreamGroup>()
    private val indexSubject = PublishSubject.create<Int>()
    /**
     * Starts false, becomes true when getRadioStreamGroups begins, and goes back to false in its
     * doFinally, whether the load succeeds, fails or is filtered out.
     */
    private val loadingSubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * Holds the last published groups for late subscribers. Every emission here also turns
     * isRadioStationsError to false.
     */
    private val streamGroupsSubject = BehaviorSubject.create<List<RadioStreamGroup>>()
    private val adRefreshSubject = PublishSubject.create<Unit>()

    /**
     * Starts at 0 and then carries the duplicate count from the feed impression subscription. It
     * is set to -1 when the screen becomes hidden.
     */
    private val countSubject = BehaviorSubject.createDefault<Int>(0)
    /**
     * Carries the selected station id. An empty string is pushed when media other than a
     * RadioStation starts playing.
     */
    private val selectedStationIdSubject = BehaviorSubject.create<String>()
    private val stationSubject = BehaviorSubject.create<RadioStation>()
    private val urlSubject = PublishSubject.create<String>()

    /**
     * Each emission passes the same remindedFeeds list object. interleaveAdsWithFeeds clears and
     * refills that object in place, so any reference a subscriber keeps reflects later rebuilds.
     */
    internal val feedListSubject = BehaviorSubject.create<List<FeedModel>>()
    /**
     * Carries single feed updates, such as a new reminder flag, a share count or an age-sensitive
     * flag, without republishing the whole list.
     */
    internal val feedSubject = PublishSubject.create<FeedModel>()
    /**
     * Starts false and is set to true by each playAudio view event.
     */
    private val audioPlayingSubject = BehaviorSubject.createDefault<Boolean>(false)
    private val shareSubject = PublishSubject.create<Boolean>()
    /**
     * Fed only from the state getter, which pushes brandedFeedCount each time state is read.
     */
    private val playingIndexSubject = BehaviorSubject.create<Int>()
    /**
     * Holds the last media reported by playMedia. The radio play handler checks hasValue() on it
     * to decide whether to publish station details, and the resume handler reads its value.
     */
    private val playableMediaSubject = BehaviorSubject.create<PlayableMedia>()
    private val videoInfoSubject = PublishSubject.create<VideoInfo>()
    private val feedSelectionSubject = PublishSubject.create<FeedModel>()
    private val loadingSubject2 = PublishSubject.create<Boolean>()

    private val muteSubject = PublishSubject.create<Boolean>()
    private val playbackStateSubject = PublishSubject.create<Boolean>()
    private val popupUrlSubject = PublishSubject.create<String>()
    private val clearVideoSubject = PublishSubject.create<Unit>()

    private val tapSubject = PublishSubject.create<Unit>()
    /**
     * Starts false, so the badge is hidden until hasUnreadNotification answers.
     */
    private val hasNewNotificationSubject = BehaviorSubject.createDefault(false)
    private val refreshFeedSubject = PublishSubject.create<Unit>()

    /**
     * Starts false and only updateBannerVoting ever sets it, always to true.
     */
    private val bannerVotingActive = BehaviorSubject.createDefault<Boolean>(false)
    private val bannerVotingSubject = BehaviorSubject.create<VotingData>()
    private val loadingSubject3 = PublishSubject.create<Boolean>()

    private val alertSubject = PublishSubject.create<AlertDialogModel>()
    /**
     * Carries the zone id shown for the selected station. It is taken from lookupStationName when
     * that lookup finds the id, and from the station otherwise.
     */
    private val obleNoZoneIdSubject = BehaviorSubject.create<String>()
    private val selectedGroupSubject = PublishSubject.create<RadioStreamGroup>()
    /**
     * Each pair is (show, imageUrl) for the floating gamification icon. The hide timer sends false
     * with the same url.
     */
    private val gamificationIconSubject = PublishSubject.create<Pair<Boolean, String>>()

    private val pauseSubject = PublishSubject.create<Unit>()
    private val remindMeSignal = PublishSubject.create<Unit>()
    private val resumeSignal = PublishSubject.create<Unit>()

    private val errorSubject = PublishSubject.create<String>()
    private val previousSubject = PublishSubject.create<Unit>()
    private val shuffleSubject = PublishSubject.create<Unit>()
    private val adSubject = PublishSubject.create<Int>()
    private val viewedSubject = PublishSubject.create<Boolean>()

    /**
     * Pairs (isEnable, imageUrl) from the lifestyle contest top menu option, pushed on each resume
     * when that option is present in the config.
     */
    private val dialogMessageSubject = PublishSubject.create<Pair<Boolean, String>>()
    private val tabSubject = PublishSubject.create<Unit>()
    /**
     * A BehaviorSubject, so the banner tap handler can read value synchronously. That value is
     * null until the first sponsorship arrives.
     */
    private val sponsorshipSubject = BehaviorSubject.create<ClientDominationSponsorship>()
    private val adVisibleSubject = PublishSubject.create<Boolean>()

    private val nextSubject = PublishSubject.create<Unit>()
    private val streamGroupSelectionSubject = PublishSubject.create<RadioStreamGroup>()
    private val tncRequestSubject = BehaviorSubject.create<Boolean>()
    private val loginSuccessSubject = PublishSubject.create<Unit>()
    private val reportSongSubject = PublishSubject.create<Unit>()
    private val songDetailsSaveSubject = PublishSubject.create<Unit>()
    private val songDetailsCloseSubject = PublishSubject.create<Unit>()
    private val loggedInSubject = PublishSubject.create<Boolean>()
    private val bouncerEndedSubject = PublishSubject.create<Unit>()

    private val signalPageChange = PublishSubject.create<Unit>()
    private val signalLoggedIn = BehaviorSubject.create<Boolean>()
    /**
     * Acts as the in-flight flag for getHomeFeeds. It is created with a default, so value is never
     * null for the check there.
     */
    private val playbackSignal = BehaviorSubject.createDefault<Boolean>(false)
    private val mediaSignal = BehaviorSubject.create<PlayableMedia>()
    private val textSubject = BehaviorSubject.create<String>()
    private val pageSignal = PublishSubject.create<Int>()
    private val videoAdSignal = PublishSubject.create<VideoInfo>()
    private val refreshRequest = PublishSubject.create<Unit>()
    private val popUpVotingHiddenSignal = PublishSubject.create<Unit>()
    private val audioPauseSubject = PublishSubject.create<Boolean>()
    private val popupCloseSubject = PublishSubject.create<Unit>()
    private val ageSensitiveSettingSubject = PublishSubject.create<Boolean>()
    //endregion

    //region Local data
    private var radioStreamGroups: List<RadioStreamGroup> = ArrayList()
    /**
     * Home feed items in load order, with any feedId already present skipped. Cleared only by the
     * refresh subscription.
     */
    private var feedList = arrayListOf<MutableFeedModel>()
    /**
     * Branded feed items waiting to be slotted into the shown list. They are deduplicated by
     * feedId the same way as feedList.
     */
    private var pinnedFeeds = arrayListOf<MutableFeedModel>()
    /**
     * The merged list actually shown: feedList with pinned feeds and ad placeholders inserted. It
     * is rebuilt from scratch on every interleave.
     */
    internal var remindedFeeds = arrayListOf<MutableFeedModel>()
    /**
     * Collects age-sensitive items after each successful home feed page. It is never cleared here,
     * so an item present across several loads is appended once per load.
     */
    private var recentFeeds = ArrayList<FeedModel>()
    private var pageIndex = 0
    /**
     * null after the playing video's text feed is selected, and EMPTY_VIDEO_INFO after resume or
     * hide. Otherwise it holds the feed started by startVideoPlayer.
     */
    private var currentVideoInfo: VideoInfo? = null
    private var homeFeature: Feature.Home? = null
    private var currentFeed: FeedModel? = null
    /**
     * Count of home feed pages received. Each request asks for homeFeedPage + 1, so the first call
     * fetches page 1.
     */
    private var homeFeedPage = 0
    /**
     * Count of branded feed pages received. It is used the same way as homeFeedPage and reset with
     * it by a refresh.
     */
    private var brandedFeedPage = 0
    private var isHomeFeedLoading = false
    private var isRefreshing = false
    private var isScreenVisible = false
    private var isFeedLoaded = false
    /**
     * Turned off for good by a 404 from the branded feed API. A refresh does not turn it back on.
     */
    internal var isBrandedFeedEnabled = true
    private var nowPlayingStationId = ""
    /**
     * Pushed into playingIndexSubject on every read of state.
     */
    private var brandedFeedCount = 4
    /**
     * Passed unchanged as the third flag of every PopupStateChanged action.
     */
    internal var isSharing = true
    /**
     * Holds the running floating-icon hide timer, so a new config can dispose it before starting
     * another.
     */
    private var playbackDisposable: Disposable? = null
    /**
     * Last value from playbackPositionChanged. It is narrowed with toInt() for every video
     * analytics call.
     */
    private var playbackPosition = 0L
    /**
     * Set from config.spinContest.gameId on each gamification config, and read when Spin and Win
     * is pressed. It stays empty until a config has arrived.
     */
    internal var gameId = ""
    private var retryCount = 0
    // False once a page comes back empty; a refresh allows loading again.
    private var canLoadMore = true

    // Each flag lets its pop-up voting signal fire at most once per view model instance.
    // A flag is also set when the feature check is off, so the signal is then skipped for good.
    private var hasHandledPopUpVoting = false

    /**
     * Guards the nextSubject emission in updatePopUpVotingState.
     */
    private var hasHandledPopUpVotingClosed = false

    /**
     * Guards the popUpVotingHiddenSignal emission in updatePopUpVotingState.
     */
    private var hasHandledPopUpVotingHidden = false

    /**
     * Read from the config on every access, so a settings change takes effect on the next use
     * without rebinding.
     */
    private val isAgeSensitiveEnabled: Boolean
        get() = configRepository.isAgeSensitiveAllowed()
    //endregion

    // Banner voting is shown only when it is active and enabled for one of the selected languages.
    private fun updateBannerVoting() {
        // Also refreshes homeFeature, which the banner CTA handler reads later.
        homeFeature = configRepository.getFeature().homeFeature
        // Any missing level in the chain counts as inactive.
        val bannerVoting = homeFeature?.voting?.bannerVoting?.isActive ?: false
        val preferredLanguages = configRepository.getLanguagePreference().getSelectedLanguagesList()
        val eventLanguage = homeFeature?.voting?.bannerVoting?.enableLanguage
        // For example, selected languages [en, ms] and enableLanguage [ms] intersect in ms, so
        // voting is shown. When the check fails, nothing is pushed and both subjects keep whatever
        // they held before.
        if (bannerVoting && eventLanguage != null && !preferredLanguages.intersect(eventLanguage).isEmpty()) {
            bannerVotingActive.onNext(bannerVoting)
            // Always non-null here, because isActive was read through this same chain.
            homeFeature?.voting?.bannerVoting?.let {
                bannerVotingSubject.onNext(it)
            }
        }
    }

    /**
     * Every call adds a new one-shot subscription. On error the badge keeps its last value and the
     * error is logged.
     */
    private fun checkForNewNotifications() {
        compositeDisposable.add(notificationRepository.hasUnreadNotification()
                .compose(applySchedulers())
                .subscribe({
                    hasNewNotificationSubject.onNext(it)
                }, {
                    loggerService.logException(it)
                })
        )
    }

    /**
     * Returns null when the id has no entry in the map of channel codes.
     */
    private fun lookupStationName(stationId: String): String? {
        return Constants.channelCodes[stationId]
    }

    /**
     * Each access builds a new object. Its properties hand out the internal subjects typed as
     * plain Observables, so the UI can read but not push. Each read also pushes a value, so
     * reading state twice emits twice on tabIndex.
     */
    override val state: HomeContract.HomeUiState
        get() {
            // Re-emit the stored index each time the UI state is requested
            playingIndexSubject.onNext(brandedFeedCount)
            return object : HomeContract.HomeUiState {
                override val currentStationId: Observable<String>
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
                // Replays the last media reported by playMedia to new subscribers.
                override val playbackMedia: Observable<PlayableMedia>
                    get() = playableMediaSubject
                override val obleNoZoneId: Observable<String>
                    get() = obleNoZoneIdSubject
                override val timeCode: Observable<Int>
                    get() = indexSubject
                // Carries the video url to play, or an empty string for age-sensitive feeds,
                // pushed by the startVideoPlayer handler.
                override val url: Observable<String>
                    get() = popupUrlSubject
                // Emits the cached group matching the selected category's groupId, including
                // category groups that start no playback.
                override val selectedCategory: Observable<RadioStreamGroup>
                    get() = selectedGroupSubject
                override val sponsorship: Observable<ClientDominationSponsorship>
                    get() = sponsorshipSubject
                // Carries the first flag of each stationChanging pair.
                override val isVideoMuted: Observable<Boolean>
                    get() = muteSubject
                override val votingData: Observable<VotingData>
                    get() = bannerVotingSubject
                override val isVotingEnabled: Observable<Boolean>
                    get() = bannerVotingActive
                // Carries a feed whose reminder flag was just toggled.
                override val activeFeed: Observable<FeedModel>
                    get() = feedSelectionSubject
                override val gamificationIcon: Observable<Pair<Boolean, String>>
                    get() = gamificationIconSubject
                override val isLoading2: Observable<Boolean>
                    get() = loadingSubject3
                // Only SHOW_NOTIFICATION_SETTING_DIALOG is pushed here, when a reminder is set
                // while notifications are off.
                override val dialogState: Observable<AlertDialogModel>
                    get() = alertSubject
                override val isPlaying: Observable<Boolean>
                    get() = tncRequestSubject
                override val count: Observable<Int>
                    get() = adSubject
                // Fed with the isAdsEnabled flag read at each resume, next to the sponsorship.
                override val isMuted: Observable<Boolean>
                    get() = adVisibleSubject
                override val popupState: Observable<Pair<Boolean, String>>
                    get() = dialogMessageSubject
                // Fed by two resume subscriptions: one pushes true, the other pushes
                // configRepository.isAdsEnabled().
                override val isVisible: Observable<Boolean>
                    get() = viewedSubject
                // Backed by a BehaviorSubject, so a new subscriber gets the value pushed by the
                // most recent read of state. That value is brandedFeedCount.
                override val tabIndex: Observable<Int>
                    get() = playingIndexSubject
                override val isAudioPlaying: Observable<Boolean>
                    get() = audioPlayingSubject
                // A failed station load shows the error; loaded stations hide it.
                override val isRadioStationsError: Observable<Boolean>
                    get() = Observable.merge(errorSubject.map { true }, streamGroupsSubject.map { false })
                // Returns the repository observable directly, with no scheduler applied here.
                override val isVideoEnabled: Observable<Boolean>
                    get() = configRepository.isVideoEnabled()
                // The mrec item is read when this property is accessed, not when the observable is
                // subscribed. A config change needs a new read of state.
                override val advertisement: Observable<Advertisement.AdvertisementItem>
                    get() = Observable.just(configRepository.getAdvertisement().mrec)
                // Emits the duplicate count of the first viewed feed, or -1 after the screen is
                // hidden.
                override val position: Observable<Int>
                    get() = countSubject
                // Emits whether feedList is empty each time a home feed page comes back empty or
                // fails.
                override val isVotingOpen: Observable<Boolean>
                    get() = shareSubject
                override val isSharing: Observable<Boolean>
                    get() = loadingSubject2
                override val hasNewNotification: Observable<Boolean>
                    get() = hasNewNotificationSubject
                override val index: Observable<Int>
                    get() = pageSignal

                // Emits after each home feed press, each hide of the screen and each loginEvents
                // push.
                override fun onLoginClicked(): Observable<Unit> {
                    return refreshSignal
                }

                // Emits Unit after every text feed selection, whether or not that feed was the one
                // playing.
                override fun onSubscribeClicked(): Observable<Unit> {
                    return clearVideoSubject
                }

                // Emits on stopEvents and on the first resume before onboarding is completed.
                override fun onFollowClicked(): Observable<Unit> {
                    return pauseSubject
                }

                // Emits on dismissEvents and after each floating icon ad tap.
                override fun onRefreshClicked(): Observable<Unit> {
                    return refreshFeedSubject
                }
            }
        }

    /**
     * The same subject as outputSubject, so actions pushed through output and through
     * bindTo(outputSubject) arrive in one ordered stream.
     */
    override val output: ReplaySubject<HomeAction>
        get() = outputSubject

    override val events: HomeEvents
        get() = actions

    /**
     * Builds every subscription for one view binding and returns the container holding them. The
     * caller disposes it to stop all handlers, including helper requests started later.
     */
    override fun bindViewEvents(viewEvent: HomeContract.ViewEvents): Disposable {
        // Installed first, so every helper called from these handlers adds to this container.
        compositeDisposable = CompositeDisposable()
        // Media that is not a RadioStation clears all station flags and publishes an empty id, so
        // no station shows as selected.
        compositeDisposable.add(
            viewEvent.playMedia()
                .filter { it !is RadioStation }
                .subscribe(
                    {
                        clearStationSelections()
                        selectedStationIdSubject.onNext("")
                    },
                    { loggerService.logException(it) }
                )
        )

        // distinctUntilChanged skips the same media reported twice in a row, so a repeat does not
        // re-select or re-store it.
        compositeDisposable.add(
            viewEvent.playMedia()
                .distinctUntilChanged()
                .filter { it is RadioStation }
                .subscribe(
                    { media ->
                        val stations =
                            radioStreamGroups.fold(mutableListOf<RadioStation>()) { acc, group ->
                                acc.apply {
                                    // A group with null stations adds nothing to the flattened
                                    // list.
                                    addAll(group.stations.orEmpty())
                                }
                            }
                        // Matches the cached station by stationCode against the media id. Media
                        // with no match in the cached groups changes nothing here.
                        stations.firstOrNull { station -> station.stationCode == media.mediaId }?.let { selectedStation ->
                            if (!selectedStation.selected) {
                                selectStation(selectedStation)
                            }
                            // Publishes the id, groups and zone only while no media has been
                            // recorded in playableMediaSubject.
                            if (!playableMediaSubject.hasValue()) {
                                selectedStationIdSubject.onNext(selectedStation.mediaId)
                                streamGroupsSubject.onNext(radioStreamGroups)
                                // Falls back to obleNoZoneId when lookupStationName gives null.
                                obleNoZoneIdSubject.onNext(
                                    lookupStationName(selectedStation.mediaId)
                                        ?: selectedStation.obleNoZoneId
                                )
                            }
                        }
                    },
                    { loggerService.logException(it) }
                )
        )

        compositeDisposable.add(
            viewEvent.playMedia()
                .subscribe {
                    // Every playing media is recorded first. The station id is re-emitted only
                    // when it differs from the stored one, or when no id is stored yet.
                    playableMediaSubject.onNext(it)
                    if (selectedStationIdSubject.hasValue()) {
                        if (selectedStationIdSubject.value!! != it.mediaId) {
                            selectedStationIdSubject.onNext(it.mediaId)
                        }
                    } else {
                        selectedStationIdSubject.onNext(it.mediaId)
                    }
                }
        )

        // Every resume tracks the screen, reloads stations and badge, syncs or updates reminders,
        // resets the video and re-checks voting, in that order.
        compositeDisposable.add(
            viewEvent.resume()
                .subscribe(
                    {
                        // The screen name is the fixed string Home.
                        analyticsService.trackScreenView("Home")

                        viewedSubject.onNext(true)

                        // Starts the station load and the unread check; both answer
                        // asynchronously.
                        reloadState()

                        // With no feeds loaded yet, a full sync runs. Otherwise only the reminder
                        // flags are refreshed from the notifications.
                        if (feedList.isEmpty()) {
                            syncFeeds()
                        } else {
                            compositeDisposable.add(
                                configRepository
                                    .getNotifications()
                                    .compose(applySchedulers())
                                    .subscribe(
                                        {
                                            UpdateRemindersFunction(this).invoke(it)
                                        },
                                        {
                                            // Errors here are only printed and never reach
                                            // loggerService.
                                            it.printStackTrace()
                                        }
                                    )
                            )
                        }
                        // Replaces the current video with EMPTY_VIDEO_INFO on every resume, before
                        // the list is rebuilt.
                        updateVideoInfo(VideoInfo.EMPTY_VIDEO_INFO)
                        // Rebuilds and publishes from feeds already in memory straight away.
                        // Results of a sync started above publish again when they arrive.
                        refreshFeeds()
                        // Popup voting is checked before banner voting.
                        updatePopUpVotingState()
                        updateBannerVoting()
                    },
                    {
                        loggerService.logException(it)
                    }
                )
        )

        // Both the view's pull-to-refresh and startEvents pushes reach this handler.
        compositeDisposable.add(
            Observable.merge(
                viewEvent.refresh(),
                refreshSubject
            ).subscribe(
                {
                    // Feeds and paging state are reset before syncFeeds, so the sync starts
                    // from an empty list at page 0 with loading allowed.
                    feedList.clear()
                    pinnedFeeds.clear()
                    homeFeedPage = 0
                    brandedFeedPage = 0
                    canLoadMore = true
                    // Stations and the badge are reloaded along with the feeds.
                    reloadState()
                    syncFeeds()
                },
                {
                    loggerService.logException(it)
                }
            )
        )

        // On resume, re-marks the playing radio station as selected if its flag was lost, for
        // example after a station reload replaced the groups.
        compositeDisposable.add(
            viewEvent.resume()
                .filter {
                    // Only runs when the last recorded media is a RadioStation.
                    playableMediaSubject.hasValue() &&
                        playableMediaSubject.value is RadioStation
                }
                .map { playableMediaSubject.value as RadioStation }
                .subscribe(
                    { station ->
                        radioStreamGroups
                            .fold(mutableListOf<RadioStation>()) { acc, group ->
                                acc.apply {
                                    addAll(group.stations.orEmpty())
                                }
                            }
                            .find { it.stationCode == station.mediaId }
                            ?.let { selectedStation ->
                                if (!selectedStation.selected) {
                                    selectStation(selectedStation)
                                    selectedStationIdSubject.onNext(selectedStation.mediaId)
                                    obleNoZoneIdSubject.onNext(
                                        lookupStationName(selectedStation.mediaId)
                                            ?: selectedStation.obleNoZoneId
                                    )
                                }
                            }
                    },
                    {
                        loggerService.logException(it)
                        // Errors here are both handled by loggerService and logged.
                        AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
                    }
                )
        )

        // Resume and refreshSignal both re-fetch the gamification config. flatMap keeps earlier
        // fetches running alongside new ones.
        compositeDisposable.add(
            Observable.merge(
                viewEvent.resume(),
                refreshSignal
            ).flatMap {
                // A new config request is made for every trigger.
                configRepository.getGamificationConfig()
            }.compose(applySchedulers())
                .subscribe({ config ->
                    val active =
                        config.settings.isEnable && config.settings.floatingIcon.isEnable

                    // Stored even when the icon is inactive, so Spin and Win always uses the
                    // latest game id.
                    gameId = config.spinContest.gameId

                    if (active) {
                        gamificationIconSubject.onNext(
                            Pair(active, config.settings.floatingIcon.imageUrl)
                        )

                        // The duration counts interval ticks of one second. interval emits 0 after
                        // one second, and takeUntil completes after the first tick that reaches
                        // the duration. With a duration of 5 the icon hides about 6 seconds after
                        // showing, and with 0 after about 1 second.
                        val visibilityDuration =
                            config.settings.floatingIcon
                                .visibilityDuration
                                .toLong()

                        // Cancels any earlier hide timer, so a repeat from resume or a login
                        // leaves only the newest timer running.
                        playbackDisposable
                            ?.dispose()
                        // Hides the floating icon again once its visibility duration has passed
                        playbackDisposable =
                            Observable
                                .interval(1L, TimeUnit.SECONDS)
                                .takeUntil {
                                    it >= visibilityDuration
                                }.compose(applySchedulers())
                                .doOnComplete {
                                    gamificationIconSubject.onNext(
                                        Pair(false, config.settings.floatingIcon.imageUrl)
                                    )
                                }.subscribe()

                        // Adding the timer to the container makes disposing the binding cancel a
                        // pending hide.
                        playbackDisposable?.let {
                            compositeDisposable.add(it)
                        }
                    }
                }, {
                    loggerService.logException(it)
                })
        )

        // Only the lifestyle top menu option is read from this config. A missing option pushes
        // nothing.
        compositeDisposable.add(
            viewEvent.resume()
                .flatMap {
                    configRepository.getGamificationConfig()
                }.compose(applySchedulers())
                .subscribe({ config ->
                    config.lifeStyleContest?.settings?.topMenuOption?.let { topMenuOption ->
                        dialogMessageSubject.onNext(
                            Pair(
                                topMenuOption.isEnable,
                                topMenuOption.imageUrl
                            )
                        )
                    }
                }, {
                    it.printStackTrace()
                })
        )

        // A tap on the station error reloads stations and the badge, and a successful load clears
        // the error through streamGroupsSubject.
        compositeDisposable.add(
            viewEvent.pressRadioStationsError()
                .subscribe(
                    {
                        reloadState()
                    },
                    {
                        loggerService.logException(it)
                    }
                )
        )

        // Each notifications tap becomes HomeAction.RetryAction.
        compositeDisposable.add(
            viewEvent.pressNotifications()
                .map {
                    HomeAction.RetryAction
                }
                .bindTo(outputSubject)
        )

        // Each tap refreshes the profile before deciding which popup state to send.
        compositeDisposable.add(
            viewEvent.pressSpinAndWin()
                .flatMap {
                    authRepository.refreshUlmProfile()
                }
                .subscribe(
                    { profile ->
                        analyticsService.trackGameEntry(gameId)

                        // The first popup flag says whether this game has been played.
                        val isLoggedIn =
                            gamificationRepository
                                .isGameCompleted(gameId)
                        // An empty profile skips the user lookup and sends false as the second
                        // flag.
                        if (profile == UlmProfile.EMPTY_OBJECT) {
                            output.onNext(HomeAction.PopupStateChanged(isLoggedIn, false, isSharing))
                        } else {
                            // epuId is preferred, then puId. When both are null or empty, the
                            // lookup is made with an empty string.
                            val epuPuId = when {
                                !profile.epuId
                                    .isNullOrEmpty() -> profile.epuId
                                !profile.puId
                                    .isNullOrEmpty() -> profile.puId
                                else -> ""
                            }

                            compositeDisposable.add(
                                gamificationRepository
                                    .getUserDetail(epuPuId)
                                    .compose(applySchedulers())
                                    .subscribe(
                                        {
                                            // The second flag is true only when getUserDetail
                                            // succeeds. Any error sends false and is not
                                            // forwarded.
                                            output.onNext(
                                                HomeAction.PopupStateChanged(isLoggedIn, true, isSharing)
                                            )
                                        },
                                        {
                                            output.onNext(
                                                HomeAction.PopupStateChanged(isLoggedIn, false, isSharing)
                                            )
                                        }
                                    )
                            )
                        }
                    },
                    {
                        loggerService.logException(it)
                    }
                )
        )

        // Each search tap becomes HomeAction.SearchAction.
        compositeDisposable.add(
            viewEvent.pressSearch()
                .map {
                    HomeAction.SearchAction
                }.bindTo(outputSubject)
        )

        // Plays the station straight away unless it is age-sensitive and the config disallows
        // that. In that case PlayMedia goes to the UI instead. For example, an age-sensitive
        // station with the setting off yields PlayMedia.
        compositeDisposable.add(
            Observable.merge(
                playMediaSubject,
                viewEvent.pressRadioStation()
            )
                .subscribe({
                    (it as RadioStation)
                        .let { station ->
                            when {
                                station.ageSensitiveContent ->
                                    if (configRepository.isAgeSensitiveAllowed()) {
                                        playRadioStationItem(it)
                                    } else {
                                        output.onNext(HomeAction.PlayMedia(it))
                                    }
                                else -> playRadioStationItem(it)
                            }
                        }
                }, {
                    loggerService.logException(it)
                })
        )

        // Groups of type category only select the group. Other groups go through the age-sensitive
        // check on their first station.
        compositeDisposable.add(
            Observable.merge(
                playerSubject,
                viewEvent.pressRadioStationCategory()
            ).compose(applySchedulers())
                .subscribe({
                    when {
                        it.type == "category" -> {
                            playRadioStation(it)
                        }

                        // Only the first station decides. A group whose first station is not
                        // age-sensitive plays even if later ones are.
                        it.stations?.firstOrNull()?.ageSensitiveContent == true -> {
                            if (configRepository.isAgeSensitiveAllowed()) {
                                playRadioStation(it)
                            } else {
                                output.onNext(HomeAction.RadioCategorySelected(it))
                            }
                        }
                        else -> playRadioStation(it)
                    }
                }, {
                    loggerService.logException(it)
                })
        )

        // Rebuilds and republishes the list from memory, with no network request.
        compositeDisposable.add(
            refreshFeedSubject
                .subscribe({
                    refreshFeeds()
                }, {
                    loggerService.logException(it)
                })
        )

        // Each stopEvents push sends refreshRequest and then pauseSubject.
        compositeDisposable.add(
            shuffleSubject
                .subscribe({
                    refreshRequest.onNext(Unit)
                    pauseSubject.onNext(Unit)
                }, {
                    loggerService.logException(it)
                })
        )

        // Sends the groups cached at tap time, which is an empty list before the first successful
        // station load.
        compositeDisposable.add(
            viewEvent.pressSeeAllRadioStations()
                .map {
                    HomeAction.RadioCategoriesLoaded(radioStreamGroups)
                }.bindTo(outputSubject)
        )

        // Each tap fetches the game id, tracks the tap with it, and then rebuilds the feed list
        // through refreshFeedSubject.
        compositeDisposable.add(
            viewEvent.pressFloatingIconAds()
                .flatMap {
                    configRepository.getGameId()
                }.subscribe(
                    {
                        analyticsService.trackContentTap(it)
                        refreshFeedSubject.onNext(Unit)
                    },
                    {
                        loggerService.logException(it)
                    }
                )
        )

        // Maps each tapped feed to one action. A video feed opens the player unless it is
        // age-sensitive while that is disallowed, which gives VideoPlaylistSelected. A non-video
        // feed gives FeedSelected, or ArticleSelected in the same disallowed case.
        compositeDisposable.add(
            viewEvent.pressHomeFeed()
                .map {
                    analyticsService.pressHomeFeedsItem(it)
                    when {
                        it.hasVideo() -> {
                            // Reports the end of the current video with its last position before
                            // another video feed opens.
                            analyticsService.stopVideo(
                                currentVideoInfo?.feedModel,
                                playbackPosition.toInt(),
                                homeFeedPage
                            )
                            when {
                                it.ageSensitiveContentValue ->
                                    if (configRepository.isAgeSensitiveAllowed()) {
                                        // Both video actions carry only the video items of
                                        // feedList; pinned feeds and ads are not included.
                                        HomeAction.VideoFeedOpened(
                                            it as MutableFeedModel,
                                            feedList.filter { feed -> feed.hasVideo() }
                                        )
                                    } else {
                                        HomeAction.VideoPlaylistSelected(
                                            it as MutableFeedModel,
                                            feedList.filter { feed ->
                                                feed.hasVideo()
                                            }
                                        )
                                    }
                                else ->
                                    HomeAction.VideoFeedOpened(
                                        it as MutableFeedModel,
                                        feedList.filter { feed -> feed.hasVideo() }
                                    )
                            }
                        }

                        it.ageSensitiveContentValue ->
                            if (configRepository.isAgeSensitiveAllowed()) {
                                HomeAction.FeedSelected(it)
                            } else {
                                HomeAction.ArticleSelected(it)
                            }

                        else -> HomeAction.FeedSelected(it)
                    }
                }
                .doOnNext {
                    // Fires after the action is mapped and before it reaches the output, so
                    // gamification is re-checked on every feed press.
                    refreshSignal.onNext(Unit)
                }
                .bindTo(outputSubject)
        )

        // Only the last visible list in a burst is counted. For example, lists reported at 0, 400
        // and 900 ms are handled once, with the 900 ms list, at about 1900 ms.
        compositeDisposable.add(
            viewEvent.feedViewed()
                .debounce(FEED_VIEW_DELAY_MS, TimeUnit.MILLISECONDS)
                .filter { feeds ->
                    feeds.isNotEmpty()
                }
                .subscribe(
                    {
                        // Only the first item is counted: its count is how many items in the list
                        // share its feedId. For example, feedIds [A, B, A] give a count of 2 for
                        // the first A.
                        it
                            .first()
                            .let { item ->
                                countSubject.onNext(
                                    it.fold(0) { acc, feed ->
                                        if (feed.feedId == item.feedId) {
                                            acc + 1
                                        } else {
                                            acc
                                        }
                                    }
                                )

                                // Only the first visible item is tracked as an impression.
                                analyticsService.trackFeedImpression(item)
                            }
                    },
                    {
                        loggerService.logException(it)
                    }
                )
        )

        // Video feeds are tracked as a tap before the link opens; other feeds open without
        // tracking.
        compositeDisposable.add(
            viewEvent.clickFeedLink()
                .map {
                    if (it.hasVideo()) {
                        analyticsService.trackFeedTap(it)
                    }
                    HomeAction.OpenLink(it.linkUrl)
                }.bindTo(outputSubject)
        )

        // The feed is remembered so shareCompleted can count and track the share once it finishes.
        compositeDisposable.add(
            viewEvent.pressShareButton()
                .subscribe({
                    currentFeed = it
                    output.onNext(
                        HomeAction.ShowMessageWithUrl(
                            it.shareMessage,
                            it.shareLinkUrl
                        )
                    )
                }, {
                    loggerService.logException(it)
                })
        )

        // Already-liked feeds are dropped, so a like is sent at most once per liked state.
        compositeDisposable.add(
            viewEvent.pressLikeButton()
                .filter { !it.hasBeenLiked() }
                .subscribe({ updateLike(it, 1) }, { loggerService.logException(it) })
        )

        // Comments open the feed's linkUrl, the same url as clickFeedLink.
        compositeDisposable.add(
            viewEvent.pressCommentButton()
                .map { HomeAction.OpenUrl(it.linkUrl) }
                .bindTo(outputSubject)
        )

        // Each item pairs the feed with whether notifications are enabled. Turning a reminder off
        // needs no permission, so the check applies only when setting one.
        compositeDisposable.add(
            viewEvent.pressRemindMeButton()
                .subscribe(
                    {
                        val feed = it.first as MutableFeedModel
                        val isNotificationEnabled = it.second
                        val isToSet =
                            !feed.isReminded
                        if (isToSet) {
                            if (!isNotificationEnabled) {
                                alertSubject.onNext(
                                    AlertDialogModel.SHOW_NOTIFICATION_SETTING_DIALOG
                                )
                                // Returns before any state change, so the feed, storage and list
                                // stay as they were while the dialog is shown.
                                return@subscribe
                            }
                            output.onNext(
                                HomeAction.ShowMessage(
                                    "You will receive a reminder notification 10 mins before the event start"
                                )
                            )
                        }

                        // Storage is updated first. The in-memory flag and the emissions that
                        // follow do not wait for it to finish.
                        updateReminder(
                            feed,
                            isToSet
                        )

                        feed.setReminded(isToSet)
                        feedSelectionSubject.onNext(feed)
                        feedSubject.onNext(feed)
                        // The rebuilt list is republished so the toggled reminder shows in place.
                        refreshFeeds()
                    },
                    {
                        AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
                    }
                )
        )

        compositeDisposable.add(
            Observable.merge(
                viewEvent.loadMore()
                    // A request inside the window goes at its end instead of being dropped: the scroll
                    // listener waits for the list to grow and does not ask again.
                    .throttleLatest(LOAD_MORE_DELAY_MS, TimeUnit.MILLISECONDS)
                    .compose(applySchedulers()),
                viewEvent.retryLoadFeeds()
            ).subscribe({
                // Branded and home pages load together. getHomeFeeds returns at once while a page
                // is still loading or after an empty page.
                syncFeeds()
            }, {
                loggerService.logException(it)
            })
        )

        compositeDisposable.add(
            viewEvent.playbackPositionChanged()
                .subscribe {
                    playbackPosition = it
                }
        )

        // Only the fact that audio started is kept; the payload is discarded.
        compositeDisposable.add(
            viewEvent.playAudio()
                .map {
                    true
                }.bindTo(audioPlayingSubject)
        )

        compositeDisposable.add(
            viewEvent.stationChanging()
                .subscribe({
                    // The first flag is stored in the config and also drives the mute state with
                    // the second flag.
                    configRepository.setStationChanging(it.first)
                    updateMuteState(it.first, it.second)
                }, {
                    loggerService.logException(it)
                })
        )

        // A repeat start for the feed already playing is dropped, so analytics and the url are
        // sent once per new feed.
        compositeDisposable.add(
            viewEvent.startVideoPlayer()
                .filter { currentVideoInfo?.feedModel != it }
                .map {
                    // The outgoing video, if it is one, is reported as stopped before the new one
                    // starts.
                    if (currentVideoInfo?.feedModel?.hasVideo() == true) {
                        analyticsService.stopVideo(
                            currentVideoInfo?.feedModel,
                            playbackPosition.toInt(),
                            homeFeedPage
                        )
                    }
                    analyticsService.playVideo(it)
                    // The new video starts at position 0.
                    updateVideoInfo(VideoInfo(it, 0L))
                    // Age-sensitive feeds get an empty url, so no video url is handed to the
                    // player for them.
                    if (it.ageSensitiveContentValue) {
                        ""
                    } else {
                        it.videoUrl
                    }
                }.bindTo(popupUrlSubject)
        )

        // hide video when selecting on text feed
        compositeDisposable.add(
            viewEvent.selectTextFeed()
                .map {
                    // Analytics stop only when the selected text feed is the one whose video is
                    // playing.
                    if ((currentVideoInfo?.feedModel?.hasVideo() == true) &&
                        currentVideoInfo?.feedModel == it
                    ) {
                        analyticsService.stopVideo(
                            currentVideoInfo?.feedModel,
                            playbackPosition.toInt(),
                            homeFeedPage
                        )
                    }

                    // Both branches produce Unit, so clearVideoSubject emits for every text feed
                    // selection. Only a match with the current video also clears currentVideoInfo
                    // to null.
                    when (currentVideoInfo?.feedModel == it) {
                        true -> updateVideoInfo(null)
                        else -> Unit
                    }
                }.bindTo(clearVideoSubject)
        )

        compositeDisposable.add(
            viewEvent.videoProgress()
                .compose(allQuartersPercentage())
                .filter {
                    // A null video info also passes this check, because null differs from
                    // EMPTY_MODEL.
                    currentVideoInfo
                        ?.feedModel != FeedModel.EMPTY_MODEL
                }
                .subscribe({
                    // Reports the current video, its last position and the loaded home page count.
                    analyticsService.updateProgressVideo(
                        currentVideoInfo?.feedModel,
                        playbackPosition.toInt(),
                        homeFeedPage
                    )
                }, {
                    loggerService.logException(it)
                })
        )

        // Each feed reaching the three-second mark is reported once. distinctUntilChanged drops
        // repeats for the same feed in a row, so marks for A, A and B give A then B.
        compositeDisposable.add(
            viewEvent.videoProgress()
                .compose(playbackMark(3))
                .map {
                    currentVideoInfo?.feedModel ?: FeedModel.EMPTY_MODEL
                }
                .distinctUntilChanged { stationData, previous ->
                    stationData == previous
                }
                .subscribe(SetUpdateProgressFunction(analyticsService), {
                    AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
                })
        )

        // Same pattern at the sixty-second mark, with a separate handler.
        compositeDisposable.add(
            viewEvent.videoProgress()
                .compose(playbackMark(60))
                .map {
                    currentVideoInfo?.feedModel ?: FeedModel.EMPTY_MODEL
                }
                .distinctUntilChanged { stationData, previous ->
                    stationData == previous
                }
                .subscribe(ProgressVideoAfter60SecondsRef(analyticsService), {
                    AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
                })
        )

        // Both branches read homeFeature.voting.bannerVoting, which updateBannerVoting and
        // updatePopUpVotingState load on resume. openChrome true gives VotingSubmitted, and
        // anything else gives VotingOpened.
        compositeDisposable.add(
            viewEvent.pressBannerCta()
                .subscribe({
                    // Tracking needs homeFeature; if it has not been loaded yet, the tap is not
                    // tracked.
                    homeFeature?.let { analyticsService.trackHomeFeature(it) }
                    if (homeFeature
                            ?.voting
                            ?.bannerVoting
                            ?.openChrome == true
                    ) {
                        output.onNext(
                            HomeAction.VotingSubmitted(
                                homeFeature
                                    ?.voting
                                    ?.bannerVoting!!
                            )
                        )
                    } else {
                        output.onNext(
                            HomeAction.VotingOpened(
                                homeFeature
                                    ?.voting
                                    ?.bannerVoting!!
                            )
                        )
                    }
                }, {
                    loggerService.logException(it)
                })
        )

        // Each prayer times tap is tracked under a fixed label and becomes HomeAction.CloseAction.
        compositeDisposable.add(
            viewEvent.pressPrayerTimes()
                .map {
                    analyticsService.trackIconChange("Info Solat Icon")
                    HomeAction.CloseAction
                }.bindTo(outputSubject)
        )

        // The ads flag is read at each resume and pushed into viewedSubject after the other resume
        // handler's true.
        compositeDisposable.add(
            viewEvent.resume()
                .map {
                    configRepository.isAdsEnabled()
                }.subscribe(
                    {
                        viewedSubject.onNext(it)
                    },
                    {
                        loggerService.logException(it)
                    }
                )
        )

        compositeDisposable.add(
            viewEvent.popupClosed()
                .subscribe {
                    popupCloseSubject.onNext(it)
                }
        )

        compositeDisposable.add(
            viewEvent.alertDialogAction()
                .filter {
                    // Compared by identity, so only that exact dialog model triggers PauseAction.
                    it === AlertDialogModel.SHOW_NOTIFICATION_SETTING_DIALOG
                }.subscribe({
                    output.onNext(HomeAction.PauseAction)
                }, {
                    loggerService.logException(it)
                })
        )

        // Only hiding has an effect: it refreshes gamification, resets the video and marks the
        // impression count as -1. Becoming visible does nothing here.
        compositeDisposable.add(
            viewEvent.visibilityChanged()
                .subscribe({
                    if (!it) {
                        refreshSignal.onNext(Unit)
                        updateVideoInfo(VideoInfo.EMPTY_VIDEO_INFO)
                        countSubject.onNext(-1)
                    }
                }, {
                    loggerService.logException(it)
                })
        )

        compositeDisposable.add(
            tapSubject
                .map {
                    HomeAction.PauseAction
                }.bindTo(outputSubject)
        )

        // Each shareEvents push fetches the config, then handles the spin contest popup and the
        // lifestyle popup banner independently. Both, one or neither may show.
        compositeDisposable.add(
            previousSubject
                .flatMap {
                    configRepository.getGamificationConfig()
                }.compose(applySchedulers())
                .subscribe({ config ->

                    if (config.settings.popupBanner.isEnable &&
                        config.settings.isEnable
                    ) {
                        config.settings.popupBanner
                            .imageUrl
                            .let { imageUrl ->
                                val isGamePlayed =
                                    gamificationRepository
                                        .isGameCompleted(config.spinContest.gameId)

                                analyticsService.trackGameBanner(config.spinContest.gameId)

                                checkIsLoginAndShouldAskUserInfoInGamePopup(imageUrl, isGamePlayed)
                            }
                    }

                    // This local gameId shadows the field and leaves the stored spin contest id
                    // unchanged.
                    val gameId = config.lifeStyleContest?.gameId
                    val popupBanner = config.lifeStyleContest
                        ?.settings
                        ?.popupBanner

                    // The lifestyle banner is emitted only after the participant lookup succeeds,
                    // and its errors are only printed.
                    if (popupBanner != null && popupBanner.isEnable) {
                        if (gameId == null) {
                            return@subscribe
                        }
                        compositeDisposable.add(
                            luckyDrawRepository
                                .getLuckyDrawParticipant(gameId)
                                .compose(applySchedulers())
                                .subscribe(
                                    {
                                        output.onNext(
                                            HomeAction.PopupImageShown(popupBanner.imageUrl)
                                        )
                                    },
                                    {
                                        it.printStackTrace()
                                    }
                                )
                        )
                    }
                }, {
                    loggerService.logException(it)
                })
        )

        // Each home logo tap becomes HomeAction.BackAction.
        compositeDisposable.add(
            viewEvent.pressHomeLogo()
                .map {
                    HomeAction.BackAction
                }.bindTo(outputSubject)
        )

        compositeDisposable.add(
            resumeSignal
                .filter {
                    // Runs only while onboarding is not yet marked done.
                    configRepository
                        .isOnboardingCompleted()
                        .not()
                }.subscribe {
                    // Marked done first, so later resumes skip this.
                    configRepository
                        .setOnboardingCompleted(true)
                    refreshRequest.onNext(Unit)
                    pauseSubject.onNext(Unit)
                }
        )
        // Each remindMeEvents push reloads stations and the notification badge.
        compositeDisposable.add(
            remindMeSignal
                .compose(applySchedulers())
                .subscribe({
                    reloadState()
                }, {
                    loggerService.logException(it)
                })
        )

        compositeDisposable.add(
            viewEvent.retryCountChanged()
                .subscribe {
                    // Stored only; no handler here reads it.
                    retryCount = it
                }
        )

        compositeDisposable.add(
            ageSensitiveSettingSubject
                .subscribe {
                    // When age-sensitive content is allowed, every feed gets
                    // ageSensitiveContentValue false, and true otherwise. Only feedList is
                    // updated; pinned feeds keep their flags.
                    val isContentShown =
                        configRepository
                            .isAgeSensitiveAllowed()

                    feedList
                        .forEach { feed ->
                            feed.ageSensitiveContentValue = !isContentShown
                            feedSubject.onNext(feed)
                        }
                }
        )

        compositeDisposable.add(
            viewEvent.pressBack()
                .map {
                    // Logged through the screen tracker rather than analyticsService.
                    lifestyleAnalyticService.trackScreen("Home")
                    // Each back press becomes HomeAction.HideAction.
                    HomeAction.HideAction
                }.bindTo(outputSubject)
        )

        compositeDisposable.add(
            viewEvent.shareCompleted()
                .subscribe(
                    {
                        // Does nothing if no share was started. Clearing currentFeed afterwards
                        // means one share press counts at most once.
                        currentFeed
                            ?.apply {
                                updateShare(this)
                                analyticsService.trackFeedShare(this)

                                currentFeed = null
                            }
                    },
                    {
                        loggerService.logException(it)
                    }
                )
        )

        // Closing the tooltip records that the first-launch hint has been shown.
        compositeDisposable.add(
            viewEvent.closeTooltip()
                .subscribe {
                    configRepository.setFirstLaunchShown(true)
                }
        )

        compositeDisposable.add(
            Observable.merge(
                viewEvent.pressAppBarBanner(),
                viewEvent.pressMastheadBanner()
            )
                .subscribe {
                    // An empty link is sent when no sponsorship has arrived yet.
                    output.onNext(HomeAction.OpenUrl(sponsorshipSubject.value?.link ?: ""))
                }
        )

        // Each resume starts another combined stream. It pairs every sponsorship emission with the
        // ads flag read at that resume.
        compositeDisposable.add(
            viewEvent.resume()
                .flatMap {
                    Observables.combineLatest(
                        configRepository.getClientDominationSponsorship(),
                        Observable.just(configRepository.isAdsEnabled())
                    )
                }.subscribe { (sponsorship, isSponsored) ->
                    sponsorshipSubject.onNext(sponsorship)
                    adVisibleSubject.onNext(isSponsored)
                }
        )

        return compositeDisposable
    }

    // Reloads the radio stations and the notification badge.
    private fun reloadState() {
        // The badge check is started before the station load; both run asynchronously.
        checkForNewNotifications()
        getRadioStreamGroups()
    }

    // Loads the next page of the home feed and of the branded feed.
    private fun syncFeeds() {
        // The branded request is started first, but either page may finish first. Each publishes
        // the merged list on its own.
        getBrandedFeeds()
        getHomeFeeds()
    }

    // Rebuilds the shown list from the loaded and pinned feeds and publishes it.
    private fun refreshFeeds() {
        // Publishes even when nothing changed, so subscribers get a fresh emission of the same
        // list object.
        interleaveAdsWithFeeds()
        feedListSubject.onNext(remindedFeeds)
    }

    /**
     * Passing null clears the current video without emitting on videoInfoSubject.
     */
    private fun updateVideoInfo(videoInfo: VideoInfo?) {
        currentVideoInfo = videoInfo
        videoInfo?.let { videoInfoSubject.onNext(it) }
    }

    /**
     * Each of the three signals fires at most once per instance. When autoplay is off, all three
     * flags are set and none of them can fire afterwards. For example, autoplay on, popup voting
     * active and age-sensitive off gives one VotingClosed on the first resume.
     */
    private fun updatePopUpVotingState() {
        val isVideoTypeAutoPlay = configRepository.isAutoPlayEnabled()
        homeFeature = configRepository.getFeature().homeFeature
        val isPopUpActive = homeFeature?.voting?.popUpVoting?.isActive ?: false

        // Handling rules for VotingClosed
        if (isVideoTypeAutoPlay && isPopUpActive && !hasHandledPopUpVoting && !isAgeSensitiveEnabled) {
            // homeFeature was just reloaded above, so the action carries the current popUpVoting.
            homeFeature?.voting?.popUpVoting?.let {
                output.onNext(HomeAction.VotingClosed(it))
            }
            hasHandledPopUpVoting = true
        } else if (!isVideoTypeAutoPlay) {
            hasHandledPopUpVoting = true
        }

        // Handling rules for popUpVotingHidden
        if (isVideoTypeAutoPlay && !isPopUpActive && !hasHandledPopUpVotingHidden && !isAgeSensitiveEnabled) {
            // This and the nextSubject emission below share the same condition, popup voting
            // inactive, so on a first call they fire together.
            popUpVotingHiddenSignal.onNext(Unit)
            hasHandledPopUpVotingHidden = true
        } else if (!isVideoTypeAutoPlay) {
            hasHandledPopUpVotingHidden = true
        }

        // Handling rules for next
        if (isVideoTypeAutoPlay && !isPopUpActive && !hasHandledPopUpVotingClosed && !isAgeSensitiveEnabled) {
            nextSubject.onNext(Unit)
            hasHandledPopUpVotingClosed = true
        } else if (!isVideoTypeAutoPlay) {
            hasHandledPopUpVotingClosed = true
        }
    }

    /**
     * Shows the game popup for a signed-out user directly. For a signed-in user it first looks up
     * stored user details.
     */
    private fun checkIsLoginAndShouldAskUserInfoInGamePopup(
        imageUrl: String,
        isTncAccepted: Boolean
    ) {
        // Every emission of the profile runs this again. Each signed-in profile adds another
        // user lookup and another PopupShown.
        compositeDisposable.add(authRepository.getUlmProfile().subscribe {
            // An empty profile counts as signed out.
            val isEmpty = (it == UlmProfile.EMPTY_OBJECT)

            if (isEmpty) {
                output.onNext(HomeAction.PopupShown(imageUrl, isTncAccepted, false, true))
            } else {
                // epuId is preferred, then puId. An empty string is used when both are null or
                // empty.
                val userId: String = when {
                    !it.epuId.isNullOrEmpty() -> {
                        it.epuId
                    }
                    !it.puId.isNullOrEmpty() -> {
                        it.puId
                    }
                    else -> {
                        ""
                    }
                }

                // The user is asked for details when any of them is missing; a failed lookup
                // still shows the popup and asks.
                compositeDisposable.add(
                    gamificationRepository.getUserDetail(userId)
                        .compose(applySchedulers())
                        .subscribe(CheckIsLoginUserInfoCheck(this, imageUrl, isTncAccepted),
                            CheckIsLoginUserInfoError(this, imageUrl, isTncAccepted))
                )
            }
        })
    }

    /**
     * Fetches the next branded page when branded feeds are enabled and appends new items to
     * pinnedFeeds.
     */
    private fun getBrandedFeeds() {
        if (!isBrandedFeedEnabled)
            return

        // The region, like the language, is read at call time.
        val regionId = configRepository.getRegionId()

        // Requests brandedFeedPage + 1, so with no pages loaded yet page 1 is fetched.
        compositeDisposable.add(
            radioRepository.getNewsFeeds(
                configRepository.getLanguagePreference().selectedIsoLanguageCodeString,
                brandedFeedPage + 1, regionId
            )
                .flatMapIterable { feeds -> feeds }
                // Skip feeds that are already in the list
                .filter { feed -> pinnedFeeds.firstOrNull { it.feedId == feed.feedId } == null }
                .toList()
                .toObservable()
                .compose(applySchedulers())
                .subscribe({
                    // The page counter moves on even when every item was a duplicate, so the next
                    // call asks for the following page.
                    brandedFeedPage++
                    pinnedFeeds.addAll(it)
                    interleaveAdsWithFeeds()
                    // When age-sensitive content is allowed, the flag is cleared on every shown
                    // item, pinned feeds and ads included.
                    if (isAgeSensitiveEnabled) {
                        remindedFeeds.forEach { model -> model.ageSensitiveContentValue = false }
                    }
                    feedListSubject.onNext(remindedFeeds)
                }, {
                    if (it is RetrofitException.ApiException) {
                        // A 404 turns the branded feed off and is not logged as an exception;
                        // other API and non-API errors are.
                        if (it.responseCode == 404) {
                            isBrandedFeedEnabled = false
                        } else {
                            loggerService.logException(it)
                        }
                    } else {
                        loggerService.logException(it)
                    }
                })
        )
    }

    /**
     * Loads the next home page unless one is already loading or an empty page has ended paging.
     */
    private fun getHomeFeeds() {
        if (playbackSignal.value!! || !canLoadMore)
            return

        // Set before the request starts and reset in doFinally, so a second call during the load
        // returns at once.
        playbackSignal.onNext(true)

        compositeDisposable.add(
            radioRepository.getReminderFeeds(
                configRepository.getLanguagePreference().selectedIsoLanguageCodeString,
                homeFeedPage + 1,
                configRepository.getRegionId(),
                configRepository.isFirstRun()
            )
                .flatMapIterable {
                    // An empty page stops further loads until the refresh handler sets canLoadMore
                    // back to true.
                    if (it.isEmpty()) {
                        canLoadMore = false
                    }

                    return@flatMapIterable it
                }
                // Skip feeds that are already in the list
                .filter { feed -> feedList.firstOrNull { it.feedId == feed.feedId } == null }
                .toList()
                .toObservable()
                .flatMap { list ->
                    return@flatMap configRepository.getNotifications()
                        .map { notifications -> Pair(list, notifications) }
                        .compose(applySchedulers())
                }
                .map { pair -> pair.first }
                .flatMap { stationList -> injectLikesToFeeds(stationList, configRepository).compose(applySchedulers()) }
                .compose(applySchedulers())
                .doFinally { playbackSignal.onNext(false) }
                .subscribe({
                    // The counter advances on every success, including an empty page.
                    homeFeedPage ++
                    if (it.isEmpty()){
                        // With no items, only the empty-list signal is sent, and it is true only
                        // if nothing has ever loaded.
                        shareSubject.onNext(feedList.isEmpty())
                    } else {
                        feedList.addAll(it as List<MutableFeedModel>)
                        // Every loaded item, old and new, is marked with Home as its source.
                        feedList.forEach { feed -> feed.setArticleSource("Home") }
                        interleaveAdsWithFeeds()
                        remindedFeeds.forEach { feedModel ->
                            if (feedModel.ageSensitiveContentValue) {
                                recentFeeds.add(feedModel)
                            }
                        }
                        // Age-sensitive items are recorded in recentFeeds before this clears their
                        // flags.
                        if (isAgeSensitiveEnabled) {
                            remindedFeeds.forEach { model -> model.ageSensitiveContentValue = false }
                        }
                        feedListSubject.onNext(remindedFeeds)
                    }
                }, {
                    // Errors log and send the empty-list signal, and doFinally still releases the
                    // loading flag.
                    loggerService.logException(it)
                    shareSubject.onNext(feedList.isEmpty())
                })
        )
    }

    private fun getRadioStreamGroups() {
        // The loading indicator turns on before the request and off in doFinally after any
        // outcome.
        loadingSubject.onNext(true)
        compositeDisposable.add(radioRepository.getRadioStreams()
            .compose(applySchedulers())
            .filter { it.isNotEmpty() }
            .doFinally {
                loadingSubject.onNext(false)
            }
            .subscribe({
                radioStreamGroups = it
                // When the config allows it, no station is treated as age-sensitive
                if (configRepository.isAgeSensitiveAllowed()) {
                    radioStreamGroups.forEach { stream ->
                        stream.stations?.forEach { station ->
                            station.ageSensitiveContent = false
                        }
                    }
                }
                streamGroupsSubject.onNext(radioStreamGroups)
                // Re-sends the current station id after the new groups, so the list can mark the
                // selection again.
                emitSelectedStationId()
            },
                {
                    loggerService.logException(it)
                    // Errors turn on the station error state; a missing message is sent as an
                    // empty string.
                    errorSubject.onNext(it.message ?: "")
                }))
    }

    /**
     * Stores the station as the last selected one. Success and failure are both ignored.
     */
    private fun storeLastPlayedStation(stationId: String) {
        compositeDisposable.add(configRepository
            .updateSelectedStation(stationId, true)
            .compose(applySchedulers())
            .subscribe({

            }, {

            }))
    }

    /**
     * Completes a fetched Station with details from the cached RadioStation that has the same
     * mediaId, selects that station and sends StationSelected.
     */
    private fun handleStationSelected(newStation: Station) {
        // Groups with null stations add nothing.
        val newList = radioStreamGroups.flatMap { group -> group.stations ?: emptyList() }

        var station = newList.find { it.mediaId == newStation.mediaId }
        // Called even when there is no match. selectStation then only clears all selections.
        selectStation(station)
        station?.let {
            // Display fields are copied from the cached station onto the fetched one; without a
            // match the fetched values stay.
            newStation.name = it.name
            newStation.description = it.description
            newStation.backgroundImages = it.backgroundImages
            newStation.logoSourceUrl = it.imageURL
            // The looked-up value is used, and the station's own obleNoZoneId only when the
            // lookup returns null.
            obleNoZoneIdSubject.onNext(lookupStationName(it.mediaId) ?: it.obleNoZoneId)
            newStation.enableProfile = it.isEnableProfile
            newStation.enableHighlight = it.isEnableHighLight
            newStation.enablePlaylist = it.isEnablePlayList
            newStation.ageSensitiveContent = it.ageSensitiveContent
        }

        // The fetched station's own id is published as the selection.
        selectedStationIdSubject.onNext(newStation.id)
        output.onNext(HomeAction.StationSelected(newStation))
    }

    /**
     * Selects the cached group with the same groupId and plays its first station, unless it is a
     * category group.
     */
    private fun playRadioStation(radioStreamGroup: RadioStreamGroup) {
        // A group not in the cache does nothing at all: no selection and no playback.
        val group = radioStreamGroups.firstOrNull { it.groupId == radioStreamGroup.groupId }

        group?.let {
            selectedGroupSubject.onNext(it)
        }

        // Category groups stop after the selection is published.
        if (group?.type == "category") {
            return
        }

        group?.stations?.firstOrNull()?.let {
            compositeDisposable.add(radioRepository
                .getStation(it.mediaId)
                .compose(applySchedulers())
                .filter { !it.id.isNullOrEmpty() }
                .subscribe({ newStation ->
                    handleStationSelected(newStation)
                }, {
                    loggerService.logException(it)
                }))
        }
    }

    /**
     * Always publishes the mute flag. The audio pause subject gets false only when unmuted while
     * audio is playing.
     */
    private fun updateMuteState(mute: Boolean, audioPlaying: Boolean) {
        this.muteSubject.onNext(mute)
        if (!mute && audioPlaying) {
            this.audioPauseSubject.onNext((false))
        }
    }

    /**
     * Fetches the station for the media id. A response with a null or empty id is dropped without
     * any output.
     */
    private fun playRadioStationItem(playableMedia: PlayableMedia) {
        compositeDisposable.add(radioRepository
            .getStation(playableMedia.mediaId)
            .compose(applySchedulers())
            .filter { !it.id.isNullOrEmpty() }
            .subscribe({ newStation ->
                handleStationSelected(newStation)
            }, {
                loggerService.logException(it)
            }))
    }

    // Rebuilds remindedFeeds from feedList, inserting a pinned feed or an ad placeholder
    // every mrec interval, alternating between the two while pinned feeds remain.
    private fun interleaveAdsWithFeeds() {
        // Starts from an empty list each time, so repeated calls never duplicate items.
        remindedFeeds.clear()
        val ad: Advertisement.AdvertisementItem = configRepository.getAdvertisement().mrec
        var shouldAddPinnedFeed: Boolean = pinnedFeeds.size > 0
        var pinnedFeedIndex: Int = 0
        for ((index, feed) in feedList.withIndex()) {
            val interval: Int? = ad.interval
            // Index 0 never gets an insert, and a null interval inserts nothing. An insert goes
            // before the feed at that index. With interval 3, feeds f0 to f6 and one pinned p0,
            // the result is f0 f1 f2 p0 f3 f4 f5 AD f6.
            if (index != 0 && interval != null && index % interval == 0) {
                if (shouldAddPinnedFeed) {
                    // Pinned feeds are used in order and each at most once per rebuild.
                    remindedFeeds.add(pinnedFeeds[pinnedFeedIndex])
                    shouldAddPinnedFeed = false
                    pinnedFeedIndex += 1
                } else {
                    // An ad is followed by a pinned slot only while unused pinned feeds remain.
                    remindedFeeds.add(MutableFeedModel.AD_MODEL)
                    if (pinnedFeedIndex < pinnedFeeds.size) {
                        shouldAddPinnedFeed = true
                    }
                }
            }
            remindedFeeds.add(feed)
        }
    }

    // Re-emits the current station id, if any, to the subscribers.
    private fun emitSelectedStationId() {
        // Nothing is sent while no station id is stored.
        val value: String? = selectedStationIdSubject.value
        if (value != null) {
            selectedStationIdSubject.onNext(value)
        }
    }

    /**
     * Clears the selected flag on every cached station and emits the station that had been
     * selected, if any.
     */
    private fun clearStationSelections() {
        var selectedStation: RadioStation? = null
        for (group in radioStreamGroups) {
            // If several groups have a selected station, the one in the last such group is the one
            // emitted.
            val station: RadioStation? = group.stations?.firstOrNull { it.selected }
            if (station != null) {
                selectedStation = station
            }
        }
        selectedStation?.selected = false
        selectedStation?.let { stationSubject.onNext(it) }
        val groups = radioStreamGroups.toMutableList()
        for ((index, group) in groups.withIndex()) {
            val stations = group.stations
            if (!stations.isNullOrEmpty()) {
                val mutableStations = stations.toMutableList()
                for (station in mutableStations) {
                    station.selected = false
                }
                // The group list is copied, but the stations are the same objects whose flags were
                // just cleared in place.
                groups[index] = groups[index].copy(stations = mutableStations.toList())
            }
        }
        // The cached groups are replaced, but nothing is pushed to streamGroupsSubject here.
        radioStreamGroups = groups.toList()
    }

    private fun updateLike(feedModel: FeedModel, like: Int) {
        // The feed id is sent as a string together with the like value.
        val model = FeedSocialInteractionModel(feedModel.feedId.toString(), like)
        // The feed is re-emitted with the server's count only after it accepts the interaction.
        // Errors are logged, not shown.
        compositeDisposable.add(
            radioRepository.likeFeedItem(model)
                .compose(applySchedulers())
                .subscribe({ LikeCountUpdatedHandler(feedModel, this)(it) }) {
                    loggerService.logException(it)
                }
        )
    }

    private fun updateReminder(feedModel: MutableFeedModel, isReminded: Boolean) {
        // A feed being reminded is stored as a reminder, otherwise its reminder is removed.
        // Errors are ignored.
        val observable = if (isReminded) {
            configRepository.addNotification(feedModel)
        } else {
            configRepository.deleteNotification(feedModel)
        }
        compositeDisposable.add(
            observable.compose(applySchedulers())
                .subscribe({ }, { })
        )
    }

    /**
     * Clearing first keeps at most one station selected across all groups.
     */
    private fun selectStation(station: RadioStation?) {
        clearStationSelections()
        // A null station leaves every station unselected and stores nothing.
        if (station == null) return
        station.selected = true
        stationSubject.onNext(station)
        // The station's mediaId is stored as the last played station.
        storeLastPlayedStation(station.mediaId)
    }

    private fun updateShare(feedModel: FeedModel) {
        (feedModel as MutableFeedModel).setShareCount(feedModel.shareCount + 1)
        feedSubject.onNext(feedModel)
        val model = FeedSocialInteractionModel(feedModel.feedId.toString(), 1)
        val observable = radioRepository.shareFeedItem(model)
            .compose(applySchedulers())
        // The share request's result and errors are ignored.
        compositeDisposable.add(observable.subscribe({ }, { }))
    }

    companion object {
        // Feed impressions are counted once scrolling has rested this long.
        private const val FEED_VIEW_DELAY_MS = 1000L
        // Reaching the list end asks for the next page at most this often.
        private const val LOAD_MORE_DELAY_MS = 500L
    }
}
