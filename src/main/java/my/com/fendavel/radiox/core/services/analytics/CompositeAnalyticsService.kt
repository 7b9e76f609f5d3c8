/*
 * Fans each analytics call out to a list of AnalyticsTracker instances, so callers hold one
 * tracker while several receive every event. Trackers are visited in the order they were
 * registered through addService. Many methods first build a message and pass it to log, which
 * writes it only while the enabled flag is set, then call the same-named method on every
 * registered service with the arguments unchanged. The seek and video-progress methods drop events
 * for live video before logging or forwarding. Nothing is buffered or retried: a service added
 * later misses everything sent before it, and an exception from one service stops delivery to the
 * ones after it.
 */
package my.com.fendavel.radiox.core.services.analytics

import android.app.Activity
import android.os.Bundle
import app.logging.AndroidLogger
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
 * Forwards every analytics event to all registered services, optionally logging it first.
 */
class CompositeAnalyticsService : AnalyticsTracker {
    /**
     * Gates only the debug line written by log; forwarding to services never reads it. It starts
     * true, so a new instance logs until setEnabled(false) is called, and setAnalyticsEnabled
     * leaves it untouched.
     */
    private var enabled = true
    /**
     * Registered trackers in insertion order, and each event visits them in that order. Duplicates
     * are kept, so a tracker added twice receives every event twice. While the list is empty,
     * every method below does nothing beyond its optional log line.
     */
    private val analyticsServices = mutableListOf<AnalyticsTracker>()

    /**
     * The tag is the runtime simple class name, so lines appear under CompositeAnalyticsService.
     * Each caller builds its message string before this check runs, so interpolated values and
     * getters such as getSelectedLanguagesString() are still evaluated when logging is off.
     */
    private fun log(message: String) {
        if (enabled)
            AndroidLogger.logDebug(javaClass.simpleName, message)
    }

    /**
     * Passes the flag to each child only. This instance keeps forwarding every later event, so any
     * suppression has to happen inside the child trackers, and the local enabled flag does not
     * change.
     */
    override fun setAnalyticsEnabled(isEnable: Boolean) {
        analyticsServices.forEach { it.setAnalyticsEnabled(isEnable) }
    }

    /**
     * Forwarded without any log line. The same media object reference goes to every service in
     * turn.
     */
    override fun onMediaPlayed(media: PlayableMedia) {
        // If a service throws here, the exception leaves this loop, services later in the list
        // miss the event, and the caller receives the exception. The same holds for every
        // forwarding loop below.
        analyticsServices.forEach {
            it.onMediaPlayed(media)
        }
    }

    override fun onAppForegrounded() {
        log("darkModeEnabled:")
        analyticsServices.forEach {
            it.onAppForegrounded()
        }
    }

    override fun onAppBackgrounded() {
        log("pressEditProfileButton:")
        analyticsServices.forEach {
            it.onAppBackgrounded()
        }
    }

    /**
     * Only the video title goes into the debug line. userId and commentText are forwarded to the
     * services but kept out of the log.
     */
    override fun liveVideoSendComment(
        videoTitle: String,
        videoId: Int,
        userId: String,
        commentText: String
    ) {
        log("liveVideoSendComment: $videoTitle")
        analyticsServices.forEach {
            it.liveVideoSendComment(videoTitle, videoId, userId, commentText)
        }
    }

    /**
     * As with comments, only the title is logged, and the Reaction object is handed on unchanged.
     * trackVideoReaction further down is a separate event with the same parameters and no log
     * line; neither one calls the other.
     */
    override fun liveVideoReaction(
        videoTitle: String,
        videoId: Int,
        userId: String,
        reaction: Reaction
    ) {
        log("liveVideoReaction: $videoTitle")
        analyticsServices.forEach {
            it.liveVideoReaction(videoTitle, videoId, userId, reaction)
        }
    }

    override fun liveVideoPressLogin() {
        log("liveVideoPressLoginButton:")
        analyticsServices.forEach {
            it.liveVideoPressLogin()
        }
    }

    override fun liveVideoPressShare() {
        log("liveVideoPressShare:")
        analyticsServices.forEach {
            it.liveVideoPressShare()
        }
    }

    override fun liveVideoPressCancel() {
        log("liveVideoPressCancelButton:")
        analyticsServices.forEach {
            it.liveVideoPressCancel()
        }
    }


    /**
     * currentMediaItem may be null and is passed through as is. The log line carries only the
     * three scalar values; for example, position 5000, buffer 1200 and no connection end the line
     * with "5000 / 1200 / false".
     */
    override fun onPlaybackStatus(position: Long, buffer: Long, connectivityStatus: Boolean, currentMediaItem: PlayableMedia?) {
        log("receiveBufferDepletion: $position / $buffer / $connectivityStatus")
        analyticsServices.forEach {
            it.onPlaybackStatus(
                position,
                buffer,
                connectivityStatus,
                currentMediaItem
            )
        }
    }


    /**
     * elapsedSinceLastFeedMs is forwarded but not written to the log, and no arithmetic is done on
     * it here.
     */
    override fun onTimeElapsed(elapsedSinceLastFeedMs: Int) {
        log("receiveAudioUnderrun:")
        analyticsServices.forEach {
            it.onTimeElapsed(elapsedSinceLastFeedMs)
        }
    }


    /**
     * No session state is kept here, so session start and end are not paired. An end with no
     * start, or two starts in a row, is forwarded just the same.
     */
    override fun onSessionStarted() {
        log("pressFeedback:")
        analyticsServices.forEach {
            it.onSessionStarted()
        }
    }

    override fun onSessionEnded() {
        log("darkModeToggleOn:")
        analyticsServices.forEach {
            it.onSessionEnded()
        }
    }

    /**
     * stationId is forwarded but not included in the log text. Start, stop and favourite for a
     * station are independent calls with no shared state.
     */
    override fun onStationStarted(stationId: String) {
        log("obleNoAdsClicked")
        analyticsServices.forEach {
            it.onStationStarted(stationId)
        }

    }

    override fun onStationStopped(stationId: String) {
        log("obleNoAdsRaised")
        analyticsServices.forEach {
            it.onStationStopped(stationId)
        }

    }

    override fun onStationFavourited(stationId: String) {
        log("obleNoAdsViewed")
        analyticsServices.forEach {
            it.onStationFavourited(stationId)
        }

    }

    /**
     * duration is logged and forwarded as the raw Int; zero or negative values are not filtered.
     */
    override fun onDurationChanged(duration: Int) {
        log("sleepTimerSelected: $duration")
        analyticsServices.forEach {
            it.onDurationChanged(duration)
        }
    }

    /**
     * trackScreen, trackScreenView and trackScan are three distinct events. Only
     * trackScreenView writes a log line, and each is forwarded only to the method of the same
     * name.
     */
    override fun trackScreen(screenName: String) {
        analyticsServices.forEach {
            it.trackScreen(screenName)
        }
    }

    /**
     * The new token is forwarded to each service but never written to the log.
     */
    override fun updateToken(newToken: String) {
        log("onNewFcmToken")
        analyticsServices.forEach {
            it.updateToken(newToken)
        }
    }

    /**
     * getSelectedLanguagesString() is called to build the log text even when logging is disabled.
     * The same model object then goes to each service.
     */
    override fun onLanguageChanged(model: LanguagePreferenceModel) {
        log("changeContentLanguagePreference: ${model.getSelectedLanguagesString()}")
        analyticsServices.forEach {
            it.onLanguageChanged(model)
        }
    }

    /**
     * The profile object is handed on by reference. A service that mutates it changes what later
     * services in the list receive.
     */
    override fun onProfileUpdated(ulmProfile: UlmProfileModel) {
        log("successfulLogin: ${ulmProfile.epuId}")
        analyticsServices.forEach {
            it.onProfileUpdated(ulmProfile)
        }

    }

    override fun onProfileCleared(ulmProfile: UlmProfileModel) {
        log("pressLogoutButton: ${ulmProfile.epuId}")
        analyticsServices.forEach {
            it.onProfileCleared(ulmProfile)
        }
    }

    /**
     * Neither the song nor stationName appears in the log line; both are forwarded as received.
     */
    override fun onSongPlayed(song: Playout.Song, stationName: String) {
        log("likeSong:")
        analyticsServices.forEach {
            it.onSongPlayed(song, stationName)
        }
    }

    /**
     * radioStation is nullable. When it is null, the safe call yields null and the elvis leaves an
     * empty string after the colon, while the null itself is still forwarded to every service.
     */
    override fun onFeedShared(feed: FeedModel, radioStation: RadioStationModel?) {
        log("shareUpcomingHighlights: ${radioStation?.title ?: ""}")
        analyticsServices.forEach {
            it.onFeedShared(feed, radioStation)
        }
    }

    override fun onRadioFavourited(radioStation: RadioStationModel) {
        log("openUpcomingHighlights: ${radioStation?.title ?: ""}")
        analyticsServices.forEach {
            it.onRadioFavourited(radioStation)
        }
    }

    override fun onFeedPlayed(feed: FeedModel, radioStation: RadioStationModel?) {
        log("remindMeOfUpcomingHighlights: ${radioStation?.title ?: ""}")
        analyticsServices.forEach {
            it.onFeedPlayed(feed, radioStation)
        }
    }

    /**
     * The log uses station.name; for a station named Hits the line ends ": Hits".
     */
    override fun onRadioPlayed(station: Station) {
        log("playRadio : ${station.name}")
        analyticsServices.forEach {
            it.onRadioPlayed(station)
        }
    }

    /**
     * Only socialMediaName is logged; the station model is forwarded without being read here.
     */
    override fun onRadioShared(radioStation: RadioStationModel, socialMediaName: String) {
        log("followSocialMedia: $socialMediaName")
        analyticsServices.forEach {
            it.onRadioShared(radioStation, socialMediaName)
        }
    }

    /**
     * Seconds are appended with an "s" suffix; station Hits with 125 seconds logs "stopRadio: Hits
     * - 125s". The count is not validated, so 0 or a negative value is logged and forwarded as
     * given.
     */
    override fun onRadioStopped(station: Station, numOfSecondsPlayed: Int) {
        log("stopRadio: ${station.name} - ${numOfSecondsPlayed}s")
        analyticsServices.forEach {
            it.onRadioStopped(station, numOfSecondsPlayed)
        }
    }

    /**
     * Same message shape as onRadioStopped, with the same unchecked seconds value, but it is a
     * separate event; neither method calls the other.
     */
    override fun onRadioPlaybackStopped(station: Station, numOfSecondsPlayed: Int) {
        log("updateProgressRadio: ${station.name} - ${numOfSecondsPlayed}s")
        analyticsServices.forEach {
            it.onRadioPlaybackStopped(station, numOfSecondsPlayed)
        }
    }

    /**
     * A feed with isLiveVideo true is dropped before logging, so no service ever sees a rewind on
     * a live stream. For other feeds the feedId and percentage are logged and forwarded unchanged,
     * with no range check on percentage.
     */
    override fun rewind10s(feed: FeedModel, percentage: Int) {
        if(!feed.isLiveVideo) {
            log("rewind10s: ${feed.feedId} - $percentage")
            analyticsServices.forEach {
                it.rewind10s(feed, percentage)
            }
        }
    }

    /**
     * Applies the same live-video filter as rewind10s, independently; a live feed produces neither
     * a log line nor a forwarded call.
     */
    override fun forward10s(feed: FeedModel, percentage: Int) {
        if(!feed.isLiveVideo) {
            log("forward10s: ${feed.feedId} - $percentage")
            analyticsServices.forEach {
                it.forward10s(feed, percentage)
            }
        }
    }

    override fun trackECouponSuccessScreen() {
        analyticsServices.forEach {
            it.trackECouponSuccessScreen()
        }
    }

    override fun trackStationSelect(station: RadioStationModel) {
        log("pressRadioStation: ${station?.title ?: ""}")
        analyticsServices.forEach {
            it.trackStationSelect(station)
        }
    }

    /**
     * The log uses feedId, while the whole FeedModel is forwarded.
     */
    override fun trackFeedOpen(contest: FeedModel) {
        log("pressContestSearchResultItem: ${contest.feedId}")
        analyticsServices.forEach {
            it.trackFeedOpen(contest)
        }
    }

    override fun trackFeedRefresh(feed: FeedModel) {
        log("pressLikeFeedsItem: ${feed.captionWebTitle}")
        analyticsServices.forEach {
            it.trackFeedRefresh(feed)
        }
    }

    override fun trackTabChange(activeTab: String) {
        analyticsServices.forEach {
            it.trackTabChange(activeTab)
        }
    }

    override fun trackIconChange(iconName: String) {
        log("pressHeaderIcon: $iconName")
        analyticsServices.forEach {
            it.trackIconChange(iconName)
        }
    }

    override fun trackCategorySelected(categoryName: String, categoryId: Int) {
        log("podcastCategorySelected: $categoryName")
        analyticsServices.forEach {
            it.trackCategorySelected(categoryName, categoryId)
        }
    }

    /**
     * The two counts are forwarded but not logged. trackFolderCounts further down takes the same
     * pair of values as a separate event.
     */
    override fun podcastLibraryClicked(folderCount: Int, podcastCount: Int) {
        log("podcastMyLibraryClicked")
        analyticsServices.forEach {
            it.podcastLibraryClicked(folderCount, podcastCount)
        }
    }

    override fun trackEpisodeCounts(folderCount: Int, episodeCount: Int) {
        log("podcastMyDownloadsClicked")
        analyticsServices.forEach {
            it.trackEpisodeCounts(folderCount, episodeCount)
        }
    }

    override fun trackLibraryFolderClose(myLibraryFolder: MyLibraryFolder) {
        log("podcastMyLibraryFolderCreate: ${myLibraryFolder.name}")
        analyticsServices.forEach {
            it.trackLibraryFolderClose(myLibraryFolder)
        }
    }

    override fun trackLibraryFolderOpen(myLibraryFolder: MyLibraryFolder) {
        log("podcastMyLibraryFolderViewed: ${myLibraryFolder.name}")
        analyticsServices.forEach {
            it.trackLibraryFolderOpen(myLibraryFolder)
        }
    }

    override fun trackDownloadFolderClose(downloadedFolder: DownloadedFolder) {
        log("podcastDownloadFolderViewed: ${downloadedFolder.name}")
        analyticsServices.forEach {
            it.trackDownloadFolderClose(downloadedFolder)
        }
    }

    override fun trackDownloadFolderOpen(downloadedFolder: DownloadedFolder) {
        log("podcastMyDownloadsFolderCreate")
        analyticsServices.forEach {
            it.trackDownloadFolderOpen(downloadedFolder)
        }
    }

    override fun trackSplashScreenClick() {
        analyticsServices.forEach {
            it.trackSplashScreenClick()
        }
    }
    
    /**
     * url may be null; the string template then prints the word null, and the null is forwarded as
     * is alongside the feed.
     */
    override fun trackOutboundClicked(url: String?, feed: FeedModel) {
        log("trackOutboundClicked : $url")
        analyticsServices.forEach {
            it.trackOutboundClicked(url, feed)
        }
    }

    override fun pressVideoCategory(category: VideoCategoryModel) {
        log("pressVideoCategory: ${category.name}")
        analyticsServices.forEach {
            it.pressVideoCategory(category)
        }
    }

    /**
     * itemList is forwarded but left out of the log, which uses captionWebTitle only.
     */
    override fun pressVideo(feed: FeedModel, itemList: String) {
        log("pressVideo: ${feed.captionWebTitle}")
        analyticsServices.forEach {
            it.pressVideo(feed, itemList)
        }
    }

    override fun trackVideoOpen(video: FeedModel) {
        log("pressVideoSearchResultItem: ${video.feedId}")
        analyticsServices.forEach {
            it.trackVideoOpen(video)
        }
    }

    override fun trackSearchResult(result: String) {
        analyticsServices.forEach {
            it.trackSearchResult(result)
        }
    }

    override fun trackArticleOpen(article: FeedModel) {
        log("pressArticleSearchResultItem: ${article.feedId}")
        analyticsServices.forEach {
            it.trackArticleOpen(article)
        }
    }

    override fun pressContest(feed: FeedModel) {
        log("pressContest: ${feed.captionWebTitle}")
        analyticsServices.forEach {
            it.pressContest(feed)
        }
    }

    /**
     * The Bundle is passed through without being read or logged, so its contents are never touched
     * here.
     */
    override fun trackPush(bundle: Bundle) {
        analyticsServices.forEach {
            it.trackPush(bundle)
        }
    }

    override fun trackEpisodeInPodcast(audioClip: AudioClipModel, podcastModel: PodcastModel) {
        log("pressPodcastEpisodeInDetails: ${audioClip.songName} | ${audioClip.artistName}")
        analyticsServices.forEach {
            it.trackEpisodeInPodcast(audioClip, podcastModel)
        }
    }

    override fun trackFeedBack() {
        log("viewVideoSearchResults: ")
        analyticsServices.forEach {
            it.trackFeedBack()
        }
    }

    override fun trackPodcastFollow(podcastModel: PodcastModel) {
        log("followPodcast: ${podcastModel.title}")
        analyticsServices.forEach {
            it.trackPodcastFollow(podcastModel)
        }
    }

    override fun trackVideoClose() {
        log("viewArticleSearchResults: ")
        analyticsServices.forEach {
            it.trackVideoClose()
        }
    }

    override fun trackPodcastUnfollow(podcastModel: PodcastModel) {
        log("sharePodcastDetails: ${podcastModel.title}")
        analyticsServices.forEach {
            it.trackPodcastUnfollow(podcastModel)
        }
    }

    /**
     * Only time is logged. repeatDays and station are forwarded as plain strings without parsing
     * or validation.
     */
    override fun scheduleAlarm(time: Long, repeatDays: String, station: String) {
        log("alarmCreated: $time")
        analyticsServices.forEach {
            it.scheduleAlarm(
                time,
                repeatDays,
                station
            )
        }
    }

    override fun trackCouponRedeemScreen() {
        analyticsServices.forEach {
            it.trackCouponRedeemScreen()
        }
    }

    /**
     * Takes no argument, so which alarm was cancelled is not known at this level.
     */
    override fun cancelAlarm() {
        log("alarmSelected")
        analyticsServices.forEach {
            it.cancelAlarm()
        }
    }

    /**
     * The condition `feed?.isLiveVideo != true` lets two cases through: a null feed, because the
     * safe call gives null and null != true, and a non-live feed, because false != true. Only a
     * feed with isLiveVideo true is dropped. A null feed logs "playVideo: null" and is forwarded
     * as null.
     */
    override fun playVideo(feed: FeedModel?) {
        if(feed?.isLiveVideo != true) {
            log("playVideo: ${feed?.feedId}")
            analyticsServices.forEach {
                it.playVideo(feed)
            }
        }
    }

    override fun trackDetailsFormSubmit() {
        analyticsServices.forEach {
            it.trackDetailsFormSubmit()
        }
    }

    /**
     * Forwarded with no live-video check, unlike playVideo and the progress methods, and feedModel
     * here is non-null.
     */
    override fun startLiveVideo(feedModel: FeedModel) {
        log("startLiveVideo")
        analyticsServices.forEach {
            it.startLiveVideo(feedModel)
        }
    }

    /**
     * Uses the same null-or-non-live filter as playVideo. For example, feedId 42, tick 30 and
     * duration 120 log "stopVideo: 42 | 30 / 120"; tick is not compared with duration.
     */
    override fun stopVideo(feed: FeedModel?, tick: Int, duration: Int) {
        if(feed?.isLiveVideo != true) {
            log("stopVideo: ${feed?.feedId} | ${tick} / ${duration}")
            analyticsServices.forEach {
                it.stopVideo(feed, tick, duration)
            }
        }
    }

    /**
     * Uses the same filter as playVideo. A null feed is logged with null as its id and still
     * reaches every service.
     */
    override fun updateProgressVideo(feed: FeedModel?, tick: Int, duration: Int) {
        if(feed?.isLiveVideo != true) {
            log("updateProgressVideo: ${feed?.feedId} | ${tick} / ${duration}")
            analyticsServices.forEach {
                it.updateProgressVideo(feed, tick, duration)
            }
        }
    }

    /**
     * Uses the same null-or-non-live rule. No timing happens in this class; when this is called is
     * decided entirely by the caller.
     */
    override fun updateProgressVideoAfter60Seconds(feed: FeedModel?) {
        if(feed?.isLiveVideo != true) {
            log("updateProgressVideoAfter60Seconds: ${feed?.feedId}")
            analyticsServices.forEach {
                it.updateProgressVideoAfter60Seconds(feed)
            }
        }
    }

    /**
     * Uses the same filter and carries no timing of its own, like the 60-second variant. The two
     * are separate events, and neither triggers the other.
     */
    override fun updateProgressVideoAfter3Seconds(feed: FeedModel?) {
        if(feed?.isLiveVideo != true) {
            log("updateProgressVideoAfter3Seconds: ${feed?.feedId}")
            analyticsServices.forEach {
                it.updateProgressVideoAfter3Seconds(feed)
            }
        }
    }

    override fun shareVideo(feed: FeedModel) {
        log("shareVideo: ${feed.feedId}")
        analyticsServices.forEach {
            it.shareVideo(feed)
        }
    }

    override fun commentVideo(feed: FeedModel) {
        log("commentVideo: ${feed.feedId}")
        analyticsServices.forEach {
            it.commentVideo(feed)
        }
    }

    override fun likeVideo(feed: FeedModel) {
        log("likeVideo: ${feed.feedId}")
        analyticsServices.forEach {
            it.likeVideo(feed)
        }
    }

    /**
     * playbackDuration is forwarded but not logged, and there is no live-video filter here.
     */
    override fun stopLiveVideo(feedModel: FeedModel, playbackDuration: Long) {
        log("stopLiveVideo")
        analyticsServices.forEach {
            it.stopLiveVideo(feedModel, playbackDuration)
        }
    }

    override fun onPodcastStarted(audioClip: AudioClipModel, type: String) {
        log("playPodcastEpisode: ${audioClip?.mediaId} | $type")
        analyticsServices.forEach {
            it.onPodcastStarted(audioClip, type)
        }
    }

    override fun onPodcastPaused(audioClip: AudioClipModel, tick: Int, duration: Int, type: String) {
        log("stopPodcastEpisode: ${audioClip?.mediaId} | $tick / $duration | $type")
        analyticsServices.forEach {
            it.onPodcastPaused(
                audioClip,
                tick,
                duration,
                type
            )
        }
    }

    /**
     * audioClip may be null here; the log then starts with "null", for example "null | 30 / 300 |
     * episode", and the null reaches each service.
     */
    override fun onPodcastProgress(audioClip: AudioClipModel?, tick: Int, duration: Int, type: String) {
        log("updateProgressPodcastEpisode: ${audioClip?.mediaId} | $tick / $duration | $type")
        analyticsServices.forEach {
            it.onPodcastProgress(
                audioClip,
                tick,
                duration,
                type
            )
        }
    }

    /**
     * There is no live-content filter, unlike forward10s, so every call is logged and forwarded.
     * Note the argument order: percentage, then type, then duration.
     */
    override fun forwardPodcast10s(audioClip: AudioClipModel?, percentage: Int, type: String, duration: Int) {
        log("forwardPodcast10s: ${audioClip?.displayTitle} | $percentage | $type | $duration")
        analyticsServices.forEach {
            it.forwardPodcast10s(
                audioClip,
                percentage,
                type,
                duration
            )
        }
    }

    /**
     * Mirrors forwardPodcast10s with the same argument order and no filtering.
     */
    override fun rewindPodcast10s(audioClip: AudioClipModel?, percentage: Int, type: String, duration: Int) {
        log("rewindPodcast10s: ${audioClip?.displayTitle} | $percentage | $type | $duration")
        analyticsServices.forEach {
            it.rewindPodcast10s(
                audioClip,
                percentage,
                type,
                duration
            )
        }
    }

    /**
     * This is separate from onAppBackgrounded and trackAppBackground. Each forwards only to its
     * own counterpart, so a caller of one does not trigger the others.
     */
    override fun onAppBackground() {
        analyticsServices.forEach {
            it.onAppBackground()
        }
    }

    /**
     * This is distinct from onAppForegrounded, and neither one calls the other.
     */
    override fun onAppForeground() {
        analyticsServices.forEach {
            it.onAppForeground()
        }
    }

    override fun trackDateOfBirth(dateOfBirth: String) {
        log("Enter Button Pressed in ASC: $dateOfBirth")
        analyticsServices.forEach {
            it.trackDateOfBirth(dateOfBirth)
        }
    }

    override fun trackPodcastPlay(podcast: AudioClipModel) {
        log("pressPodcastSearchResultItem: ${podcast.mediaId}")
        analyticsServices.forEach {
            it.trackPodcastPlay(podcast)
        }
    }

    override fun trackPodcastShare(podcastModel: PodcastModel) {
        log("pressPodcastChannel: ${podcastModel.title} | ${podcastModel.id}")
        analyticsServices.forEach {
            it.trackPodcastShare(podcastModel)
        }
    }

    override fun trackPlayerPodcast(audioClip: AudioClipModel?) {
        log("loadTrendingPodcastEpisode: ${audioClip?.mediaId} | ${audioClip?.audioLanguage}")
        analyticsServices.forEach {
            it.trackPlayerPodcast(audioClip)
        }
    }

    override fun trackPodcastView(podcastDetails: PodcastModel) {
        log("loadPodcastDetailsScreen: ${podcastDetails.title}")
        analyticsServices.forEach {
            it.trackPodcastView(podcastDetails)
        }
    }

    override fun trackAudioDownload(audioClip: AudioClipModel) {
        log("podcastSuccessfulDownload: ${audioClip.displayTitle}")
        analyticsServices.forEach {
            it.trackAudioDownload(audioClip)
        }
    }

    override fun trackSearch(searchText: String) {
        log("getSearchText: $searchText")
        analyticsServices.forEach {
            it.trackSearch(searchText)
        }
    }

    override fun trackScreenView(screenName: String) {
        log("trackScreen: $screenName")
        analyticsServices.forEach {
            it.trackScreenView(screenName)
        }
    }

    override fun trackScan(screenName: String) {
        analyticsServices.forEach {
            it.trackScan(screenName)
        }
    }

    /**
     * $data renders through VotingData's toString(), so what the log shows depends on that class.
     */
    override fun trackVoteSubmit(data: VotingData) {
        log("pressPopupVotingItem: $data")
        analyticsServices.forEach {
            it.trackVoteSubmit(data)
        }
    }

    /**
     * As above, the log text comes from Feature.Home's toString().
     */
    override fun trackHomeFeature(data: Feature.Home) {
        log("pressVotingBannerItem: $data")
        analyticsServices.forEach {
            it.trackHomeFeature(data)
        }
    }

    override fun trackLogin() {
        analyticsServices.forEach {
            it.trackLogin()
        }
    }

    override fun trackLogout() {
        analyticsServices.forEach {
            it.trackLogout()
        }
    }

    override fun trackLanguageOpen() {
        log("loadOnboardingLanguageScreen:")
        analyticsServices.forEach {
            it.trackLanguageOpen()
        }
    }

    /**
     * screenName is forwarded but not logged. The language model's selected-languages string is
     * built for the log whether or not logging is on.
     */
    override fun trackLanguageSelected(language: LanguagePreferenceModel, screenName: String) {
        log("selectLanguage: ${language.getSelectedLanguagesString()}")
        analyticsServices.forEach {
            it.trackLanguageSelected(language, screenName)
        }
    }

    override fun trackLanguageChange(language: LanguagePreferenceModel) {
        log("finishLoadingScreen: ${language.getSelectedLanguagesString()}")
        analyticsServices.forEach {
            it.trackLanguageChange(language)
        }
    }

    override fun trackBack() {
        analyticsServices.forEach {
            it.trackBack()
        }
    }

    override fun trackVendorListScreen() {
        analyticsServices.forEach {
            it.trackVendorListScreen()
        }
    }

    override fun trackSignup() {
        analyticsServices.forEach {
            it.trackSignup()
        }
    }

    override fun trackSuspend() {
        analyticsServices.forEach {
            it.trackSuspend()
        }
    }

    override fun trackCouponHistoryScreen() {
        analyticsServices.forEach {
            it.trackCouponHistoryScreen()
        }
    }

    override fun trackDetailsFormScreen() {
        analyticsServices.forEach {
            it.trackDetailsFormScreen()
        }
    }

    override fun trackQrScanScreen() {
        analyticsServices.forEach {
            it.trackQrScanScreen()
        }
    }

    override fun trackClose2() {
        analyticsServices.forEach {
            it.trackClose2()
        }
    }

    /**
     * isSuccess is forwarded unchanged, and no log line is written for either outcome.
     */
    override fun trackLoginResult(isSuccess: Boolean) {
        analyticsServices.forEach {
            it.trackLoginResult(isSuccess)
        }
    }

    override fun trackNotificationDismissed() {
        log("clickRateMe:")
        analyticsServices.forEach {
            it.trackNotificationDismissed()
        }
    }

    override fun trackNotificationOpened(notificationModel: NotificationModel) {
        log("pressReminderItem: ${notificationModel.captionWebTitle}")
        analyticsServices.forEach {
            it.trackNotificationOpened(notificationModel)
        }
    }

    override fun trackNotificationReceived(notificationModel: NotificationModel) {
        log("pressNotificationItem: ${notificationModel.captionWebTitle}")
        analyticsServices.forEach {
            it.trackNotificationReceived(notificationModel)
        }
    }

    override fun trackPrayerClose() {
        log("qiblaPrayerTimes:")
        analyticsServices.forEach {
            it.trackPrayerClose()
        }
    }

    override fun trackAlertsToggle(param: Boolean) {
        log("changeZonSolatToggle: $param")
        analyticsServices.forEach {
            it.trackAlertsToggle(param)
        }
    }

    override fun trackPrayerReset() {
        log("sharePrayerTimes:")
        analyticsServices.forEach {
            it.trackPrayerReset()
        }
    }

    /**
     * The name is logged and forwarded as received, with no lookup or validation here.
     */
    override fun trackPrayerTimeSet(name: String) {
        log("selectState: $name")
        analyticsServices.forEach {
            it.trackPrayerTimeSet(name)
        }
    }

    override fun trackPrayerRefresh() {
        log("trackTodayTabSelected:")
        analyticsServices.forEach {
            it.trackPrayerRefresh()
        }
    }

    override fun trackPrayerSelect(name: String) {
        log("selectZone: $name")
        analyticsServices.forEach {
            it.trackPrayerSelect(name)
        }
    }

    override fun trackToggle(param: Boolean) {
        log("pressCtaOnPrayerPromp: $param")
        analyticsServices.forEach {
            it.trackToggle(param)
        }
    }

    override fun trackPrayerAlert(timeModel: PrayerTimeModel, onOff: Boolean) {
        log("trackSelectOnOffNotification: ${timeModel?.title} $onOff")
        analyticsServices.forEach {
            it.trackPrayerAlert(timeModel, onOff)
        }
    }

    /**
     * Most game events from here on write no log line and pass gameId, often nullable, straight
     * through. A null id is not filtered, so each service decides how to report it.
     */
    override fun trackHintView(gameId: String?) {
        analyticsServices.forEach {
            it.trackHintView(gameId)
        }
    }

    override fun trackSearchStart() {
        analyticsServices.forEach {
            it.trackSearchStart()
        }
    }

    override fun trackRewardShown(gameId: String?, reward: String?) {
        analyticsServices.forEach {
            it.trackRewardShown(gameId, reward)
        }
    }

    override fun trackGameStartConfirm(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameStartConfirm(gameId)
        }
    }

    override fun trackLeaderboardView(gameId: String?) {
        analyticsServices.forEach {
            it.trackLeaderboardView(gameId)
        }
    }

    override fun trackTimerExpired(gameId: String?) {
        analyticsServices.forEach {
            it.trackTimerExpired(gameId)
        }
    }

    override fun trackPlayerJoin(gameId: String?, userId: String?) {
        analyticsServices.forEach {
            it.trackPlayerJoin(gameId, userId)
        }
    }

    override fun trackContentShown(gameId: String) {
        analyticsServices.forEach {
            it.trackContentShown(gameId)
        }
    }

    override fun gameReset() {
        analyticsServices.forEach {
            it.gameReset()
        }
    }

    override fun trackItemRedeem(gameId: String?, itemName: String?, userName: String?) {
        analyticsServices.forEach {
            it.trackItemRedeem(gameId, itemName, userName)
        }
    }

    /**
     * attempt and questionScreenNo are plain Int values forwarded without range checks, so zero or
     * negative values reach services as given.
     */
    override fun trackAnswerAttempt(gameId: String?, questionId: String?, attempt: Int, questionScreenNo: Int) {
        analyticsServices.forEach {
            it.trackAnswerAttempt(gameId, questionId, attempt, questionScreenNo)
        }
    }

    override fun trackECouponScreen() {
        analyticsServices.forEach {
            it.trackECouponScreen()
        }
    }

    override fun gamePaused() {
        analyticsServices.forEach {
            it.gamePaused()
        }
    }

    override fun trackSubscriptionResult(isSuccess: Boolean) {
        analyticsServices.forEach {
            it.trackSubscriptionResult(isSuccess)
        }
    }

    override fun trackPlayAgain(gameId: String?) {
        analyticsServices.forEach {
            it.trackPlayAgain(gameId)
        }
    }

    override fun trackScore(id: String, name: String) {
        analyticsServices.forEach {
            it.trackScore(id, name)
        }
    }

    override fun trackPlayerScoreBothName(bothName: String, totalValue: String) {
        analyticsServices.forEach {
            it.trackPlayerScoreBothName(bothName, totalValue)
        }
    }

    override fun trackGameEntry(gameId: String) {
        analyticsServices.forEach {
            it.trackGameEntry(gameId)
        }
    }

    override fun trackGameNext(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameNext(gameId)
        }
    }

    override fun trackRewardClaim(gameId: String?, reward: String?) {
        analyticsServices.forEach {
            it.trackRewardClaim(gameId, reward)
        }
    }

    override fun gamePrizeShown() {
        analyticsServices.forEach {
            it.gamePrizeShown()
        }
    }

    /**
     * All six values are forwarded in the order received. isAnswerRight is not checked against
     * attempt, so a right answer with attempt 0 passes through unchanged.
     */
    override fun trackAnswerResult(gameId: String?, questionId: String?, questionName: String?, isAnswerRight: Boolean, attempt: Int, questionScreenNo: Int) {
        analyticsServices.forEach {
            it.trackAnswerResult(gameId, questionId, questionName, isAnswerRight, attempt, questionScreenNo)
        }
    }

    /**
     * The log text is fixed and omits gameId, so log lines for different games look identical.
     */
    override fun trackContentTap(gameId: String?) {
        log("pressGamificationFloatingIcon")
        analyticsServices.forEach {
            it.trackContentTap(gameId)
        }
    }

    override fun gameCoinsShown() {
        analyticsServices.forEach {
            it.gameCoinsShown()
        }
    }

    override fun trackQuestionStart(gameId: String?) {
        analyticsServices.forEach {
            it.trackQuestionStart(gameId)
        }
    }

    override fun trackGameSkip(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameSkip(gameId)
        }
    }

    override fun trackQuestionSkip(gameId: String?) {
        analyticsServices.forEach {
            it.trackQuestionSkip(gameId)
        }
    }

    /**
     * Like trackContentTap, this logs a fixed message without the id, though here gameId is
     * non-null.
     */
    override fun trackBannerTap(gameId: String) {
        log("pressGamificationBanner")
        analyticsServices.forEach {
            it.trackBannerTap(gameId)
        }
    }

    override fun trackPlayerScorePlayerName(
        id: String,
        name: String
    ) {
        analyticsServices.forEach {
            it.trackPlayerScorePlayerName(id, name)
        }
    }

    override fun trackGameLoad(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameLoad(gameId)
        }
    }

    override fun trackGameQuit(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameQuit(gameId)
        }
    }

    override fun trackShareStart() {
        analyticsServices.forEach {
            it.trackShareStart()
        }
    }

    override fun trackShortSurveyClick() {
        analyticsServices.forEach {
            it.trackShortSurveyClick()
        }
    }

    override fun trackCountdown(gameId: String?) {
        analyticsServices.forEach {
            it.trackCountdown(gameId)
        }
    }

    override fun trackGameShare(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameShare(gameId)
        }
    }

    override fun trackPlayerScoreBothScore(
        bothName: String,
        totalValue: String
    ) {
        analyticsServices.forEach {
            it.trackPlayerScoreBothScore(bothName, totalValue)
        }
    }

    override fun trackGameRules(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameRules(gameId)
        }
    }

    override fun trackPlayerScorePlayerScore(
        id: String,
        name: String
    ) {
        analyticsServices.forEach {
            it.trackPlayerScorePlayerScore(id, name)
        }
    }


    override fun trackGameWaiting(gameId: String) {
        analyticsServices.forEach {
            it.trackGameWaiting(gameId)
        }
    }


    override fun trackGameExit(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameExit(gameId)
        }
    }

    override fun trackGameComplete(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameComplete(gameId)
        }
    }

    override fun trackQuestionEnd(gameId: String?) {
        analyticsServices.forEach {
            it.trackQuestionEnd(gameId)
        }
    }

    override fun trackScoreUpdate(gameId: String?) {
        analyticsServices.forEach {
            it.trackScoreUpdate(gameId)
        }
    }

    override fun trackGameBanner(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameBanner(gameId)
        }
    }

    override fun trackFeedClose() {
        analyticsServices.forEach {
            it.trackFeedClose()
        }
    }

    override fun trackFeedScroll(feed: FeedModel) {
        log("pressShareFeedsItem: ${feed.captionWebTitle}")
        analyticsServices.forEach {
            it.trackFeedScroll(feed)
        }
    }

    override fun trackGameError(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameError(gameId)
        }
    }

    override fun trackGameOpen(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameOpen(gameId)
        }
    }

    override fun trackGameBannerTap(gameId: String) {
        analyticsServices.forEach {
            it.trackGameBannerTap(gameId)
        }
    }

    override fun trackGameView(gameId: String) {
        analyticsServices.forEach {
            it.trackGameView(gameId)
        }
    }

    /**
     * Takes non-null arguments. trackQuitDialog further down accepts nulls for both and forwards
     * to its own method, so the two are not interchangeable.
     */
    override fun trackQuitPopUp(gameId: String, quitPopUpType: GamificationDialogScreen) {
        analyticsServices.forEach {
            it.trackQuitPopUp(gameId, quitPopUpType)
        }
    }

    /**
     * stickerId is nullable here, while onStickerSelected requires it; each forwards only to its
     * same-named counterpart.
     */
    override fun trackSticker(stickerPackId: String, stickerPackName: String, stickerId: String?) {
        analyticsServices.forEach {
            it.trackSticker(stickerPackId, stickerPackName, stickerId)
        }
    }

    override fun trackValue(value: String) {
        analyticsServices.forEach {
            it.trackValue(value)
        }
    }

    override fun trackFeedItem(feedModel: FeedModel) {
        analyticsServices.forEach {
            it.trackFeedItem(feedModel)
        }
    }

    override fun trackRadio(radio: Station) {
        analyticsServices.forEach {
            it.trackRadio(radio)
        }
    }

    override fun pressHomeFeedsItem(feed: FeedModel) {
        log("pressHomeFeedsItem: ${feed.feedId}")
        analyticsServices.forEach {
            it.pressHomeFeedsItem(feed)
        }
    }

    override fun loadPodcastScreen() {
        log("loadPodcastScreen:")
        analyticsServices.forEach {
            it.loadPodcastScreen()
        }
    }

    override fun loadPodcastListScreen() {
        log("loadPodcastListScreen:")
        analyticsServices.forEach {
            it.loadPodcastListScreen()
        }
    }

    override fun pressPodcastEpisode(audioClip: AudioClipModel, listName: String) {
        log("pressPodcastEpisode: ${audioClip.songName} | ${audioClip.artistName} | listName: $listName")
        analyticsServices.forEach {
            it.pressPodcastEpisode(audioClip, listName)
        }
    }

    override fun pressPodcastEpisodeInPlayerPlaylist(audioClip: AudioClipModel) {
        log("pressPodcastEpisodeInPlayerPlaylist: ${audioClip.songName} | ${audioClip.artistName}")
        analyticsServices.forEach {
            it.pressPodcastEpisodeInPlayerPlaylist(audioClip)
        }
    }

    override fun viewPodcastSearchResults() {
        log("viewPodcasteSearchResults: ")
        analyticsServices.forEach {
            it.viewPodcastSearchResults()
        }
    }

    override fun updateUserProfile() {
        log("updateUserProfile")
        analyticsServices.forEach {
            it.updateUserProfile()
        }
    }

    /**
     * Both arguments may be null. A null feed logs "null - " followed by the source, and both
     * nulls are forwarded.
     */
    override fun pressShareArticleDetails(feed: NotificationModel?, source: String?) {
        log("pressShareArticleDetails: ${feed?.captionWebTitle} - $source")
        analyticsServices.forEach {
            it.pressShareArticleDetails(feed, source)
        }
    }

    override fun selectRadioStation(station: RadioStation) {
        log("selectRadioStation: ${station.name}")
        analyticsServices.forEach {
            it.selectRadioStation(station)
        }
    }

    override fun trackTomorrowTabSelected() {
        log("trackTomorrowTabSelected:")
        analyticsServices.forEach {
            it.trackTomorrowTabSelected()
        }
    }

    override fun loadScreen(screenName: String) {
        log("loadScreen: $screenName")
        analyticsServices.forEach {
            it.loadScreen(screenName)
        }
    }

    /**
     * activity.javaClass.name is the fully qualified class name, unlike the simple name log uses
     * as its tag. The Activity reference itself is handed to each service.
     */
    override fun onDeeplinkLaunch(activity: Activity) {
        log("onDeeplinkLaunch: ${activity.javaClass.name}")
        analyticsServices.forEach {
            it.onDeeplinkLaunch(activity)
        }
    }

    override fun trackLaunchError() {
        log("launchError:")
        analyticsServices.forEach {
            it.trackLaunchError()
        }
    }

    override fun trackPressItemOnHeadUnit(param: String) {
        log("trackPressItemOnHeadUnit: $param")
        analyticsServices.forEach {
            it.trackPressItemOnHeadUnit(param)
        }
    }

    override fun changeAutoPlaybackValue(newValue: Boolean) {
        log("changeAutoPlaybackValue: $newValue")
        analyticsServices.forEach {
            it.changeAutoPlaybackValue(newValue)
        }
    }

    override fun pressLoginButton() {
        log("pressLoginButton:")
        analyticsServices.forEach {
            it.pressLoginButton()
        }
    }

    override fun podcastContinueListenClicked(episodeId: String) {
        log("podcastContinueListenClicked: $episodeId")
        analyticsServices.forEach {
            it.podcastContinueListenClicked(episodeId)
        }
    }

    /**
     * No log line is written and no paused state is kept; onResume is likewise a plain forward, so
     * the two are not paired here.
     */
    override fun onPause() {
        analyticsServices.forEach {
            it.onPause()
        }
    }

    override fun onResume() {
        analyticsServices.forEach {
            it.onResume()
        }
    }

    /**
     * This only changes whether log writes. It takes effect from the next event and has no effect
     * on forwarding.
     */
    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    /**
     * There is no duplicate check and no removal, so register every tracker before initialize and
     * before events flow. Calling addService from inside a forwarded call changes the list while
     * forEach is iterating it, which the backing ArrayList's iterator rejects with
     * ConcurrentModificationException.
     */
    fun addService(analyticsService: AnalyticsTracker) {
        analyticsServices.add(analyticsService)
    }

    /**
     * Calls initialize only on the services registered at this moment. A tracker added afterwards
     * is never initialised through this class, yet it still receives every later event.
     */
    override fun initialize() {
        analyticsServices.forEach {
            it.initialize()
        }
    }

    override fun trackAppBackground() {
        analyticsServices.forEach {
            it.trackAppBackground()
        }
    }

    /**
     * This screen event is distinct from trackScreen, trackScreenView and loadScreen. None of them
     * calls another here, and this one writes no log line.
     */
    override fun trackScreenEnter(screenName: String) {
        analyticsServices.forEach {
            it.trackScreenEnter(screenName)
        }
    }

    /**
     * A null Activity is passed through; nothing here reads it.
     */
    override fun trackActivityStart(activity: Activity?) {
        analyticsServices.forEach {
            it.trackActivityStart(activity)
        }
    }

    /**
     * The explicit lambda name `service` is needed because the first parameter is called `it`. The
     * implicit lambda `it` would shadow that parameter and turn the call into a type mismatch.
     */
    override fun trackFeedItem(it: String?, feed: FeedModel) {
        analyticsServices.forEach { service ->
            service.trackFeedItem(it, feed)
        }
    }

    override fun trackFeedSelect(feed: FeedModel) {
        analyticsServices.forEach {
            it.trackFeedSelect(feed)
        }
    }

    override fun trackFeedPlayback(feed: FeedModel, tick: Int, duration: Int) {
        analyticsServices.forEach {
            it.trackFeedPlayback(feed, tick, duration)
        }
    }

    /**
     * The feed is nullable and there is no live-video filter, unlike updateProgressVideo, so live
     * and null feeds both reach services.
     */
    override fun trackFeedTick(feed: FeedModel?, tick: Int, duration: Int) {
        analyticsServices.forEach {
            it.trackFeedTick(feed, tick, duration)
        }
    }

    /**
     * percentage is not range-checked, so values above 100 or below 0 are forwarded as given.
     * trackFeedScrollDepth takes the same pair as a separate event.
     */
    override fun trackFeedProgress(feed: FeedModel, percentage: Int) {
        analyticsServices.forEach {
            it.trackFeedProgress(feed, percentage)
        }
    }

    override fun trackFeedDismiss(feed: FeedModel?) {
        analyticsServices.forEach {
            it.trackFeedDismiss(feed)
        }
    }

    override fun trackFeedTap(feed: FeedModel) {
        analyticsServices.forEach {
            it.trackFeedTap(feed)
        }
    }

    override fun trackFeedLoad(feed: FeedModel) {
        analyticsServices.forEach {
            it.trackFeedLoad(feed)
        }
    }

    /**
     * playbackDuration is a Long forwarded unchanged; there is no unit conversion here.
     */
    override fun trackFeedPlaybackDuration(feedModel: FeedModel, playbackDuration: Long) {
        analyticsServices.forEach {
            it.trackFeedPlaybackDuration(feedModel, playbackDuration)
        }
    }

    override fun trackFeedImpression(feed: FeedModel?) {
        analyticsServices.forEach {
            it.trackFeedImpression(feed)
        }
    }

    override fun trackFeedSeen(feed: FeedModel?) {
        analyticsServices.forEach {
            it.trackFeedSeen(feed)
        }
    }

    override fun trackFeedComplete(feedModel: FeedModel) {
        analyticsServices.forEach {
            it.trackFeedComplete(feedModel)
        }
    }

    override fun trackFeedShare(feedModel: FeedModel) {
        analyticsServices.forEach {
            it.trackFeedShare(feedModel)
        }
    }

    override fun trackFeedScrollDepth(feed: FeedModel, percentage: Int) {
        analyticsServices.forEach {
            it.trackFeedScrollDepth(feed, percentage)
        }
    }

    override fun trackFeedEnd() {
        analyticsServices.forEach {
            it.trackFeedEnd()
        }
    }

    override fun trackFeedView(feed: FeedModel) {
        analyticsServices.forEach {
            it.trackFeedView(feed)
        }
    }

    /**
     * A non-null counterpart to pressShareArticleDetails-style notification events, forwarded
     * without a log line.
     */
    override fun trackNotificationOpen(feed: NotificationModel, source: String) {
        analyticsServices.forEach {
            it.trackNotificationOpen(feed, source)
        }
    }

    override fun trackLaunch() {
        analyticsServices.forEach {
            it.trackLaunch()
        }
    }

    override fun trackItemListOpen(feed: FeedModel, itemList: String) {
        analyticsServices.forEach {
            it.trackItemListOpen(feed, itemList)
        }
    }

    override fun trackVideoReaction(videoTitle: String, videoId: Int, userId: String, reaction: Reaction) {
        analyticsServices.forEach {
            it.trackVideoReaction(videoTitle, videoId, userId, reaction)
        }
    }

    override fun trackVideoComment(videoTitle: String, videoId: Int, userId: String, commentText: String) {
        analyticsServices.forEach {
            it.trackVideoComment(videoTitle, videoId, userId, commentText)
        }
    }

    override fun trackVideoCategory(category: VideoCategoryModel) {
        analyticsServices.forEach {
            it.trackVideoCategory(category)
        }
    }

    override fun trackVideoReplay() {
        analyticsServices.forEach {
            it.trackVideoReplay()
        }
    }

    override fun trackLibraryOpen() {
        analyticsServices.forEach {
            it.trackLibraryOpen()
        }
    }

    override fun trackEpisodeDelete(episodeId: String) {
        analyticsServices.forEach {
            it.trackEpisodeDelete(episodeId)
        }
    }

    /**
     * listName is forwarded as received, with no check that the list exists.
     */
    override fun trackAddToList(audioClip: AudioClipModel, listName: String) {
        analyticsServices.forEach {
            it.trackAddToList(audioClip, listName)
        }
    }

    override fun trackDownloadsOpen() {
        analyticsServices.forEach {
            it.trackDownloadsOpen()
        }
    }

    override fun trackDownloadStart(audioClip: AudioClipModel) {
        analyticsServices.forEach {
            it.trackDownloadStart(audioClip)
        }
    }

    override fun trackEpisodePlay(audioClip: AudioClipModel?) {
        analyticsServices.forEach {
            it.trackEpisodePlay(audioClip)
        }
    }

    override fun trackFolderCounts(folderCount: Int, podcastCount: Int) {
        analyticsServices.forEach {
            it.trackFolderCounts(folderCount, podcastCount)
        }
    }

    override fun trackGameLaunch(gameId: String) {
        analyticsServices.forEach {
            it.trackGameLaunch(gameId)
        }
    }

    override fun trackClick(name: String) {
        analyticsServices.forEach {
            it.trackClick(name)
        }
    }

    override fun trackStickerClick() {
        analyticsServices.forEach {
            it.trackStickerClick()
        }
    }

    override fun trackMenuClick(menuName: String) {
        analyticsServices.forEach {
            it.trackMenuClick(menuName)
        }
    }

    override fun onRadioStarted(station: Station) {
        analyticsServices.forEach {
            it.onRadioStarted(station)
        }
    }

    /**
     * The percentage is not compared with any threshold here, so the call is forwarded whatever
     * its value. Argument order matches forwardPodcast10s: percentage, type, duration.
     */
    override fun onPodcastCompleted(audioClip: AudioClipModel, percentage: Int, type: String, duration: Int) {
        analyticsServices.forEach {
            it.onPodcastCompleted(audioClip, percentage, type, duration)
        }
    }

    /**
     * This is separate from onPodcastCompleted and onPodcastProgress; reporting one milestone does
     * not emit the others.
     */
    override fun onPodcastPercentage(audioClip: AudioClipModel, percentage: Int, type: String, duration: Int) {
        analyticsServices.forEach {
            it.onPodcastPercentage(audioClip, percentage, type, duration)
        }
    }

    override fun trackStationSelected(station: RadioStation) {
        analyticsServices.forEach {
            it.trackStationSelected(station)
        }
    }

    override fun trackLanguageClose() {
        analyticsServices.forEach {
            it.trackLanguageClose()
        }
    }

    /**
     * Like setAnalyticsEnabled and setLocationTracking, this only reaches the children. None of
     * them changes the local enabled flag or stops this class from forwarding.
     */
    override fun setTrackingEnabled(isEnabled: Boolean) {
        analyticsServices.forEach {
            it.setTrackingEnabled(isEnabled)
        }
    }

    override fun setLocationTracking(newValue: Boolean) {
        analyticsServices.forEach {
            it.setLocationTracking(newValue)
        }
    }

    /**
     * This is separate from trackLogout and onProfileCleared. Callers that want all three reported
     * must call each one.
     */
    override fun onLogout() {
        analyticsServices.forEach {
            it.onLogout()
        }
    }

    override fun trackPrayerOpen() {
        analyticsServices.forEach {
            it.trackPrayerOpen()
        }
    }

    override fun trackMenuOpen() {
        analyticsServices.forEach {
            it.trackMenuOpen()
        }
    }

    override fun trackMenuSelect(menuName: String) {
        analyticsServices.forEach {
            it.trackMenuSelect(menuName)
        }
    }

    override fun trackQuitDialog(gameId: String?, quitPopUpType: GamificationDialogScreen?) {
        analyticsServices.forEach {
            it.trackQuitDialog(gameId, quitPopUpType)
        }
    }

    override fun trackGameReplay(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameReplay(gameId)
        }
    }

    override fun trackGameIntro(gameId: String?) {
        analyticsServices.forEach {
            it.trackGameIntro(gameId)
        }
    }

    override fun trackCouponView(value: String) {
        analyticsServices.forEach {
            it.trackCouponView(value)
        }
    }

    /**
     * Both values are nullable here, while trackPlayerScoreBothName requires them; nulls are
     * forwarded untouched.
     */
    override fun trackRedeemSuccess(bothName: String?, totalValue: String?) {
        analyticsServices.forEach {
            it.trackRedeemSuccess(bothName, totalValue)
        }
    }

    override fun trackRedeem(bothName: String?, totalValue: String?) {
        analyticsServices.forEach {
            it.trackRedeem(bothName, totalValue)
        }
    }

    /**
     * The sticker pack callbacks keep no record of which pack is open, so a close without an open
     * is forwarded the same.
     */
    override fun onStickerPackClosed() {
        analyticsServices.forEach {
            it.onStickerPackClosed()
        }
    }

    override fun onStickerPackOpened(id: String, name: String) {
        analyticsServices.forEach {
            it.onStickerPackOpened(id, name)
        }
    }

    override fun onStickerSelected(stickerPackId: String, stickerPackName: String, stickerId: String) {
        analyticsServices.forEach {
            it.onStickerSelected(stickerPackId, stickerPackName, stickerId)
        }
    }

    override fun onStickerPackRemoved(id: String, name: String) {
        analyticsServices.forEach {
            it.onStickerPackRemoved(id, name)
        }
    }

    override fun onStickerPackShared(id: String, name: String) {
        analyticsServices.forEach {
            it.onStickerPackShared(id, name)
        }
    }

    /**
     * Casting events carry no arguments and no log line. No casting state is tracked here, so
     * start, connect, stop and disconnect are forwarded in whatever order callers send them.
     */
    override fun trackCastingStart() {
        analyticsServices.forEach {
            it.trackCastingStart()
        }
    }

    override fun trackCastingStop() {
        analyticsServices.forEach {
            it.trackCastingStop()
        }
    }

    override fun trackCastingConnect() {
        analyticsServices.forEach {
            it.trackCastingConnect()
        }
    }

    override fun trackCastingDisconnect() {
        analyticsServices.forEach {
            it.trackCastingDisconnect()
        }
    }

    override fun trackCastingError() {
        analyticsServices.forEach {
            it.trackCastingError()
        }
    }

    override fun trackCastingReset() {
        analyticsServices.forEach {
            it.trackCastingReset()
        }
    }

    /**
     * Pairs by name with trackShareStart, but nothing links them here; an end with no start is
     * forwarded just the same.
     */
    override fun trackShareEnd() {
        analyticsServices.forEach {
            it.trackShareEnd()
        }
    }
}
