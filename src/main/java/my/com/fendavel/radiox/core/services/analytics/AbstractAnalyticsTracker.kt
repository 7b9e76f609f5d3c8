/*
 * Gives each AnalyticsTracker callback that it overrides an empty body, so a concrete tracker can
 * extend it and override only the events it reports. No member keeps state, reads its arguments or
 * calls another member. Call order therefore has no effect, and every argument is discarded, null
 * included where the type allows it. Members marked override stay open to subclasses. The extra
 * members declared without override are final and remain no-ops in every subclass. Several similar
 * names are separate members, so overriding one never changes what its look-alike does.
 */
package my.com.fendavel.radiox.core.services.analytics

import android.app.Activity
import android.os.Bundle
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.apis.radioactive.models.Playout
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.GamificationDialogScreen
import my.com.fendavel.radiox.core.models.LanguagePreferenceModel
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.models.PrayerTimeModel
import my.com.fendavel.radiox.core.models.RadioStationModel
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel

/**
 * Abstract, so it cannot be constructed directly; a concrete subclass must also supply any
 * AnalyticsTracker member that has no body here.
 */
abstract class AbstractAnalyticsTracker : AnalyticsTracker {
    /**
     * Empty, so nothing here depends on initialize running before the tracking methods; a subclass
     * that needs setup has to override it itself.
     */
    override fun initialize() {
    }

    override fun trackLogout() {}
    override fun trackSignup() {}
    override fun trackECouponSuccessScreen() {}
    override fun trackPlayAgain(gameId: String?) {}
    override fun trackShortSurveyClick() {}
    override fun onPause() {}
    override fun onResume() {}
    /**
     * No flag is stored, so disabling tracking does not silence any other method here. A subclass
     * that honours this switch has to keep the value and check it in each method it overrides. The
     * same holds for setAnalyticsEnabled and setLocationTracking below.
     */
    override fun setTrackingEnabled(param: Boolean) {}
    override fun trackCouponHistoryScreen() {}
    override fun trackECouponScreen() {}
    override fun trackSplashScreenClick() {}
    override fun trackCouponView(value: String) {}
    override fun trackScreenView(screenName: String) {}
    override fun trackSearch(searchText: String) {}
    override fun trackSearchStart() {}
    override fun trackShareStart() {}
    override fun trackShareEnd() {}
    override fun trackFeedRefresh(feed: FeedModel) {}
    /**
     * Declared without override, so no supertype has a member with this signature. Kotlin members
     * are final unless marked open, so subclasses cannot override it and a call always does
     * nothing. Every other member below that lacks override behaves the same way.
     */
    fun trackAudioPlay(audioClip: AudioClipModel) {}
    override fun trackRedeemSuccess(bothName: String?, totalValue: String?) {}
    override fun trackScoreUpdate(gameId: String?) {}
    override fun trackFeedLoad(feed: FeedModel) {}
    override fun trackFeedSelect(feed: FeedModel) {}
    override fun trackFeedComplete(feedModel: FeedModel) {}
    override fun trackFeedPlaybackDuration(feedModel: FeedModel, playbackDuration: Long) {}
    override fun trackCouponRedeemScreen() {}
    override fun trackDetailsFormSubmit() {}
    /**
     * The Bundle is neither read nor kept, so its contents, empty or not, have no effect here.
     */
    override fun trackPush(bundle: Bundle) {}
    fun trackAds() {}
    override fun trackLibraryOpen() {}
    override fun trackDownloadsOpen() {}
    override fun trackDownloadStart(audioClip: AudioClipModel) {}
    override fun trackPodcastPlay(podcast: AudioClipModel) {}
    override fun trackCastingStart() {}
    override fun trackDownloadFolderOpen(downloadedFolder: DownloadedFolder) {}
    override fun trackCastingStop() {}
    override fun trackLibraryFolderOpen(myLibraryFolder: MyLibraryFolder) {}
    override fun trackSubscriptionResult(isSuccess: Boolean) {}
    override fun trackPlayerJoin(gameId: String?, userId: String?) {}
    override fun trackCastingConnect() {}
    override fun trackPodcastFollow(podcastModel: PodcastModel) {}
    override fun trackCastingDisconnect() {}
    override fun trackCastingError() {}
    override fun trackPrayerSelect(name: String) {}
    override fun trackPrayerClose() {}
    override fun trackPrayerRefresh() {}
    override fun trackPrayerReset() {}
    override fun trackLanguageClose() {}
    override fun trackHomeFeature(data: Feature.Home) {}
    override fun trackTabChange(activeTab: String) {}
    override fun trackToggle(param: Boolean) {}
    override fun trackPrayerTimeSet(name: String) {}
    override fun trackPrayerOpen() {}
    override fun trackMenuOpen() {}
    override fun trackNotificationOpen(feed: NotificationModel, source: String) {}
    fun trackContestOpen(contest: FeedModel) {}
    override fun trackScreenEnter(screenName: String) {}
    override fun trackVendorListScreen() {}
    override fun trackIconChange(iconName: String) {}
    override fun trackLanguageSelected(language: LanguagePreferenceModel, screenName: String) {}
    override fun trackLanguageChange(language: LanguagePreferenceModel) {}
    override fun trackAudioDownload(audioClip: AudioClipModel) {}
    override fun trackFeedShare(feedModel: FeedModel) {}
    override fun trackCategorySelected(categoryName: String, categoryId: Int) {}
    /**
     * Most game events take gameId as String? and ignore it, so a null id is accepted here and
     * subclass overrides must handle null themselves. trackContentShown, trackBannerTap and
     * trackGameView below require a non-null id at the call site.
     */
    override fun trackGameOpen(gameId: String?) {}
    fun trackGameStart() {}
    override fun trackGameQuit(gameId: String?) {}
    override fun trackCountdown(gameId: String?) {}
    override fun trackQuitDialog(gameId: String?, quitPopUpType: GamificationDialogScreen?) {}
    override fun trackGameNext(gameId: String?) {}
    override fun trackGameStartConfirm(gameId: String?) {}
    override fun trackQuestionStart(gameId: String?) {}
    override fun trackGameRules(gameId: String?) {}
    /**
     * attempt and questionScreenNo are taken without range checks, so zero or negative values
     * reach any override unchanged.
     */
    override fun trackAnswerResult(gameId: String?, questionId: String?, questionName: String?, isAnswerRight: Boolean, attempt: Int, questionScreenNo: Int) {
    }

    override fun trackContentShown(gameId: String) {}
    override fun trackLaunch() {}
    override fun trackTimerExpired(gameId: String?) {}
    override fun trackQuestionEnd(gameId: String?) {}
    /**
     * Final and empty, whereas trackVoteSubmit further down takes the same VotingData and is
     * overridable; a call to this one never reaches a subclass.
     */
    fun trackVote(data: VotingData) {}
    override fun trackAnswerAttempt(gameId: String?, questionId: String?, attempt: Int, questionScreenNo: Int) {
    }

    override fun trackHintView(gameId: String?) {}
    override fun trackQuestionSkip(gameId: String?) {}
    override fun trackLeaderboardView(gameId: String?) {}
    override fun trackGameComplete(gameId: String?) {}
    /**
     * Both models are required non-null, unlike trackEpisodePlay further down, which accepts a
     * null AudioClipModel.
     */
    override fun trackEpisodeInPodcast(audioClip: AudioClipModel, podcastModel: PodcastModel) {}
    override fun trackEpisodeCounts(folderCount: Int, episodeCount: Int) {}
    override fun trackEpisodeDelete(episodeId: String) {}
    override fun trackGameLoad(gameId: String?) {}
    override fun trackBannerTap(gameId: String) {}
    override fun trackGameView(gameId: String) {}
    override fun trackPodcastView(podcastDetails: PodcastModel) {}
    override fun trackGameError(gameId: String?) {}
    override fun trackContentTap(gameId: String?) {}
    override fun trackRewardShown(gameId: String?, reward: String?) {}
    override fun trackRewardClaim(gameId: String?, reward: String?) {}
    override fun trackGameBanner(gameId: String?) {}
    override fun trackGameShare(gameId: String?) {}
    override fun trackItemRedeem(gameId: String?, itemName: String?, userName: String?) {}
    override fun trackDateOfBirth(dateOfBirth: String) {}
    override fun trackFolderCounts(folderCount: Int, podcastCount: Int) {}
    override fun trackDownloadFolderClose(downloadedFolder: DownloadedFolder) {}
    override fun trackDetailsFormScreen() {}
    override fun trackArticleOpen(article: FeedModel) {}
    override fun trackMenuSelect(menuName: String) {}
    override fun trackLibraryFolderClose(myLibraryFolder: MyLibraryFolder) {}
    override fun trackRedeem(bothName: String?, totalValue: String?) {}
    override fun trackQrScanScreen() {}
    override fun trackGameSkip(gameId: String?) {}
    override fun trackPodcastShare(podcastModel: PodcastModel) {}
    override fun trackPodcastUnfollow(podcastModel: PodcastModel) {}

    override fun trackPrayerAlert(it: PrayerTimeModel, onOff: Boolean) {}
    /**
     * No alarm is registered, and time, repeatDays and station are discarded, so cancelAlarm has
     * nothing to undo. A subclass that overrides one of the pair needs to override the other so
     * that a cancel matches what was scheduled.
     */
    override fun scheduleAlarm(time: Long, repeatDays: String, station: String) {
    }

    override fun cancelAlarm() {}
    override fun trackVideoOpen(video: FeedModel) {}
    override fun trackVideoClose() {}
    override fun trackVideoCategory(category: VideoCategoryModel) {}

    override fun trackVideoReplay() {}
    /**
     * liveVideoReaction and liveVideoSendComment further down have the same parameter lists as
     * this pair but are separate members, so each must be overridden on its own.
     */
    override fun trackVideoReaction(
        videoTitle: String, videoId: Int, userId: String, reaction: Reaction
    ) {
    }

    override fun trackVideoComment(
        videoTitle: String, videoId: Int, userId: String, commentText: String
    ) {
    }

    override fun onStationStarted(stationId: String) {}
    override fun onStationStopped(stationId: String) {}
    override fun onStationFavourited(stationId: String) {}
    override fun trackStationSelected(station: RadioStation) {}
    override fun setAnalyticsEnabled(isEnable: Boolean) {}
    /**
     * currentMediaItem is nullable, so callers may report status without a current item; position,
     * buffer and connectivity are not kept between calls.
     */
    override fun onPlaybackStatus(position: Long, buffer: Long, connectivityStatus: Boolean, currentMediaItem: PlayableMedia?) {
    }

    override fun onMediaPlayed(it: PlayableMedia) {}
    override fun onTimeElapsed(elapsedSinceLastFeedMs: Int) {}
    override fun onDurationChanged(duration: Int) {}
    override fun onLanguageChanged(model: LanguagePreferenceModel) {}
    override fun trackFeedView(feed: FeedModel) {}
    /**
     * onAppForegrounded and onAppBackgrounded, onAppForeground and onAppBackground, and
     * trackAppBackground are five distinct members. Overriding one leaves the others empty, so a
     * subclass must override whichever ones its callers invoke.
     */
    override fun onAppForegrounded() {}
    override fun onAppBackgrounded() {}
    override fun onSessionStarted() {}
    override fun onSessionEnded() {}
    override fun onPodcastStarted(audioClip: AudioClipModel, type: String) {}
    /**
     * percentage and duration are plain Ints with no range check, so values above 100 or below
     * zero are accepted as given.
     */
    override fun onPodcastCompleted(audioClip: AudioClipModel, percentage: Int, type: String, duration: Int) {
    }

    override fun onPodcastPaused(audioClip: AudioClipModel, tick: Int, duration: Int, type: String) {
    }

    override fun onPodcastPercentage(audioClip: AudioClipModel, percentage: Int, type: String, duration: Int) {
    }


    /**
     * onRadioStarted and onRadioPlayed take the same Station, as do onRadioStopped and
     * onRadioPlaybackStopped; each is overridden independently.
     */
    override fun onRadioStarted(it: Station) {}
    override fun onRadioStopped(station: Station, numOfSecondsPlayed: Int) {}
    override fun onRadioShared(radioStation: RadioStationModel, socialMediaName: String) {}
    override fun onRadioFavourited(radioStation: RadioStationModel) {}
    override fun onRadioPlayed(station: Station) {}
    override fun onRadioPlaybackStopped(station: Station, numOfSecondsPlayed: Int) {}
    override fun onStickerPackOpened(id: String, name: String) {}
    override fun onStickerPackShared(id: String, name: String) {}
    override fun onStickerSelected(stickerPackId: String, stickerPackName: String, stickerId: String) {}
    override fun onStickerPackRemoved(id: String, name: String){}

    /**
     * Overloads the one-argument trackFeedItem further down. Kotlin picks between them by argument
     * count at compile time, so a two-argument call reaches only an override of this form.
     */
    override fun trackFeedItem(it: String?, feed: FeedModel) {
    }

    override fun trackNotificationReceived(notificationModel: NotificationModel) {}
    override fun trackNotificationOpened(notificationModel: NotificationModel) {}
    override fun updateToken(newToken: String){}
    override fun trackStationSelect(station: RadioStationModel){}
    override fun trackAddToList(audioClip: AudioClipModel, listName: String) {}
    override fun onStickerPackClosed() {}
    override fun onLogout(){}
    override fun onSongPlayed(song: Playout.Song, stationName: String) {}
    /**
     * feed may be null, and tick and duration are not checked against each other; no percentage is
     * derived from them here.
     */
    override fun trackFeedTick(feed: FeedModel?, tick: Int, duration: Int) {}
    override fun trackFeedProgress(feed: FeedModel, percentage: Int) {}
    override fun trackFeedDismiss(feed: FeedModel?) {}
    override fun trackFeedTap(feed: FeedModel) {}
    override fun trackFeedOpen(feed: FeedModel) {}
    /**
     * This final overload takes a FeedModel, while trackFeedClose() further down is the
     * overridable one. A call such as trackFeedClose(feed) binds here and does nothing in any
     * subclass; trackFeedClose() reaches a subclass override.
     */
    fun trackFeedClose(feed: FeedModel) {}
    override fun trackBack() {}

    override fun trackFeedScrollDepth(feed: FeedModel, percentage: Int) {}

    override fun trackFeedImpression(feed: FeedModel?){}
    override fun trackFeedEnd(){}
    override fun trackFeedSeen(feed: FeedModel?){}

    /**
     * These two members are final and empty; onProfileUpdated and onProfileCleared below are the
     * overridable profile callbacks.
     */
    fun onUserLoggedIn(ulmProfile: UlmProfileModel) {}
    fun onUserProfileUpdated(ulmProfile: UlmProfileModel) {}
    override fun trackItemListOpen(feed: FeedModel, itemList: String) {}
    /**
     * The station is optional; onFeedPlayed and onFeedShared further down have the same parameters
     * and can be overridden.
     */
    fun trackFeedClick(feed: FeedModel, radioStation: RadioStationModel?) {}
    fun trackFeedShown(feed: FeedModel, radioStation: RadioStationModel?) {}
    override fun trackLoginResult(isSuccess: Boolean) {}
    fun trackResult(result: String) {}
    fun trackScreenOpened(screenName: String) {}
    fun trackScreenClosed(screenName: String) {}
    /**
     * The Activity is not stored, so this class holds no reference to it after the call returns.
     */
    fun setCurrentActivity(activity: Activity) {}
    fun trackNotificationToggle(newValue: Boolean) {}
    override fun trackCastingReset() {}
    fun trackDownloadsClose() {}
    fun trackLibraryClose() {}
    override fun trackGameReplay(gameId: String?) {}
    fun trackGameRetry(gameId: String) {}
    fun trackGameEnd(gameId: String) {}
    fun trackGameRestart(gameId: String) {}
    fun trackSearchEnd() {}
    override fun trackAppBackground() {}
    /**
     * Accepts a null Activity, unlike onDeeplinkLaunch further down, which requires one.
     */
    override fun trackActivityStart(activity: Activity?) {}
    override fun trackFeedPlayback(feed: FeedModel, tick: Int, duration: Int) {}
    override fun trackFeedScroll(feed: FeedModel) {}
    override fun trackGameEntry(gameId: String) {}
    override fun trackVoteSubmit(data: VotingData) {}
    override fun trackEpisodePlay(audioClip: AudioClipModel?) {}
    override fun trackGameLaunch(gameId: String) {}
    override fun trackClick(name: String) {}
    override fun trackStickerClick() {}
    override fun trackMenuClick(menuName: String) {}
    override fun trackNotificationDismissed() {}
    override fun onFeedPlayed(feed: FeedModel, radioStation: RadioStationModel?) {}
    override fun onFeedShared(feed: FeedModel, radioStation: RadioStationModel?) {}
    /**
     * audioClip is nullable here, unlike onPodcastStarted and the other podcast callbacks above,
     * which require a clip.
     */
    override fun onPodcastProgress(audioClip: AudioClipModel?, tick: Int, duration: Int, type: String) {}
    override fun trackLanguageOpen() {}
    override fun trackFeedClose() {}
    override fun trackFeedBack() {}
    override fun setLocationTracking(newValue: Boolean) {}
    override fun onProfileUpdated(ulmProfile: UlmProfileModel) {}
    override fun onProfileCleared(ulmProfile: UlmProfileModel) {}
    override fun trackGameExit(gameId: String?) {}
    override fun trackGameIntro(gameId: String?) {}
    override fun trackScreen(screenName:String) {}
    override fun trackSearchResult(result:String) {}
    override fun liveVideoSendComment(videoTitle: String, videoId: Int, userId: String, commentText: String) {}
    override fun liveVideoReaction(videoTitle: String, videoId: Int, userId: String, reaction: Reaction) {}
    override fun liveVideoPressLogin() {}
    override fun liveVideoPressShare() {}
    override fun liveVideoPressCancel() {}
    /**
     * Nothing here moves playback, and percentage is taken as given without a range check.
     */
    override fun rewind10s(feed: FeedModel, percentage: Int) {}
    override fun forward10s(feed: FeedModel, percentage: Int) {}
    override fun pressVideoCategory(category: VideoCategoryModel) {}
    override fun pressVideo(feed: FeedModel, itemList: String) {}
    override fun playVideo(feed: FeedModel?) {}
    override fun startLiveVideo(feedModel: FeedModel) {}
    override fun stopVideo(feed: FeedModel?, tick: Int, duration: Int) {}
    override fun updateProgressVideo(feed: FeedModel?, tick: Int, duration: Int) {}
    /**
     * No timer runs here; the caller alone decides when each of these two is invoked.
     */
    override fun updateProgressVideoAfter60Seconds(feed: FeedModel?) {}
    override fun updateProgressVideoAfter3Seconds(feed: FeedModel?) {}
    override fun shareVideo(feed: FeedModel) {}
    override fun commentVideo(feed: FeedModel) {}
    override fun likeVideo(feed: FeedModel) {}
    override fun stopLiveVideo(feedModel: FeedModel, playbackDuration: Long) {}
    override fun forwardPodcast10s(audioClip: AudioClipModel?, percentage: Int, type: String, duration: Int) {}
    override fun rewindPodcast10s(audioClip: AudioClipModel?, percentage: Int, type: String, duration: Int) {}
    override fun trackPlayerPodcast(audioClip: AudioClipModel?) {}
    override fun pressPodcastEpisode(audioClip: AudioClipModel, listName: String) {}
    override fun pressPodcastEpisodeInPlayerPlaylist(audioClip: AudioClipModel) {}
    override fun podcastLibraryClicked(folderCount: Int, podcastCount: Int) {}
    override fun loadPodcastScreen() {}
    override fun loadPodcastListScreen() {}
    override fun podcastContinueListenClicked(episodeId: String) {}
    /**
     * url is nullable and is neither opened nor checked here.
     */
    override fun trackOutboundClicked(url: String?, feed: FeedModel) {}
    override fun pressContest(feed: FeedModel) {}
    override fun viewPodcastSearchResults() {}
    override fun onAppBackground() {}
    override fun onAppForeground() {}
    override fun trackSuspend() {}
    override fun onDeeplinkLaunch(activity: Activity) {}
    override fun trackScan(screenName: String) {}
    override fun trackClose2() {}
    override fun loadScreen(screenName: String) {}
    override fun trackLogin() {}
    override fun updateUserProfile() {}
    override fun pressLoginButton() {}
    override fun trackAlertsToggle(param: Boolean) {}
    override fun trackTomorrowTabSelected() {}
    override fun changeAutoPlaybackValue(newValue: Boolean) {}
    override fun gameReset() {}
    override fun gamePaused() {}
    override fun trackScore(id: String, name: String) {}
    /**
     * This member and trackPlayerScoreBothScore have identical parameters, as do
     * trackPlayerScorePlayerName and trackPlayerScorePlayerScore, so callers select the event only
     * by which method they call.
     */
    override fun trackPlayerScoreBothName(bothName: String, totalValue: String) {}
    override fun gamePrizeShown() {}
    override fun gameCoinsShown() {}
    override fun trackPlayerScorePlayerName(id: String, name: String) {}
    override fun trackPlayerScoreBothScore(bothName: String, totalValue: String) {}
    override fun trackPlayerScorePlayerScore(id: String, name: String) {}
    override fun trackGameWaiting(gameId: String) {}
    override fun trackGameBannerTap(gameId: String) {}
    override fun trackQuitPopUp(gameId: String, quitPopUpType: GamificationDialogScreen) {}
    override fun trackValue(value: String) {}
    /**
     * stickerId is nullable here, unlike onStickerSelected above, which requires one.
     */
    override fun trackSticker(stickerPackId: String, stickerPackName: String, stickerId: String?) {}
    override fun pressShareArticleDetails(feed: NotificationModel?, source: String?) {}
    /**
     * Overriding the two-argument trackFeedItem above does not cover calls made through this
     * overload.
     */
    override fun trackFeedItem(feedModel: FeedModel) {}
    override fun pressHomeFeedsItem(feed: FeedModel) {}
    override fun trackRadio(radio: Station) {}
    override fun selectRadioStation(station: RadioStation) {}
    /**
     * The String is passed through unread; as with every member here, a subclass must override it
     * to record anything.
     */
    override fun trackPressItemOnHeadUnit(param: String) {}
}
