/*
 * Drives the contest feed screen: bindViewEvents subscribes to the view's input streams and turns
 * them into loads, analytics calls and ContestAction values on output, while the screen's state
 * streams are exposed through outputs. Feed paging keeps feeds, currentPage and hasMore in memory;
 * fetchContestData requests the next page, drops items whose feedId is already held and pushes the
 * whole accumulated list. A refresh resets paging, refetches, and reloads notifications, sticker
 * config and gamification banners. The banner check also resolves login and user-info state
 * asynchronously, and a play-tab banner click later reads that state into LoginStatusAction.
 */
package my.com.fendavel.radiox.presentation.screens.contest

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.GamificationSettingPlayTabBanner
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.StickerConfigModel
import my.com.fendavel.radiox.core.repositories.auth.UlmAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.repositories.gamification.GamificationRepository
import my.com.fendavel.radiox.core.repositories.notification.NotificationRepository
import my.com.fendavel.radiox.core.repositories.radio.RadioRepository
import my.com.fendavel.radiox.core.services.analytics.GameFeedTracker
import my.com.fendavel.radiox.core.services.analytics.ScreenTracker
import my.com.fendavel.radiox.core.services.analytics.StickerTracker
import my.com.fendavel.radiox.core.services.network.exceptions.RetrofitException
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import java.util.concurrent.TimeUnit
import schedulers.SchedulerProvider

class DefaultContestViewModel(
    scheduler: SchedulerProvider,
    private val radioRepository: RadioRepository,
    private val configRepository: ConfigRepository,
    private val notificationRepository: NotificationRepository,
    private val analyticsService: GameFeedTracker,
    private val deeplinkModel: DeeplinkModel,
    private val gamificationRepository: GamificationRepository,
    private val stickerAnalyticService: StickerTracker,
    private val authRepository: UlmAuthRepository,
    private val lifestyleAnalyticService: ScreenTracker
) : ContestViewModel, BaseViewModel(scheduler) {

    /**
     * Buffers one action, so a view that subscribes again receives the most recent action again.
     */
    override val output: ReplaySubject<ContestViewModel.ContestAction> = ReplaySubject.create(1)

    /**
     * Exposed through subjects so the view can push into these streams. Each member is a get()
     * getter because the private subjects it returns are declared further down; a plain
     * initializer would read them before they are assigned.
     */
    private val viewModelOutputs = object : ContestViewModel.ContestSubjects {
        override val refreshSubject get() = this@DefaultContestViewModel.refreshSubject

        override val searchSubject get() = navigateToSettingsSubject

        // Emissions here re-query unread notifications (see the subscription in bindViewEvents).
        override val notificationsSubject get() = retrySubject
    }

    private val navigateToSettingsSubject = PublishSubject.create<Unit>()
    /**
     * Starts at false so the guard in fetchContestData passes on the first call; an unset value
     * would never equal false.
     */
    private val loadingSubject = BehaviorSubject.createDefault(false)
    /**
     * Has no default, so subscribers see nothing until the first load starts or fails.
     */
    private val emptyStateSubject = BehaviorSubject.create<Boolean>()
    private val feedsSubject = BehaviorSubject.create<List<FeedModel>>()
    private val playableMediaSubject = BehaviorSubject.create<PlayableMedia>()
    private val refreshSubject = PublishSubject.create<Unit>()
    private val emptyFeedSubject = PublishSubject.create<Unit>()

    private val notificationSubject = BehaviorSubject.createDefault(false)
    private val retrySubject = PublishSubject.create<Unit>()
    private val loginSubject = PublishSubject.create<Boolean>()

    private val stickerSubject = PublishSubject.create<StickerConfigModel>()
    private val gameBannerSubject = PublishSubject.create<GamificationSettingPlayTabBanner>()
    private val playTabBannerSubject = PublishSubject.create<GamificationSettingPlayTabBanner>()
    private val popupSubject = PublishSubject.create<Pair<Boolean, String>>()

    /**
     * Every feed loaded since the last refresh, in page order; used both for emission and for
     * feedId de-duplication.
     */
    private var feeds = listOf<MutableFeedModel>()
    private var hasMore = true
    /**
     * Count of pages already fetched; the next request asks for currentPage + 1, so the first
     * request is page 1.
     */
    private var currentPage = 0

    /**
     * Starts true and isLoggedIn false; both keep these values until
     * checkIsLoginAndShouldAskUserInfoInGamePopup completes.
     */
    private var needsUserInfo = true
    private var isLoggedIn = false

    /**
     * Errors are swallowed, so notificationSubject keeps its last value, false if no check has
     * succeeded.
     */
    private fun checkForNewNotifications() {
        compositeDisposable.add(
            notificationRepository.hasUnreadNotification()
                .compose(applySchedulers())
                .subscribe({
                    notificationSubject.onNext(it)
                }, {})
        )
    }

    /**
     * The play-tab game banner is emitted only when the banner is enabled, gamification is enabled
     * and the image URL is non-empty; only then is the login and user-info check started, with the
     * spin contest's game id.
     */
    private fun checkGameBanner() {
        compositeDisposable.add(
            configRepository.getGamificationConfig()
                .compose(applySchedulers())
                .subscribe({ config ->
                    if (config.settings.playTabBanner.isEnable && config.settings.isEnable && config.settings.playTabBanner.imageUrl.isNotEmpty()) {
                        gameBannerSubject.onNext(config.settings.playTabBanner)
                        checkIsLoginAndShouldAskUserInfoInGamePopup(config.spinContest.gameId)
                    }
                    // Independent of the game banner: when a lifestyle contest exists, its banner
                    // and a pair of its top-menu flag and image URL are always pushed.
                    config.lifeStyleContest?.let { contest ->
                        playTabBannerSubject.onNext(contest.settings.playTabBanner)
                        popupSubject.onNext(
                            Pair(
                                contest.settings.topMenuOption.isEnable, contest.settings.topMenuOption.imageUrl
                            )
                        )
                    }
                }, {
                })
        )
    }

    /**
     * Compares the profile to UlmProfile.EMPTY_OBJECT to decide login. For a logged-in user it
     * prefers epuId and falls back to puId when epuId is null or empty, then marks user info as
     * needed if the detail is null, any of the seven profile fields is empty, or the game
     * identified by it is not completed.
     */
    private fun checkIsLoginAndShouldAskUserInfoInGamePopup(it: String) {
        //Validate user details
        compositeDisposable.add(authRepository.getUlmProfile().subscribe { userModel ->
            if (userModel == UlmProfile.EMPTY_OBJECT) {
                isLoggedIn = false
                needsUserInfo = true
            } else {
                isLoggedIn = true
                var puId = userModel.epuId ?: ""
                if (puId.isNullOrEmpty()){
                    puId = userModel.puId ?: ""
                }
                compositeDisposable.add(gamificationRepository.getUserDetail(puId)
                    .compose(applySchedulers())
                    .subscribe({ userModel ->
                        needsUserInfo = false
                        needsUserInfo =
                            (userModel == null || userModel.displayName.isNullOrEmpty() || userModel.contactNo.isNullOrEmpty() || userModel.email.isNullOrEmpty() || userModel.icNo.isNullOrEmpty() || userModel.dateOfBirth.isNullOrEmpty() || userModel.gender.isNullOrEmpty() || userModel.address.isNullOrEmpty() || !gamificationRepository.isGameCompleted(
                                it
                            ))
                    }, {
                        // A failed detail lookup still counts as logged in but forces the
                        // user-info prompt.
                        isLoggedIn = true
                        needsUserInfo = true
                    })
                )
            }
        })
    }


    /**
     * Disabled configs are filtered out; each enabled one is published and may immediately trigger
     * the sticker deeplink.
     */
    private fun checkStickerCta() {
        compositeDisposable.add(
            configRepository.getStickerConfig()
                .compose(applySchedulers())
                .filter {
                    it.isEnabled
                }
                .subscribe({
                    stickerSubject.onNext(it)
                    navigateToStickerIfNeeded()
                }, {

                })
        )
    }

    /**
     * Runs only when no page is loading and more pages may exist, so overlapping load-more or
     * refresh calls while a request is in flight are ignored.
     */
    private fun fetchContestData() {
        if (loadingSubject.value == false && hasMore) {
            loadingSubject.onNext(true)
            emptyStateSubject.onNext(false)

            val isoCode =
                configRepository.getLanguagePreference().selectedIsoLanguageCodeString
            // With a page size of 20, a page of 12 items marks the last page and sets hasMore to
            // false.
            val itemCount = configRepository.getPageSize().blockingFirst()
            val dt = currentPage + 1
            compositeDisposable.add(
                radioRepository.getFeedsPage(isoCode, dt, itemCount)
                    .flatMapIterable {
                        // Judged on the raw page size before de-duplication, so a full page of
                        // already-held items keeps paging open.
                        if (it.size < itemCount) {
                            setHasMore(false)
                        }
                        it
                    }
                    .filter { model ->
                        feeds.none {
                            it.feedId == model.feedId
                        }
                    }
                    .toList()
                    .toObservable()
                    .compose(applySchedulers())
                    .doFinally {
                        loadingSubject.onNext(
                            false
                        )
                    }
                    .subscribe({ list ->
                        setCurrentPage(currentPage + 1)
                        if (list.isEmpty()) {
                            // The empty-feed signal fires only when nothing has been loaded at all
                            // since the last refresh.
                            if (feeds.isEmpty()) {
                                emptyFeedSubject.onNext(Unit)
                            }
                        } else {
                            feeds = feeds + list
                            // Tags every held feed, not only the new ones, before the full list is
                            // emitted.
                            feeds.forEach {
                                it.setArticleSource("Contest")
                            }
                            feedsSubject.onNext(feeds)
                        }
                    }, { throwable ->
                        if (throwable is RetrofitException.ApiException && throwable.responseCode == 404) {
                            setHasMore(false)
                        }
                        // Emits true only when the failure leaves the screen with no feeds.
                        emptyStateSubject.onNext(feeds.isEmpty())
                    })
            )
        }
    }

    private fun navigateToStickerIfNeeded() {
        // Requires all three: a pending deeplink, a first path of "sticker" and a non-empty second
        // path.
        if (deeplinkModel.shouldNavigate && deeplinkModel.firstPath == "sticker" && deeplinkModel.secondPath.isNotEmpty()) {
            output.onNext(ContestViewModel.ContestAction.OpenDeeplinkAction(deeplinkModel))
        }
    }

    /**
     * The fetch still obeys fetchContestData's guard, so if a page is loading when the reset
     * happens the refetch is skipped.
     */
    private fun refreshContests() {
        hasMore = true
        currentPage = 0
        feeds = listOf()
        fetchContestData()
        refreshSubject.onNext(Unit)
    }

    override fun bindViewEvents(viewEvent: ContestViewModel.ContestInputs): Disposable {
        // Replaces the container with a new one; every subscription made here and every later
        // helper subscription goes into it, and the caller disposes them all through the returned
        // value.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            viewEvent.onRefresh()
                .subscribe({
                    // Order per refresh: screen tracking, feed reset and reload, then
                    // notification, sticker and banner checks, each added as its own subscription.
                    analyticsService.trackScreenView("Contest")
                    refreshContests()
                    checkForNewNotifications()
                    checkStickerCta()
                    checkGameBanner()
                }, {

                })
        )

        compositeDisposable.add(
            bind(
                // The search container has opened; neither coordinator acts on this.
                subjects.searchSubject.map {
                    ContestViewModel.ContestAction.Unknown
                },
                output
            )
        )

        compositeDisposable.add(
            viewEvent.onRetryClicked()
                .subscribe({
                    refreshContests()
                }, {})
        )

        // Load the next page, spaced out by the configured delay
        compositeDisposable.add(
            viewEvent.onLoadMore()
                .debounce(configRepository.getLoadMoreDelay(), TimeUnit.MILLISECONDS)
                .compose(applySchedulers())
                .subscribe({
                    fetchContestData()
                }, {

                })
        )

        compositeDisposable.add(
            bind(
                viewEvent.onFeedSelected().map {
                    analyticsService.trackFeedOpen(it)
                    // ShareAction is chosen only when openChrome is on and the link is not blank;
                    // otherwise the feed opens as a voting screen. The triple carries the flag,
                    // the link and the share message.
                    val item = configRepository.getFeature().contestFeature.openChrome
                    val triple = Triple(
                        item,
                        it.linkUrl,
                        it.shareMessage
                    )
                    if (it.linkUrl.isNotBlank() && item) {
                        ContestViewModel.ContestAction.ShareAction(triple)
                    } else {
                        ContestViewModel.ContestAction.OpenVotingAction(it)
                    }

                },
                output
            )
        )

        compositeDisposable.add(
            bind(
                viewEvent.pressSearchIcon().map {
                    ContestViewModel.ContestAction.ShowSearchAction
                },
                output
            )
        )

        // Forwards played media into playableMediaSubject, which holds the latest item.
        compositeDisposable.add(
            bind(
                viewEvent.onMediaPlayed(),
                playableMediaSubject
            )
        )

        compositeDisposable.add(
            bind(
                viewEvent.onNotificationsClicked().map {
                    ContestViewModel.ContestAction.ShowNotificationsAction
                },
                output
            )
        )

        // Emissions pushed by the view into subjects.notificationsSubject reach this subscription.
        compositeDisposable.add(
            subjects.notificationsSubject
                .subscribe({
                    checkForNewNotifications()
                }, {

                })
        )

        compositeDisposable.add(
            bind(
                viewEvent.onPrayerTimesClicked().map {
                    analyticsService.trackClick("Info Solat Icon")
                    ContestViewModel.ContestAction.ShowPrayerTimesAction
                },
                output
            )
        )

        compositeDisposable.add(
            viewEvent.onRefresh()
                .flatMap {
                    // A second subscription to onRefresh: every refresh also re-reads the T&C
                    // state of the configured game into loginSubject.
                    configRepository.getGameId().map { gamificationRepository.isGameAvailable(it) }
                }
                .subscribe({
                    loginSubject.onNext(it)
                }, {

                })
        )

        compositeDisposable.add(bind(viewEvent.onStickerClicked().map {
            stickerAnalyticService.trackStickerClick()
            ContestViewModel.ContestAction.OpenDeeplinkAction(deeplinkModel)
        }, output))

        compositeDisposable.add(bind(viewEvent.onLuckyDrawClicked().map {
            ContestViewModel.ContestAction.ContestHomeAction
        }, output))

        compositeDisposable.add(bind(viewEvent.onGameClicked().map {
            lifestyleAnalyticService.trackMenuClick("Game")
            ContestViewModel.ContestAction.ContestHomeAction
        }, output))

        compositeDisposable.add(bind(viewEvent.onBackClicked().map {
            ContestViewModel.ContestAction.ContestDismissAction
        }, output))

        // Reads the game id, tracks the launch, checks availability, then attaches isLoggedIn and
        // needsUserInfo as they stand at click time, which are the defaults if the banner check
        // has not finished.
        compositeDisposable.add(bind(viewEvent.onPlayTabBannerClicked().flatMap {
            configRepository.getGameId()
        }.flatMap {
            analyticsService.trackGameLaunch(it)
            Observable.just(gamificationRepository.isGameAvailable(it))
        }.map {
            ContestViewModel.ContestAction.LoginStatusAction(it, isLoggedIn(), getNeedsUserInfo())
        }, output))

        return compositeDisposable
    }

    /**
     * Each member returns one private subject: alreadyLoggedIn emits the unread-notification flag,
     * loginState the empty-state flag, refreshSignal the empty-feed signal, retrySignal the
     * refresh signal and tncAccepted the game-availability flag.
     */
    override val outputs = object : ContestViewModel.ContestOutputs {
        override val playTabBannerUpdates: Observable<GamificationSettingPlayTabBanner>
            get() = playTabBannerSubject

        override val shareState: Observable<Pair<Boolean, String>>
            get() = popupSubject

        override val retrySignal: Observable<Unit> get() = refreshSubject

        override val alreadyLoggedIn: Observable<Boolean> get() = notificationSubject

        override val tncAccepted: Observable<Boolean> get() = loginSubject

        override val stickerConfig: Observable<StickerConfigModel> get() = stickerSubject

        override val loginState: Observable<Boolean> get() = emptyStateSubject

        override val refreshSignal: Observable<Unit> get() = emptyFeedSubject

        override val playTabBanner: Observable<GamificationSettingPlayTabBanner> get() = gameBannerSubject

        override val feeds: Observable<List<FeedModel>> get() = feedsSubject

        override val isLoading: Observable<Boolean> get() = loadingSubject
    }

    override val subjects: ContestViewModel.ContestSubjects get() = viewModelOutputs

    /**
     * The variance lets an Observable of a subtype feed an Observer of a supertype, for example a
     * ContestAction subclass into output.
     */
    private fun <T> bind(from: Observable<out T>, to: Observer<in T>): Disposable = from.bindTo(to)

    /**
     * Read when building LoginStatusAction; the public setters let outside code override the
     * values the banner check computed.
     */
    fun getNeedsUserInfo(): Boolean {
        return needsUserInfo
    }

    fun isLoggedIn(): Boolean {
        return isLoggedIn
    }

    fun setLoggedIn(boolean: Boolean){
        isLoggedIn = boolean
    }

    fun setNeedsUserInfo(boolean: Boolean){
        needsUserInfo = boolean
    }

    /**
     * Private so paging state changes only through the load and refresh paths.
     */
    private fun setHasMore(boolean: Boolean){
        hasMore = boolean
    }

    private fun setCurrentPage(int: Int){
        currentPage = int
    }
}
