package my.com.fendavel.radiox.presentation.screens.home

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.bind2
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.models.AlertDialogModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.models.VideoInfo
import my.com.fendavel.radiox.presentation.screens.base.BaseVideoViewModel
import io.reactivex.Observable as o_2

class DefaultHomeViewModel : BaseVideoViewModel(),
    HomeContract {
    /**
     * Creates a new container on each call and adds every subscription to it. Work subscribed
     * inside handlers also goes into it. The returned container is what the caller must dispose.
     */
    override fun bindViewEvents(viewEvent: HomeContract.HomeObservables): Disposable {
        compositeDisposable = CompositeDisposable()
        compositeDisposable.c(
            viewEvent.playingMedia()
                .M { it !is RadioStation }
                .F0(
                    {
                        clearSelectedStation()
                        stationIdSubject.onNext("")
                    },
                    { sessionManager.handleError(it) }
                )
        )

        compositeDisposable.c(
            viewEvent.playingMedia()
                .B()
                .M { it is RadioStation }
                .F0(
                    { media ->
                        val stations =
                            streamGroups.fold(mutableListOf<RadioStation>()) { acc, group ->
                                acc.apply {
                                    addAll(group.stations.orEmpty())
                                }
                            }
                        // Matches stationCode against the media's mediaId. When several groups
                        // hold the same code, the first one wins.
                        stations.firstOrNull { station -> station.stationCode == media.mediaId }?.let { selectedStation ->
                            if (!selectedStation.selected) {
                                invokeStationPlayed(selectedStation)
                            }
                            if (!currentMediaSubject.f1()) {
                                stationIdSubject.onNext(selectedStation.mediaId)
                                streamGroupsSubject.onNext(streamGroups)
                                // Falls back to obleNoZoneId when resolveStationName gives null.
                                nowPlayingTitleSubject.onNext(
                                    resolveStationName(selectedStation.mediaId)
                                        ?: selectedStation.obleNoZoneId
                                )
                            }
                        }
                    },
                    { sessionManager.handleError(it) }
                )
        )

        compositeDisposable.c(
            viewEvent.playingMedia()
                .E0 {
                    // Every playing media is recorded first. The station id is re-emitted only
                    // when it differs from the stored one, or when the f1 check on
                    // stationIdSubject fails.
                    currentMediaSubject.onNext(it)
                    if (stationIdSubject.f1()) {
                        if (stationIdSubject.e1()!! != it.mediaId) {
                            stationIdSubject.onNext(it.mediaId)
                        }
                    } else {
                        stationIdSubject.onNext(it.mediaId)
                    }
                }
        )

        compositeDisposable.c(
            viewEvent.screenViewed()
                .F0(
                    {
                        analyticsService.trackScreen("Home")

                        viewedSubject.onNext(true)

                        invokeReloadState()

                        // With no feeds loaded yet, a full sync runs. Otherwise only now-playing
                        // is refreshed from the notifications.
                        if (mutableFeeds.isEmpty()) {
                            invokeSyncFeeds()
                        } else {
                            compositeDisposable.c(
                                configRepository
                                    .getNotifications()
                                    .r(playerState)
                                    .F0(
                                        {
                                            invokeRefreshNowPlaying(it)
                                        },
                                        {
                                            // Errors here are only printed and never reach
                                            // sessionManager.
                                            it.printStackTrace()
                                        }
                                    )
                            )
                        }
                        // Each screen view resets video info to the empty model before the feeds
                        // are refreshed.
                        invokeUpdateVideoInfo(VideoInfo.EMPTY_VIDEO_INFO)
                        invokeRefreshFeeds()
                        // Start is always followed by stop in this order.
                        invokeStartPlayback()
                        invokeStopPlayback()
                    },
                    {
                        sessionManager.handleError(it)
                    }
                )
        )

        compositeDisposable.c(
            o_2.h0(
                viewEvent.refresh(),
                input.refresh()
            ).F0(
                {
                    // Feeds and paging state are reset before invokeSyncFeeds, so the sync starts
                    // from an empty list at position 0 with loading allowed.
                    mutableFeeds.clear()
                    pinnedFeeds.clear()
                    selectedPosition = 0
                    lastPosition = 0
                    canLoadMore = true
                    invokeReloadState()
                    invokeSyncFeeds()
                },
                {
                    sessionManager.handleError(it)
                }
            )
        )

        compositeDisposable.c(
            viewEvent.screenViewed()
                .M {
                    // Both conditions must hold for the RadioStation cast that follows to succeed.
                    currentMediaSubject.f1() &&
                        currentMediaSubject.e1() is RadioStation
                }
                .f0 { currentMediaSubject.e1() as RadioStation }
                .F0(
                    { station ->
                        streamGroups
                            .fold(mutableListOf<RadioStation>()) { acc, group ->
                                acc.apply {
                                    addAll(group.stations.orEmpty())
                                }
                            }
                            .find { it.stationCode == station.mediaId }
                            ?.let { selectedStation ->
                                if (!selectedStation.selected) {
                                    // On this path, the id and title are republished only for a
                                    // station not yet selected.
                                    invokeStationPlayed(selectedStation)
                                    stationIdSubject.onNext(selectedStation.mediaId)
                                    nowPlayingTitleSubject.onNext(
                                        resolveStationName(selectedStation.mediaId)
                                            ?: selectedStation.obleNoZoneId
                                    )
                                }
                            }
                    },
                    {
                        sessionManager.handleError(it)
                        // Errors here are both handled by sessionManager and logged.
                        AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
                    }
                )
        )

        compositeDisposable.c(
            o_2.h0(
                viewEvent.screenViewed(),
                input.reloadGamification()
            ).N {
                configRepository.getGamificationConfig()
            }.r(applySchedulers())
                .F0({ config ->
                    val active =
                        config.settings.isEnable && config.settings.floatingIcon.isEnable

                    // gameId is stored even when the icon is inactive.
                    gameId = config.spinContest.gameId

                    if (active) {
                        gamificationIconSubject.onNext(
                            Pair(active, config.settings.floatingIcon.imageUrl)
                        )

                        // Converted to Long to compare with the tick value below.
                        val visibilityDuration =
                            config.settings.floatingIcon
                                .visibilityDuration
                                .toLong()

                        // Cancels any earlier hide timer, so a repeat from screenViewed or
                        // reloadGamification leaves only the newest timer running.
                        playbackDisposable
                            ?.dispose()
                        // Hides the floating icon again once its visibility duration has passed
                        playbackDisposable =
                            o_2
                                .d0(1L, TimeUnit.SECONDS)
                                .M0 {
                                    it >= visibilityDuration
                                }.r(playerState)
                                .F {
                                    gamificationIconSubject.onNext(
                                        Pair(false, config.settings.floatingIcon.imageUrl)
                                    )
                                }.D0()

                        playbackDisposable?.let {
                            // The timer joins the shared container, so disposing the returned
                            // container also cancels a pending hide.
                            compositeDisposable.c(it)
                        }
                    }
                }, {
                    sessionManager.handleError(it)
                })
        )

        compositeDisposable.c(
            viewEvent.screenViewed()
                .N {
                    configRepository.getGamificationConfig()
                }.r(applySchedulers())
                .F0({ config ->
                    config.lifeStyleContest?.settings?.topMenuOption?.let { topMenuOption ->
                        topMenuSubject.onNext(
                            Pair(
                                topMenuOption.isEnable,
                                topMenuOption.imageUrl
                            )
                        )
                    }
                }, {
                    // Errors are only printed.
                    it.printStackTrace()
                })
        )

        compositeDisposable.c(
            viewEvent.reload()
                .F0(
                    {
                        invokeReloadState()
                    },
                    {
                        sessionManager.handleError(it)
                    }
                )
        )

        compositeDisposable.c(
            viewEvent.pressNotificationIcon()
                .f0 {
                    HomeContract.Output.NavigateToNotifications
                }
                .bind2(output)
        )

        compositeDisposable.c(
            viewEvent.checkProfile()
                .N {
                    authRepository.fetchProfile()
                }
                .F0(
                    { profile ->
                        analyticsService.trackProfileCheck(cachedUlmProfile)

                        // The first popup flag comes from the cached profile, not the fetched one.
                        val isLoggedIn =
                            userConfig
                                .isGamePlayed(cachedUlmProfile)
                        // For the empty profile, the second flag is false and no profile lookup is
                        // made.
                        if (profile == UlmProfile.EMPTY_OBJECT) {
                            output.onNext(HomeContract.Output.PopupStateChanged(isLoggedIn, false, isSharing))
                        } else {
                            // epuId is preferred and puId is the fallback. If both are null or
                            // empty, the lookup uses an empty string.
                            val epuPuId = when {
                                !profile.epuId
                                    .isNullOrEmpty() -> profile.epuId
                                !profile.puId
                                    .isNullOrEmpty() -> profile.puId
                                else -> ""
                            }

                            compositeDisposable.c(
                                userConfig
                                    .getProfile(epuPuId)
                                    .r(playerState)
                                    .F0(
                                        {
                                            // The second flag is true only when getProfile
                                            // succeeds. Any error sends false and is not
                                            // forwarded.
                                            output.onNext(
                                                HomeContract.Output.PopupStateChanged(isLoggedIn, true, isSharing)
                                            )
                                        },
                                        {
                                            output.onNext(
                                                HomeContract.Output.PopupStateChanged(isLoggedIn, false, isSharing)
                                            )
                                        }
                                    )
                            )
                        }
                    },
                    {
                        sessionManager.handleError(it)
                    }
                )
        )

        compositeDisposable.c(
            viewEvent.pressSearchIcon()
                .f0 {
                    HomeContract.Output.NavigateToSearch
                }.bind2(output)
        )

        compositeDisposable.c(
            o_2.h0(
                input.playMedia(),
                viewEvent.selectStation()
            )
                .F0({
                    (it as RadioStation)
                        .let { station ->
                            when {
                                // Age-sensitive stations play directly only when the setting is
                                // enabled. Otherwise the view gets PlayMedia.
                                station.ageSensitiveContent ->
                                    if (configRepository.isAgeSensitiveContentEnabled()) {
                                        invokePlayMedia(it)
                                    } else {
                                        output.onNext(HomeContract.Output.PlayMedia(it))
                                    }
                                else -> invokePlayMedia(it)
                            }
                        }
                }, {
                    sessionManager.handleError(it)
                })
        )

        compositeDisposable.c(
            o_2.h0(
                input.selectStreamGroup(),
                viewEvent.selectStreamGroup()
            ).r(applySchedulers())
                .F0({
                    when {
                        // Categories skip the age check. For other groups, only the first
                        // station's flag decides. Null or empty stations count as not age
                        // sensitive.
                        it.type == "category" -> {
                            invokeSelectStreamGroup(it)
                        }

                        it.stations?.firstOrNull()?.ageSensitiveContent == true -> {
                            if (configRepository.isAgeSensitiveContentEnabled()) {
                                invokeSelectStreamGroup(it)
                            } else {
                                output.onNext(HomeContract.Output.RadioCategorySelected(it))
                            }
                        }
                        else -> invokeSelectStreamGroup(it)
                    }
                }, {
                    sessionManager.handleError(it)
                })
        )

        compositeDisposable.c(
            input.refreshFeeds()
                .F0({
                    invokeRefreshFeeds()
                }, {
                    sessionManager.handleError(it)
                })
        )

        compositeDisposable.c(
            input.pausePlayback()
                .F0({
                    // The resume request is emitted before the pause.
                    resumeRequestSubject.onNext(Unit)
                    pauseSubject.onNext(Unit)
                }, {
                    sessionManager.handleError(it)
                })
        )

        compositeDisposable.c(
            viewEvent.pressStationList()
                .f0 {
                    HomeContract.Output.ArticlePopupListFetched(streamGroups)
                }.bind2(output)
        )

        compositeDisposable.c(
            viewEvent.clickGamificationIcon()
                .N {
                    configRepository.getGameId()
                }.F0(
                    {
                        analyticsService.trackGamificationIconClicked(it)
                        refreshFeedSubject.onNext(Unit)
                    },
                    {
                        sessionManager.handleError(it)
                    }
                )
        )

        compositeDisposable.c(
            viewEvent.selectFeed()
                .f0 {
                    analyticsService.trackFeedSelected(it)
                    when {
                        // Tracks the stop of the current video before another feed opens.
                        it.hasVideo() -> {
                            analyticsService.trackVideoStopped(
                                videoInfo?.feedModel,
                                playbackPosition,
                                selectedPosition
                            )
                            when {
                                // Age-sensitive video feeds open only when the setting is enabled.
                                // Otherwise the playlist output is sent. Both outputs carry every
                                // video feed, and they assume the selected feed is a
                                // MutableFeedModel.
                                it.ageSensitiveContentValue ->
                                    if (configRepository.isAgeSensitiveContentEnabled()) {
                                        HomeContract.Output.VideoFeedOpened(
                                            it as MutableFeedModel,
                                            mutableFeeds.filter { feed -> feed.hasVideo() }
                                        )
                                    } else {
                                        HomeContract.Output.VideoPlaylistSelected(
                                            it as MutableFeedModel,
                                            mutableFeeds.filter { feed ->
                                                feed.hasVideo()
                                            }
                                        )
                                    }
                                else ->
                                    HomeContract.Output.VideoFeedOpened(
                                        it as MutableFeedModel,
                                        mutableFeeds.filter { feed -> feed.hasVideo() }
                                    )
                            }
                        }

                        // Non-video feeds follow the same age rule: FeedSelected when enabled,
                        // ArticleSelected otherwise.
                        it.ageSensitiveContentValue ->
                            if (configRepository.isAgeSensitiveContentEnabled()) {
                                HomeContract.Output.FeedSelected(it)
                            } else {
                                HomeContract.Output.ArticleSelected(it)
                            }

                        else -> HomeContract.Output.FeedSelected(it)
                    }
                }
                .I {
                    refreshSignal.onNext(Unit)
                }
                .bind2(output)
        )

        compositeDisposable.c(
            viewEvent.feedViewed()
                .j(configRepository.getLoadDelay(), TimeUnit.MILLISECONDS)
                .M { feeds ->
                    feeds.isNotEmpty()
                }
                .F0(
                    {
                        // Only the first item is counted: its count is how many items in the list
                        // share its feedId. For example, feedIds [A, B, A] give setFeedCount(first
                        // A, 2).
                        it
                            .first()
                            .let { item ->
                                setFeedCount(
                                    item,
                                    it.fold(0) { acc, feed ->
                                        if (feed.feedId == item.feedId) {
                                            acc + 1
                                        } else {
                                            acc
                                        }
                                    }
                                )

                                analyticsService.trackFeedImpression(item)
                            }
                    },
                    {
                        sessionManager.handleError(it)
                    }
                )
        )

        compositeDisposable.c(
            viewEvent.clickFeedLink()
                .f0 {
                    // Link clicks are tracked only for video feeds.
                    if (it.hasVideo()) {
                        analyticsService.trackLinkClicked(it)
                    }
                    HomeContract.Output.OpenLink(it.linkUrl)
                }.bind2(output)
        )

        compositeDisposable.c(
            viewEvent.shareFeed()
                .F0({
                    // Kept until shareCompleted, which tracks the share and then clears it.
                    currentFeed = it
                    output.onNext(
                        HomeContract.Output.ShowMessageWithUrl(
                            it.shareMessage,
                            it.shareLinkUrl
                        )
                    )
                }, {
                    sessionManager.handleError(it)
                })
        )

        compositeDisposable.c(
            viewEvent.toggleReminder()
                .F0(
                    {
                        val feed = it.first as MutableFeedModel
                        val isNotificationEnabled = it.second
                        // Pressing the toggle inverts the current reminder state.
                        val isToSet =
                            !feed.isReminded
                        if (isToSet) {
                            // Setting a reminder needs notifications enabled. Otherwise the
                            // settings dialog is raised and the feed is left unchanged. Clearing a
                            // reminder skips this check.
                            if (!isNotificationEnabled) {
                                alertSubject.onNext(
                                    AlertDialogModel.SHOW_NOTIFICATION_SETTING_DIALOG
                                )
                                return@F0
                            }
                            output.onNext(
                                HomeContract.Output.ShowMessage(
                                    "You will receive a reminder notification 10 mins before the event start"
                                )
                            )
                        }

                        invokeReminderUpdate(
                            feed,
                            isToSet
                        )

                        // The flag is written before the feed is re-emitted, so subscribers see
                        // the new state.
                        feed.isReminded = isToSet
                        feedSelectionSubject.onNext(feed)
                        feedUpdateSubject.onNext(feed)
                        invokeRefreshFeeds()
                    },
                    {
                        AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
                    }
                )
        )

        compositeDisposable.c(
            o_2.h0(
                viewEvent.reachListEnd()
                    .v(configRepository.getRetryDelay(), TimeUnit.MILLISECONDS)
                    .r(applySchedulers()),
                viewEvent.retryLoadFeeds()
            ).F0({
                invokeSyncFeeds()
            }, {
                sessionManager.handleError(it)
            })
        )

        compositeDisposable.c(
            viewEvent.playbackPositionChanged()
                .E0 {
                    playbackPosition = it
                }
        )

        compositeDisposable.c(
            viewEvent.playAudio()
                .f0 {
                    true
                }.bind2(playableMediaSubject)
        )

        compositeDisposable.c(
            viewEvent.stationChanging()
                .F0({
                    setStationChanging(it.first, it.second)
                }, {
                    sessionManager.handleError(it)
                })
        )

        compositeDisposable.c(
            viewEvent.playVideo()
                .M { videoInfo?.feedModel != it }
                .f0 {
                    if (videoInfo?.feedModel?.hasVideo() == true) {
                        // A stop is tracked only when the previous feed had video.
                        analyticsService.trackVideoStopped(
                            videoInfo?.feedModel,
                            playbackPosition,
                            selectedPosition
                        )
                    }
                    analyticsService.trackVideoSelected(it)
                    // The new video starts at position 0.
                    invokeUpdateVideoInfo(VideoInfo(it, 0L))
                    // Age-sensitive feeds never have their videoUrl published here.
                    if (it.ageSensitiveContentValue) {
                        ""
                    } else {
                        it.videoUrl
                    }
                }.bind2(streamUrlSubject)
        )

        // hide video when selecting on text feed
        compositeDisposable.c(
            viewEvent.selectTextFeed()
                .f0 {
                    // Selecting the text feed that currently holds the video tracks a stop and
                    // clears video info. Other text feeds leave it untouched.
                    if ((videoInfo?.feedModel?.hasVideo() == true) &&
                        videoInfo?.feedModel == it
                    ) {
                        analyticsService.trackVideoStopped(
                            videoInfo?.feedModel,
                            playbackPosition,
                            selectedPosition
                        )
                    }

                    when (videoInfo?.feedModel == it) {
                        true -> invokeUpdateVideoInfo(null)
                        else -> Unit
                    }
                }.bind2(clearVideoSubject)
        )

        compositeDisposable.c(
            viewEvent.videoProgress()
                .r(positionChanges())
                .M {
                    // A null videoInfo also passes this check, because null differs from
                    // EMPTY_MODEL.
                    videoInfo
                        ?.feedModel != FeedModel.EMPTY_MODEL
                }
                .F0({
                    analyticsService.trackVideoMinimised(
                        videoInfo?.feedModel,
                        playbackPosition,
                        selectedPosition
                    )
                }, {
                    sessionManager.handleError(it)
                })
        )

        compositeDisposable.c(
            viewEvent.videoProgress()
                .r(tickEvery(3))
                .f0 {
                    videoInfo?.feedModel
                }
                .C { stationData, _ ->
                    stationData
                }
                .F0(analyticsService::trackVideoWatchedShort, {
                    AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
                })
        )

        compositeDisposable.c(
            viewEvent.videoProgress()
                .r(tickEvery(60))
                .f0 {
                    videoInfo?.feedModel
                }
                .C { stationData, _ ->
                    stationData
                }
                .F0(analyticsService::trackVideoWatchedLong, {
                    AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
                })
        )

        compositeDisposable.c(
            viewEvent.clickVotingBanner()
                .F0({
                    analyticsService.trackVotingBannerClicked(homeFeature)
                    if (homeFeature
                            ?.voting
                            ?.bannerVoting
                            ?.openChrome == true
                    ) {
                        output.onNext(
                            HomeContract.Output.VotingSubmitted(
                                homeFeature
                                    ?.voting
                                    ?.bannerVoting!!
                            )
                        )
                    } else {
                        output.onNext(
                            HomeContract.Output.VotingOpened(
                                homeFeature
                                    ?.voting
                                    ?.bannerVoting!!
                            )
                        )
                    }
                }, {
                    sessionManager.handleError(it)
                })
        )

        compositeDisposable.c(
            viewEvent.clickPrayerTimeIcon()
                .f0 {
                    analyticsService.trackIconClicked("Info Solat Icon")
                    HomeContract.Output.CloseAction
                }.bind2(output)
        )

        compositeDisposable.c(
            viewEvent.screenViewed()
                .N {
                    configRepository.getBannerVisibility()
                }.F0(
                    {
                        visibleSubject.onNext(it)
                    },
                    {
                        sessionManager.handleError(it)
                    }
                )
        )

        compositeDisposable.c(
            viewEvent.popupClosed()
                .E0 {
                    popupCloseSubject.onNext(it)
                }
        )

        compositeDisposable.c(
            viewEvent.alertConfirmed()
                .M {
                    // Reference comparison: only confirming the notification-settings dialog opens
                    // settings.
                    it === AlertDialogModel.SHOW_NOTIFICATION_SETTING_DIALOG
                }.F0({
                    output.onNext(HomeContract.Output.OpenNotificationSettings)
                }, {
                    sessionManager.handleError(it)
                })
        )

        compositeDisposable.c(
            viewEvent.videoVisibilityChanged()
                .F0({
                    // Only hiding has an effect. Video info is emptied and the position is set to
                    // -1.
                    if (!it) {
                        refreshSignal.onNext(Unit)
                        invokeUpdateVideoInfo(VideoInfo.EMPTY_VIDEO_INFO)
                        positionSubject.onNext(-1)
                    }
                }, {
                    sessionManager.handleError(it)
                })
        )

        compositeDisposable.c(
            input.navigateToSettings()
                .f0 {
                    HomeContract.Output.NavigateToSettings
                }.bind2(output)
        )

        compositeDisposable.c(
            gamificationPopupSubject
                .N {
                    configRepository.getGamificationConfig()
                }.r(applySchedulers())
                .F0({ config ->

                    if (config.settings.popupBanner.isEnable &&
                        config.settings.isEnable
                    ) {
                        config.settings.popupBanner
                            .imageUrl
                            .let { imageUrl ->
                                val isGamePlayed =
                                    userConfig
                                        .isGamePlayed(config.spinContest.gameId)

                                // The popup is tracked as shown before it is updated.
                                analyticsService.trackPopupBannerShown(config.spinContest.gameId)

                                invokePopupUpdate(imageUrl, isGamePlayed)
                            }
                    }

                    val gameId = config.lifeStyleContest?.gameId
                    val popupBanner = config.lifeStyleContest
                        ?.settings
                        ?.popupBanner

                    // The lifestyle banner is emitted only after checkEntry succeeds, and its
                    // errors are only printed.
                    if (popupBanner != null && popupBanner.isEnable) {
                        if (gameId == null) {
                            // Exits only this handler. The spin-contest popup above has already
                            // run.
                            return@F0
                        }
                        compositeDisposable.c(
                            luckyDrawRepository
                                .checkEntry(gameId)
                                .r(playerState)
                                .F0(
                                    {
                                        output.onNext(
                                            HomeContract.Output.PopupLifeStyleBannerFetched(popupBanner)
                                        )
                                    },
                                    {
                                        it.printStackTrace()
                                    }
                                )
                        )
                    }
                }, {
                    sessionManager.handleError(it)
                })
        )

        compositeDisposable.c(
            viewEvent.clickSyokIcon()
                .f0 {
                    HomeContract.Output.NavigateToDummy
                }.bind2(output)
        )

        compositeDisposable.c(
            input.appResumed()
                .M {
                    // Runs only while onboarding is not yet marked shown.
                    configRepository
                        .isOnboardingShown()
                        .not()
                }.E0 {
                    // Marked shown first, so later resumes skip this.
                    configRepository
                        .setOnboardingShown(true)
                    resumeRequestSubject.onNext(Unit)
                    pauseSubject.onNext(Unit)
                }
        )
        compositeDisposable.c(
            input.reloadState()
                .r(applySchedulers())
                .F0({
                    invokeReloadState()
                }, {
                    sessionManager.handleError(it)
                })
        )

        compositeDisposable.c(
            viewEvent.retryCountChanged()
                .E0 {
                    retryCount = it
                }
        )

        compositeDisposable.c(
            input.ageSensitiveSettingChanged()
                .E0 {
                    // Each feed stores the negation of the setting, so enabling the setting clears
                    // the flag on every feed. Each feed is then re-emitted.
                    val isContentShown =
                        configRepository
                            .isAgeSensitiveContentEnabled()

                    feedList
                        .forEach { feed ->
                            feed.ageSensitiveContentValue = !isContentShown
                            feedUpdateSubject.onNext(feed)
                        }
                }
        )

        compositeDisposable.c(
            viewEvent.pressHideButton()
                .f0 {
                    // Logged through analyticsLogger rather than analyticsService.
                    analyticsLogger.trackScreenView("Home")
                    HomeContract.Output.HideAction
                }.bind2(output)
        )

        compositeDisposable.c(
            viewEvent.shareCompleted()
                .F0(
                    {
                        currentFeed
                            ?.apply {
                                invokeFeedSelected(this)
                                analyticsService.trackFeedShared(this)

                                // Cleared so that a repeated completion without a new share does
                                // nothing.
                                currentFeed = null
                            }
                    },
                    {
                        sessionManager.handleError(it)
                    }
                )
        )

        compositeDisposable.c(
            viewEvent.closeTooltip()
                .E0 {
                    configRepository.dismissTooltip()
                }
        )

        compositeDisposable.c(
            o_2.h0(
                viewEvent.clickSponsorBanner(),
                viewEvent.clickSponsorLogo()
            )
                .E0 {
                    // A null from sponsorshipSubject.e1() gives a null link.
                    output.onNext(HomeContract.Output.OpenUrl(sponsorshipSubject.e1()?.link))
                }
        )

        compositeDisposable.c(
            viewEvent.screenViewed()
                .N {
                    // combineLatest emits only after both sources have produced a value, then
                    // again whenever either one changes.
                    Observables.combineLatest(
                        configRepository.getSponsorship(),
                        configRepository.isSponsorshipAdEnabled()
                    )
                }.E0 { (sponsorship, isSponsored) ->
                    sponsorshipSubject.onNext(sponsorship)
                    adVisibleSubject.onNext(isSponsored)
                }
        )

        return compositeDisposable
    }

}
