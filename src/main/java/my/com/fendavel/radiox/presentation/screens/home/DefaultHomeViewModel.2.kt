package my.com.fendavel.radiox.presentation.screens.home

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.luckydraw.LuckyDrawRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.HomeScreenTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import my.com.fendavel.radiox.presentation.screens.base.BaseVideoViewModel

class DefaultHomeViewModel(
    private val homeScreenTracker: HomeScreenTracker,
    private val radioRepository: RadioRepository,
    private val configRepository: ConfigRepository,
    private val isAgeSensitiveEnabled: Boolean,
    private val authRepository: UlmAuthRepository,
    private val luckyDrawRepository: LuckyDrawRepository
) : BaseVideoViewModel(), HomeContract {

    private var isBrandedFeedEnabled = false

    private var isLoading = false

    private var selectedPosition = 0
    private var brandedFeedPage = 0
    private var brandedFeedCount = 0

    private val signalPageChange = PublishSubject.create<Unit>()
    private val signalLoggedIn = BehaviorSubject.create<Boolean>()
    private val playbackSignal = BehaviorSubject.createDefault<Boolean>(false)
    private val mediaSignal = BehaviorSubject.create<PlayableMedia>()
    private val textSubject = BehaviorSubject.create<String>()

    private val pageSignal = PublishSubject.create<Int>()
    private val videoAdSignal = PublishSubject.create<VideoInfo>()
    private val refreshRequest = PublishSubject.create<Unit>()

    private val popUpVotingHiddenSignal = PublishSubject.create<Unit>()
    private val nextSubject = PublishSubject.create<Unit>()

    // Each flag lets its pop-up voting signal fire at most once per view model instance.
    // A flag is also set when the feature check is off, so the signal is then skipped for good.
    private var hasHandledPopUpVoting = false

    private var hasHandledPopUpVotingClosed = false

    private var hasHandledPopUpVotingHidden = false

    private var homeFeature: Feature.Home? = null

    /**
     * VotingClosed is emitted only while pop-up voting is active. The hidden and next signals are
     * emitted only while it is inactive. With autoplay off, all three flags are set and none of
     * them is ever emitted later. With age-sensitive content enabled, nothing is emitted, but the
     * flags stay clear.
     */
    private fun updatePopUpVotingState() {
        val isVideoTypeAutoPlay = configRepository.isVideoAutoplay
        homeFeature = configRepository.feature.homeFeature
        val isPopUpActive = homeFeature?.voting?.popUpVoting?.isActive ?: false

        // Handling rules for VotingClosed
        if (isVideoTypeAutoPlay && isPopUpActive && !hasHandledPopUpVoting && !isAgeSensitiveEnabled) {
            homeFeature?.voting?.popUpVoting?.let {
                output.onNext(HomeAction.VotingClosed(it))
            }
            // isPopUpActive being true implies popUpVoting is non-null, so the let above always
            // emits before this flag is set.
            hasHandledPopUpVoting = true
        } else if (!isVideoTypeAutoPlay) {
            hasHandledPopUpVoting = true
        }

        // Handling rules for popUpVotingHidden
        if (isVideoTypeAutoPlay && !isPopUpActive && !hasHandledPopUpVotingHidden && !isAgeSensitiveEnabled) {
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

    private fun checkIsLoginAndShouldAskUserInfoInGamePopup(
        imageUrl: String,
        isTncAccepted: Boolean
    ) {
        // Every emission of ulmProfile runs this again. Each signed-in profile adds another ticket
        // lookup and another PopupShown.
        compositeDisposable.add(authRepository.ulmProfile.subscribe {
            val isEmpty = (it == UlmProfile.EMPTY_OBJECT)

            if (isEmpty) {
                output.onNext(HomeAction.PopupShown(imageUrl, isTncAccepted, false, true))
            } else {
                // epuId takes priority over puId; puId is used only when epuId is null or empty.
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

                compositeDisposable.add(
                    luckyDrawRepository.getUserTickets(userId)
                        .compose(playerState)
                        .subscribe({
                            // A null user state counts as false, so the popup does not ask for
                            // user info.
                            if (it.activeUserStateDbModel?.shouldAsked == true) {
                                output.onNext(
                                    HomeAction.PopupShown(
                                        popupImageUrl = imageUrl,
                                        shouldAskUserInfoInGamePopup = true,
                                        isTncNeedToBeAccepted = isTncAccepted
                                    )
                                )
                            } else {
                                output.onNext(
                                    HomeAction.PopupShown(
                                        popupImageUrl = imageUrl,
                                        shouldAskUserInfoInGamePopup = false,
                                        isTncNeedToBeAccepted = isTncAccepted
                                    )
                                )
                            }
                        }, {
                            // A failed ticket lookup still shows the popup, without asking for
                            // user info.
                            output.onNext(
                                HomeAction.PopupShown(
                                    popupImageUrl = imageUrl,
                                    shouldAskUserInfoInGamePopup = false,
                                    isTncNeedToBeAccepted = isTncAccepted
                                )
                            )
                        })
                )
            }
        })
    }

    private fun getBrandedFeeds() {
        if (!isBrandedFeedEnabled)
            return

        val regionId = configRepository.regionId

        compositeDisposable.add(
            radioRepository.getNewsFeeds(
                configRepository.languagePreference.selectedIsoLanguageCodeString,
                brandedFeedPage + 1, regionId
            )
                .flatMapIterable { feeds -> feeds }
                // Skip feeds that are already in the list
                .filter { feed -> pinnedFeeds.firstOrNull { it.feedId == feed.feedId } == null }
                .toList()
                .toObservable()
                .compose(applySchedulers)
                .subscribe({
                    lastPosition++
                    pinnedFeeds.addAll(it)
                    resetAudio()
                    isStreamPlaying =  configRepository.isDownloadAllowed
                    if (isStreamPlaying) {
                        remindedFeeds.forEach { model -> model.ageSensitiveContentValue = false }
                    }
                    feedSubject.onNext(remindedFeeds)
                }, {
                    if (it is RetrofitException.ApiException) {
                        // A 404 is not logged as an exception; other API and non-API errors are.
                        if (it.responseCode == 404) {
                            isPopupShown = false
                        } else {
                            analyticsService.logException(it)
                        }
                    } else {
                        analyticsService.logException(it)
                    }
                })
        )
    }

    private fun getHomeFeeds() {
        // playbackSignal starts as false, so the !! cannot throw. A true value marks a request in
        // flight, which stops overlapping loads of the same page.
        if (playbackSignal.value!! || isLoading)
            return

        // Set before subscribing. The doFinally step resets it on success, error or disposal, so
        // later calls are unblocked.
        playbackSignal.onNext(true)

        compositeDisposable.add(
            radioRepository.getReminderFeeds(
                configRepository.languagePreference.selectedIsoLanguageCodeString,
                selectedPosition + 1,
                configRepository.regionId,
                configRepository.isFirstRun
            )
                .flatMapIterable {
                    // This checks the raw page before de-duplication. A page whose feeds were all
                    // filtered out does not reach this branch.
                    if (it.isEmpty()) {
                        playerReady = true
                    }

                    return@flatMapIterable it
                }
                // Skip feeds that are already in the list
                .filter { feed -> mutableFeeds.firstOrNull { it.feedId == feed.feedId } == null }
                .toList()
                .toObservable()
                .flatMap { list ->
                    return@flatMap configRepository.notifications
                        .map { notifications -> Pair(list, notifications) }
                        .compose(playerState)
                }
                .map { pair -> pair.first }
                .flatMap { stationList -> loadFeedsFor(stationList, configRepository).compose(playerState) }
                .compose(applySchedulers)
                .doFinally { playbackSignal.onNext(false) }
                .subscribe({
                    // The page advances even when every feed was filtered out, so the next call
                    // moves past a page that added nothing.
                    selectedPosition ++
                    if (it.isEmpty()){
                        // Emits true only when no feed has been loaded at all.
                        shareSubject.onNext(mutableFeeds.isEmpty())
                    } else {
                        mutableFeeds.addAll(it as List<MutableFeedModel>)
                        // This tags every accumulated feed, not only the new ones.
                        mutableFeeds.forEach { feed -> feed.articleSource = "Home" }
                        resetAudio()
                        // Age-sensitive feeds are collected before the flag is cleared below.
                        // Swapping these steps would leave recentFeeds empty whenever download is
                        // allowed.
                        remindedFeeds.forEach { feedModel ->
                            if (feedModel.ageSensitiveContentValue) {
                                recentFeeds.add(feedModel)
                            }
                        }
                        isStreamPlaying = configRepository.isDownloadAllowed
                        if (isStreamPlaying) {
                            remindedFeeds.forEach { model -> model.ageSensitiveContentValue = false }
                        }
                        feedSubject.onNext(remindedFeeds)
                        clearFeeds()
                    }
                }, {
                    analyticsService.logException(it)
                    // Reports emptiness on failure too, so a failed first load signals the same
                    // state as an empty one.
                    shareSubject.onNext(mutableFeeds.isEmpty())
                })
        )
    }
}
