package my.com.fendavel.radiox.presentation.screens.home

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import app.logging.LoggerService
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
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
import my.com.fendavel.radiox.presentation.screens.base.BaseVideoViewModel
import schedulers.SchedulerProvider

class DefaultHomeViewModel(
        scheduler: SchedulerProvider,
        private val analyticsService: HomeScreenTracker,
        private val radioRepository: RadioRepository,
        private val configRepository: ConfigRepository,
        private val notificationRepository: NotificationRepository,
        private val gamificationRepository: GamificationRepository,
        private val refreshContent: Boolean,
        private val eventRepository: EventRepository,
        private val lifestyleAnalyticService: ScreenTracker,
        private val authRepository: UlmAuthRepository,
        private val loggerService: LoggerService,
        private val luckyDrawRepository: LuckyDrawRepository
) : BaseVideoViewModel(scheduler), HomeContract {

    private val outputSubject = ReplaySubject.create<HomeAction>(1)

    //region Events
    private val actions: HomeEvents = object : HomeEvents {
        override val refreshEvents: PublishSubject<Unit>
            get() = refreshSubject
        override val radioCategoryEvents: PublishSubject<RadioStreamGroup>
            get() = playerSubject
        override val shareEvents: PublishSubject<Unit>
            get() = previousSubject
        override val remindMeEvents: PublishSubject<Unit>
            get() = remindMeSignal
        override val bannerVotingEvents: PublishSubject<Boolean>
            get() = viewedSubject
        override val retryEvents: PublishSubject<Unit>
            get() = tabSubject
        override val votingEvents: PublishSubject<PlayableMedia>
            get() = playMediaSubject
        override val shuffleEvents: PublishSubject<Unit>
            get() = shuffleSubject
        override val login: PublishSubject<Unit>
            get() = refreshSignal
        override val playGameEvents: PublishSubject<Unit>
            get() = resumeSignal
        override val refreshFeedEvents: PublishSubject<Unit>
            get() = refreshFeedSubject
        override val clickVotingPopUpEvents: PublishSubject<Unit>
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
    private val loadingSubject = BehaviorSubject.createDefault<Boolean>(false)
    private val streamGroupsSubject = BehaviorSubject.create<List<RadioStreamGroup>>()
    private val adRefreshSubject = PublishSubject.create<Unit>()

    private val countSubject = BehaviorSubject.createDefault<Int>(0)
    private val selectedStationIdSubject = BehaviorSubject.create<String>()
    private val stationSubject = BehaviorSubject.create<RadioStation>()
    private val urlSubject = PublishSubject.create<String>()

    private val feedListSubject = BehaviorSubject.create<List<FeedModel>>()
    private val feedSubject = PublishSubject.create<FeedModel>()
    private val audioPlayingSubject = BehaviorSubject.createDefault<Boolean>(false)
    private val shareSubject = PublishSubject.create<Boolean>()
    private val playingIndexSubject = BehaviorSubject.create<Int>()
    private val playableMediaSubject = BehaviorSubject.create<PlayableMedia>()
    private val videoInfoSubject = PublishSubject.create<VideoInfo>()
    private val feedSelectionSubject = PublishSubject.create<FeedModel>()
    private val loadingSubject2 = PublishSubject.create<Boolean>()

    private val muteSubject = PublishSubject.create<Boolean>()
    private val playbackStateSubject = PublishSubject.create<Boolean>()
    private val popupUrlSubject = PublishSubject.create<String>()
    private val clearVideoSubject = PublishSubject.create<Unit>()

    private val tapSubject = PublishSubject.create<Unit>()
    private val hasNewNotificationSubject = BehaviorSubject.createDefault(false)
    private val refreshFeedSubject = PublishSubject.create<Unit>()

    private val bannerVotingActive = BehaviorSubject.createDefault<Boolean>(false)
    private val bannerVotingSubject = BehaviorSubject.create<VotingData>()
    private val loadingSubject3 = PublishSubject.create<Boolean>()

    private val alertSubject = PublishSubject.create<AlertDialogModel>()
    private val obleNoZoneIdSubject = BehaviorSubject.create<String>()
    private val selectedGroupSubject = PublishSubject.create<RadioStreamGroup>()
    private val gamificationIconSubject = PublishSubject.create<Pair<Boolean, String>>()

    private val pauseSubject = PublishSubject.create<Unit>()
    private val remindMeSignal = PublishSubject.create<Unit>()
    private val resumeSignal = PublishSubject.create<Unit>()

    private val errorSubject = PublishSubject.create<String>()
    private val previousSubject = PublishSubject.create<Unit>()
    private val shuffleSubject = PublishSubject.create<Unit>()
    private val adSubject = PublishSubject.create<Int>()
    private val viewedSubject = PublishSubject.create<Boolean>()

    private val dialogMessageSubject = PublishSubject.create<Pair<Boolean, String>>()
    private val tabSubject = PublishSubject.create<Unit>()
    private val sponsorshipSubject = BehaviorSubject.create<ClientDominationSponsorship>()
    private val adVisibleSubject = PublishSubject.create<Boolean>()
    //endregion

    //region Local data
    private var radioStreamGroups: List<RadioStreamGroup> = ArrayList()
    private var feedList = arrayListOf<MutableFeedModel>()
    private var pinnedFeeds = arrayListOf<MutableFeedModel>()
    private var remindedFeeds = arrayListOf<MutableFeedModel>()
    private var recentFeeds = ArrayList<FeedModel>()
    private var pageIndex = 0
    private var currentVideoInfo: VideoInfo? = null
    private var homeFeature: Feature.Home? = null
    private var isStreamPlaying = false
    private var currentFeed: FeedModel? = null
    private var homeFeedPage = 0
    private var brandedFeedPage = 0
    private var isHomeFeedLoading = false
    private var isRefreshing = false
    private var isScreenVisible = false
    private var isFeedLoaded = false
    private var isBrandedFeedEnabled = true
    private var nowPlayingStationId = ""
    private var brandedFeedCount = 4
    private var isSharing = true
    private var playbackDisposable: Disposable? = null
    //endregion

    // Banner voting is shown only when it is active and enabled for one of the selected languages.
    private fun updateBannerVoting() {
        homeFeature = configRepository.getFeature().homeFeature
        val bannerVoting = homeFeature?.voting?.bannerVoting?.isActive ?: false
        val preferredLanguages = configRepository.getLanguagePreference().getSelectedLanguagesList()
        val eventLanguage = homeFeature?.voting?.bannerVoting?.enableLanguage
        if (bannerVoting && eventLanguage != null && !preferredLanguages.intersect(eventLanguage).isEmpty()) {
            bannerVotingActive.onNext(bannerVoting)
            homeFeature?.voting?.bannerVoting?.let {
                bannerVotingSubject.onNext(it)
            }
        }
    }

    private fun checkForNewNotifications() {
        compositeDisposable.add(notificationRepository.hasUnreadNotification()
                .compose(applySchedulers2())
                .subscribe({
                    hasNewNotificationSubject.onNext(it)
                }, {
                    loggerService.logException(it)
                })
        )
    }
}
