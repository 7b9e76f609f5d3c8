/*
 * Turns the app's analytics callbacks into CleverTap events and profile updates, and exposes the
 * CleverTap notification inbox as RxJava streams. Most tracking methods build an Android Bundle of
 * display-named properties and pass it to sendEvent, which copies the non-null values into the map
 * that pushEvent takes. Shared builders handle feeds, podcasts and audio clips. Profile-level
 * attributes, such as language choices, the current station and a menu flag, go through
 * pushProfile instead. The constructor configures credentials, lifecycle callbacks, log level and
 * the inbox once. Every instance call after that goes through cleverTapInstance() and is skipped
 * without error when it returns null.
 */
package my.com.fendavel.radiox.core.services.analytics

import android.content.Context
import android.os.Bundle
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.clevertap.android.sdk.CleverTapAPI
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import environment.EnvironmentService
import android.app.Application
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.InboxNotification
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.LanguagePreferenceModel
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.models.RadioStationModel
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.ui.formatNearestQuartile

/**
 * environmentService is read only during construction and is not stored; context is stored because
 * each cleverTapInstance() call needs it.
 */
class CleverTapAnalytics(environmentService: EnvironmentService, private val context: Context) : AbstractAnalyticsTracker() {
    /**
     * Looks up the SDK's default instance on every call instead of caching it. The result is
     * nullable and every caller uses a safe call, so when it is null the event, profile push or
     * inbox action is dropped without error. It is internal so InboxInitCallback can read inbox
     * messages through it.
     */
    internal fun cleverTapInstance() = CleverTapAPI.getDefaultInstance(context)

    init {
        val environment = environmentService.environment
        val identityConfig = environment.identityConfig
        // Credentials come from the environment's identity config and are set before the instance
        // is first requested at the end of this block.
        CleverTapAPI.changeCredentials(
            identityConfig.clientId,
            identityConfig.poolId,
            identityConfig.region
        )

        // The cast requires applicationContext to be an Application; any other type throws
        // ClassCastException during construction.
        ActivityLifecycleCallback.register(context.applicationContext as Application)

        // Only environments with mocking enabled get DEBUG logging; in every other environment SDK
        // logging is OFF.
        CleverTapAPI.setDebugLevel(
            when (environment.isMockEnabled) {
                true -> CleverTapAPI.LogLevel.DEBUG
                else -> CleverTapAPI.LogLevel.OFF
            }
        )

        // Starts inbox setup at construction, whether or not anything subscribes to
        // inboxNotifications().
        cleverTapInstance()?.initializeInbox()
    }

    /**
     * A null clip yields four null-valued keys, which sendEvent drops, so the event is pushed with
     * no properties. buildPodcastBundle also writes the Podcast Category key.
     */
    private fun buildAudioClipBundle(audioClip: AudioClipModel?) = Bundle().apply {
        putString("Podcast Episode ID", audioClip?.mediaId)
        putString("Podcast Episode Title", audioClip?.displayTitle)
        putString("Podcast Episode Source", audioClip?.networkName)
        putString("Podcast Category", audioClip?.category)
    }

    /**
     * Picks one of three key families, tested in order: articleSource "Contest" first, then a
     * FeedModel with video, then article. Because the contest test comes first, a contest feed
     * that has video still gets Contest or Voting keys. A null feed returns an empty bundle.
     * Example: articleSource "Contest" with any objectType other than "Contest" gives "Voting ID",
     * "Voting Title" and "Voting Source".
     */
    private fun buildFeedBundle(feed: NotificationModel?) = Bundle().apply {
        if (feed == null) return@apply

        val contestTitle = "Contest"
        val votingTitle = "Voting"

        if (feed.articleSource == "Contest") {
            val prefix = if (feed.objectType == "Contest") contestTitle else votingTitle
            // feedId goes through toString, so the ID key is always present even when title and
            // source are null and later dropped.
            putString("$prefix ID", feed.feedId.toString())
            putString("$prefix Title", feed.captionWebTitle)
            putString("$prefix Source", feed.radioStationName)
        } else if (feed is FeedModel && feed.hasVideo()) {
            putString("Video ID", feed.feedId.toString())
            putString("Video Title", feed.captionWebTitle)
            putString("Video Source", feed.radioStationName)
            // The age flag is a non-null Boolean, so unlike title and source it always reaches the
            // event.
            putBoolean("Age Sensitive Content", feed.ageSensitiveContentValue)

            // A blank category is left out entirely rather than sent as an empty value.
            if (feed.videoCategory.isNotBlank())
                putString("Video Category", feed.videoCategory)
        } else {
            putString("Article ID", feed.feedId.toString())
            putString("Article Title", feed.captionWebTitle)
            putString("Article Source", feed.radioStationName)
        }
    }

    private fun buildPodcastBundle(podcastModel: PodcastModel?) = Bundle().apply {
        putString("Podcast Channel ID", podcastModel?.id?.toString())
        putString("Podcast Channel Title", podcastModel?.title)
        putString("Podcast Channel Source", podcastModel?.publisherlTitle)
        putString("Podcast Category", podcastModel?.category)
        // Comparing with true makes a null model or a null flag report false, so this key is
        // always sent.
        putBoolean("Age Sensitive Content", podcastModel?.ageSensitiveContent == true)
    }

    /**
     * The pattern gives year-month-day, a literal T, the time to milliseconds and a numeric zone
     * offset such as +0800, in the device's default time zone. Locale.ENGLISH keeps digits and
     * symbols the same whatever the user's locale. A new formatter is built on each call, so
     * callers share no formatter state.
     */
    private fun formatTimestamp(dateTime: Long): String {
        val timestamp = Timestamp(dateTime)
        val date = Date(timestamp.time)
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).format(date)
    }

    /**
     * All screen views share one event name and differ only in the Screen Name property.
     */
    private fun sendScreenEvent(screenName: String) {
        val bundle = Bundle()
        bundle.putString("Screen Name", screenName)
        sendEvent("Screen Opened", bundle)
    }

    /**
     * Converts the Bundle into the plain map that pushEvent takes. Bundle.EMPTY, or a bundle
     * holding only null values, gives an empty map, and pushEvent is still called with the event
     * name.
     */
    private fun sendEvent(eventName: String, bundle: Bundle) {
        val props = HashMap<String, Any>()
        // Keys holding a null value are left out of the event
        bundle.keySet().forEach { key -> bundle[key]?.let { props[key] = it } }
        // The instance is looked up for each event, so a null instance discards only this event,
        // and later events try again.
        cleverTapInstance()?.pushEvent(eventName, props)
    }

    /**
     * Writes one profile property per language, named by its analytics label, with the selection
     * flag as value. Deselected languages are therefore recorded as false rather than removed.
     * Blank labels are skipped, and if two models share a label the later one in the list wins.
     */
    private fun pushLanguagePreferences(language: LanguagePreferenceModel) {
        val languages = HashMap<String, Any>()
        language.languageModels.forEach { languageModel ->
            val label = languageModel.toAnalyticsLabel()
            if (label.isNotBlank()) languages[label] = languageModel.isSelected
        }
        cleverTapInstance()?.pushProfile(languages)
    }

    /**
     * Unlike sendEvent, this does not filter nulls, so a null ID or title is passed to pushProfile
     * as a null value.
     */
    private fun pushCurrentStation(radioStationId: String?, radioStationTitle: String?) {
        cleverTapInstance()?.pushProfile(HashMap<String, Any?>().apply {
            put("Current Radio Station", radioStationId)
            put("Current Radio Station Title", radioStationTitle)
        })
    }

    /**
     * The keys follow buildFeedBundle, so they depend on articleSource. The search variant below
     * always writes Contest keys, whatever the feed's source.
     */
    private fun trackContestSelected(feed: FeedModel) = sendEvent("Contest Selected", buildFeedBundle(feed))
    private fun trackSearchContestSelected(feed: FeedModel) = sendEvent(
        "Search Result Contest Selected",
        Bundle().apply {
            putString("Contest ID", feed.feedId.toString())
            putString("Contest Title", feed.captionWebTitle)
            putString("Contest Source", feed.radioStationName)
        }
    )

    /**
     * Same pairing as the contest methods: buildFeedBundle keys here, fixed Voting keys in the
     * search variant.
     */
    private fun trackVotingSelected(feed: FeedModel) = sendEvent("Voting Selected", buildFeedBundle(feed))
    private fun trackSearchVotingSelected(feed: FeedModel) = sendEvent(
        "Search Result Voting Selected",
        Bundle().apply {
            putString("Voting ID", feed.feedId.toString())
            putString("Voting Title", feed.captionWebTitle)
            putString("Voting Source", feed.radioStationName)
        }
    )

    override fun trackVoteSubmit(data: VotingData) {
        sendEvent("Voting Promo Clicked", Bundle().apply {
            putString("Type", "Popup")
            putString("Campaign Name", data.pageTitle)
        })
    }

    /**
     * Each of voting, bannerVoting and pageTitle may be null; any null leaves Campaign Name out of
     * the event.
     */
    override fun trackHomeFeature(data: Feature.Home) {
        sendEvent("Voting Promo Clicked", Bundle().apply {
            putString("Type", "Top Banner")
            putString("Campaign Name", data?.voting?.bannerVoting?.pageTitle)
        })
    }

    override fun trackAudioDownload(audioClip: AudioClipModel) {
        sendEvent("Podcast Downloaded", Bundle().apply {
            putString("Podcast ID", audioClip.mediaId)
            putString("Podcast Title", audioClip.displayTitle)
            putString("Podcast Channel", audioClip.displayArtistName)
            putString("Podcast Source", audioClip.programmeName)
            putString("Podcast Category", audioClip.category)
            putBoolean("Age Sensitive Content", audioClip.ageSensitiveContent)
        })
    }

    override fun trackLibraryFolderOpen(myLibraryFolder: MyLibraryFolder) {
        sendEvent("My Library Folder Viewed", Bundle().apply {
            putString("My Library Folder Name", myLibraryFolder.name)
            // The count is the size of the folder's podcasts collection at the moment of the call.
            putInt("My Library Folder Podcast Count", myLibraryFolder.podcasts.size)
        })
    }

    override fun trackLibraryFolderClose(myLibraryFolder: MyLibraryFolder) {
        sendEvent("My Library Folder Created", Bundle().apply {
            putString("My Library Folder Name", myLibraryFolder.name)
        })
    }

    override fun trackFolderCounts(folderCount: Int, podcastCount: Int) {
        sendEvent("Podcast My Library Clicked", Bundle().apply {
            putInt("My Library Folder Count", folderCount)
            putInt("My Library Show Count", podcastCount)
        })
    }

    override fun trackEpisodeCounts(folderCount: Int, episodeCount: Int) {
        sendEvent("MyDownloads Clicked", Bundle().apply {
            putInt("Downloaded Podcast Folder Count", folderCount)
            putInt("Downloaded Podcast Episode Count", episodeCount)
        })
    }

    override fun trackDownloadFolderOpen(downloadedFolder: DownloadedFolder) {
        sendEvent("Download Podcast Folder Create", Bundle().apply {
            putString("Downloaded Podcast Folder Name", downloadedFolder.name)
        })
    }

    override fun trackDownloadFolderClose(downloadedFolder: DownloadedFolder) {
        sendEvent("Download Podcast Folder Viewed", Bundle().apply {
            putString("Downloaded Podcast Folder Name", downloadedFolder.name)
            // The count is the number of episodes the folder holds when this is called.
            putInt("Downloaded Podcast Folder Podcast Count", downloadedFolder.episodes.size)
        })
    }

    override fun onStickerPackClosed() {
        sendEvent("Sticker Banner Clicked", Bundle.EMPTY)
    }

    override fun onStickerPackRemoved(id: String, name: String) {
        sendEvent("Sticker Campaign Selected", Bundle().apply {
            putString("Campaign ID", id)
            putString("Campaign Name", name)
        })
    }

    override fun onStickerPackOpened(id: String, name: String) {
        sendEvent("Sticker Pack Selected", Bundle().apply {
            putString("Sticker Pack ID", id)
            putString("Sticker Pack Name", name)
        })
    }

    override fun onStickerSelected(stickerPackId: String, stickerPackName: String, stickerId: String) {
        sendEvent("Sticker Pack Downloaded", Bundle().apply {
            putString("Sticker Pack ID", stickerPackId)
            putString("Sticker Pack Name", stickerPackName)
            stickerId?.let { putString("Sticker ID", it) }
        })
    }

    override fun onStickerPackShared(id: String, name: String) {
        sendEvent("Sticker Pack Shared", Bundle().apply {
            putString("Sticker Pack ID", id)
            putString("Sticker Pack Name", name)
        })
    }

    /**
     * A missing idForRadioActive or title is dropped, and the event then goes out with fewer
     * properties.
     */
    override fun trackStationSelect(station: RadioStationModel) {
        sendEvent("Radio Brand Selected", Bundle().apply {
            putString("Radio ID", station?.idForRadioActive)
            putString("Radio Title", station?.title)
        })
    }

    override fun trackCategorySelected(categoryName: String, categoryId: Int) {
        sendEvent("Podcast Category Selected", Bundle().apply {
            putString("Podcast Category Name", categoryName)
            putInt("Podcast Category ID", categoryId)
        })
    }

    /**
     * This is not an override, so it is reachable only through a CleverTapAnalytics reference.
     */
    fun trackVideoCategorySelected(category: VideoCategoryModel) {
        sendEvent("Video Category Selected", Bundle().apply {
            putString("Video Category Name", category.name)
        })
    }

    override fun onSessionStarted() {
        sendScreenEvent("Feedback To Us")
    }

    override fun onSessionEnded() {
        sendEvent("Dark Mode Toggle On", Bundle.EMPTY)
    }

    override fun trackDateOfBirth(dateOfBirth: String) {
        sendEvent("Enter Button Clicked in ASC", Bundle().apply {
            putString("Enter Button Pressed", dateOfBirth)
        })
    }

    override fun trackAnswerResult(gameId: String?, questionId: String?, questionName: String?, isAnswerRight: Boolean, attempt: Int, questionScreenNo: Int) {
        sendEvent("Gamification Question Pool Answered", Bundle().apply {
            putString("Game ID", gameId)
            putString("Question ID", questionId)
            putString("Question Name", questionName)
            putBoolean("Right/wrong", isAnswerRight)
        })
    }

    override fun trackGameLaunch(gameId: String) {
        sendEvent("Gamification Banner Clicked", Bundle().apply {
            putString("Game ID", gameId)
        })
    }

    override fun trackClick(name: String) {
        sendEvent("Button Clicked", Bundle().apply {
            putString("Button Name", name)
        })
    }

    override fun trackStickerClick() {
        sendEvent("Sticker Banner Clicked", Bundle())
    }

    override fun trackMenuClick(menuName: String) {
        sendEvent("Menu Clicked", Bundle().apply {
            putString("Menu Name", menuName)
        })
    }

    override fun trackHintView(gameId: String?) {
        sendEvent("Gamification Quit/Back Button Clicked", Bundle().apply {
            putString("Game ID", gameId)
        })
    }

    override fun trackGameExit(gameId: String?) {
        sendEvent("Gamification Spin Button Clicked", Bundle().apply {
            putString("Game ID", gameId)
        })
    }

    override fun trackItemRedeem(gameId: String?, itemName: String?, userName: String?) {
        sendEvent("Gamification Claim Submission Button Clicked", Bundle().apply {
            putString("Game ID", gameId)
            putString("Spin Item Name", itemName)
            putString("User Name", userName)
        })
    }

    override fun trackContentTap(gameId: String?) {
        sendEvent("Gamification Floating Icon Clicked", Bundle().apply {
            putString("Game ID", gameId)
        })
    }

    override fun trackMenuSelect(menuName: String) {

    }

    /**
     * A null reaction name becomes an empty string, so the Reaction Name key is always sent.
     */
    fun trackLiveVideoReaction(videoTitle: String, videoId: Int, userId: String, reaction: Reaction) {
        sendEvent("Live Video Reaction Sent", Bundle().apply {
            putString("Live Video Title", videoTitle)
            putInt("Live Video ID", videoId)
            putString("Live Video User ID", userId)
            putString("Reaction Name", reaction.name ?: "")
            putString("Reaction ID", reaction.id)
        })
    }

    fun trackLiveVideoComment(videoTitle: String, videoId: Int, userId: String, commentText: String) {
        sendEvent("Live Video Comment Sent", Bundle().apply {
            putString("Live Video Title", videoTitle)
            putInt("Live Video ID", videoId)
            putString("Live Video User ID", userId)
            putString("Live Video Comment Text", commentText)
        })
    }

    fun trackLiveVideoClosed(feedModel: FeedModel, playbackDuration: Long) {
        sendEvent("Live Video Closed", Bundle().apply {
            // toInt keeps only the low 32 bits of the Long, so values above Int.MAX_VALUE wrap.
            // For example, 3000000000 becomes -1294967296.
            putInt("Duration Spent", playbackDuration.toInt())
            putString("Video ID", feedModel.feedId.toString())
            putString("Video Title", feedModel.captionWebTitle)
            putString("Video Source", feedModel.radioStationName)
        })
    }

    /**
     * Builds on buildFeedBundle, so a null feed sends only the empty Video Aspect. A feed that is
     * neither video nor contest sends Article keys alongside the aspect. The aspect falls back to
     * an empty string so its key is always present.
     */
    fun trackVideoPlaybackPlayed(feed: FeedModel?) {
        sendEvent("Video Playback Played", buildFeedBundle(feed).apply {
            putString("Video Aspect", feed?.displayRatio ?: "")
        })
    }

    fun trackVideoPlaybackStopped(feed: FeedModel?, tick: Int, duration: Int) {
        sendEvent("Video Playback Stopped", buildFeedBundle(feed).apply {
            putString("Video Aspect", feed?.displayRatio ?: "")
            // Here Playback Duration holds the position tick, while trackVideoPlaybackProgress
            // puts the total duration under the same key.
            putInt("Playback Duration", tick)
        })
    }

    fun trackVideo3SecondsMark(feed: FeedModel?) {
        sendEvent("Video Playback 3 Seconds Mark", buildFeedBundle(feed).apply {
            putString("Video Aspect", feed?.displayRatio ?: "")
        })
    }

    fun trackVideo60SecondsMark(feed: FeedModel?) {
        sendEvent("Video Playback 60 Seconds Mark", buildFeedBundle(feed).apply {
            putString("Video Aspect", feed?.displayRatio ?: "")
        })
    }

    fun trackVideoPlaybackProgress(feed: FeedModel?, tick: Int, duration: Int) {
        sendEvent("Video Playback Progress", buildFeedBundle(feed).apply {
            putString("Video Aspect", feed?.displayRatio ?: "")
            // The progress text comes from the formatNearestQuartile extension, applied to tick
            // against duration.
            putString("Video Progress", tick.formatNearestQuartile(duration))
            putInt("Playback Duration", duration)
        })
    }

    /**
     * Updates the per-language profile properties first, then records the change event with the
     * selected languages joined into one string.
     */
    override fun onLanguageChanged(model: LanguagePreferenceModel) {
        pushLanguagePreferences(model)

        sendEvent("Content Language Preferences Changed", Bundle().apply {
            putString("Preferred Languages", model.getSelectedLanguagesString())
        })
    }

    override fun trackLanguageSelected(language: LanguagePreferenceModel, screenName: String) {
        pushLanguagePreferences(language)

        sendEvent("Onboarding Language Submitted", Bundle().apply {
            putString("Preferred Languages", language.getSelectedLanguagesString())
        })
    }

    /**
     * Sets the current-station profile from the station code and name, then sends the onboarding
     * event with the same code.
     */
    override fun trackStationSelected(station: RadioStation) {
        pushCurrentStation(station.stationCode, station.name)
        sendEvent("Onboarding Radio Station Submitted", Bundle().apply {
            putString("Favourite Radio Stations", station.stationCode)
        })
    }

    override fun onRadioPlayed(station: Station) {
        sendEvent("Radio Player Opened", Bundle().apply {
            putString("Screen Name", "Radio Player")
            putString("Radio ID", station.id)
            putString("Radio Title", station.name)
        })
    }

    /**
     * time_in_ms is read from the wall clock when this method runs, next to the elapsed value the
     * caller supplies.
     */
    override fun onTimeElapsed(elapsedSinceLastFeedMs: Int) {
        sendEvent("Radio Player Audio Underrun", Bundle().apply {
            putInt("elapsed_since_last_feed_ms", elapsedSinceLastFeedMs)
            putLong("time_in_ms", System.currentTimeMillis())
        })
    }

    override fun onAppForegrounded() {
        sendEvent("Dark Mode Enabled", Bundle.EMPTY)
    }

    /**
     * This method and trackStationSelected both overwrite the current-station profile, so it holds
     * whichever of them ran last.
     */
    override fun onRadioStarted(station: Station) {
        pushCurrentStation(station.id, station.name)
        sendEvent("Radio Playback Played", Bundle().apply {
            putString("Radio ID", station.id)
            putString("Radio Title", station.name)
        })
    }

    /**
     * time is treated as epoch milliseconds by formatTimestamp; repeatDays and station are passed
     * through unchanged.
     */
    override fun scheduleAlarm(time: Long, repeatDays: String, station: String) {
        sendEvent("Alarm Created", Bundle().apply {
            putString("Timer", formatTimestamp(time))
            putString("Repeat", repeatDays)
            putString("Sound", station)
        })
    }

    override fun cancelAlarm() {
        sendEvent("Alarm Selected", Bundle.EMPTY)
    }

    override fun onDurationChanged(duration: Int) {
        sendEvent("Sleep Timer Selected", Bundle().apply { putInt("Sleep Timer Duration", duration) })
    }

    override fun onRadioStopped(station: Station, numOfSecondsPlayed: Int) {
        sendEvent("Radio Playback Stopped", Bundle().apply {
            putString("Radio ID", station.id)
            putString("Radio Title", station.name)
            putInt("Playback Duration", numOfSecondsPlayed)
        })
    }

    /**
     * Ad Timing is the formatted time of this call, taken from currentTimestamp.
     */
    override fun onStationStarted(stationId: String) {
        sendEvent("Obleno Ads Clicked", Bundle().apply {
            putString("Ad Timing", currentTimestamp())
            putString("Ad Station", stationId)
        })
    }

    override fun onStationStopped(stationId: String) {
        sendEvent("Obleno Ads Raised", Bundle().apply {
            putString("Ad Timing", currentTimestamp())
            putString("Ad Station", stationId)
        })
    }

    override fun onStationFavourited(stationId: String) {
        sendEvent("Obleno Ads Viewed", Bundle().apply {
            putString("Ad Timing", currentTimestamp())
            putString("Ad Station", stationId)
        })
    }

    /**
     * These delegate, so their event names come from the target methods. A share goes out as
     * Article Shared or Video Shared, and a like as Article Liked, Live Video Liked or Video
     * Liked.
     */
    fun trackFeedShared(feed: FeedModel) = trackFeedScroll(feed)
    fun trackFeedLikeSelected(feed: FeedModel) = trackFeedRefresh(feed)

    fun trackFeedItemSelected(feed: FeedModel, itemList: String) =
        trackFeedView(feed)

    /**
     * Any objectType other than "Contest", null included, is tracked as voting.
     */
    override fun trackFeedOpen(contest: FeedModel) {
        when (contest.objectType) {
            "Contest" -> trackSearchContestSelected(contest)
            else -> trackSearchVotingSelected(contest)
        }
    }

    /**
     * Same split as trackFeedOpen, but the properties come from buildFeedBundle.
     */
    override fun pressContest(feed: FeedModel) {
        when (feed.objectType) {
            "Contest" -> trackContestSelected(feed)
            else -> trackVotingSelected(feed)
        }
    }

    override fun trackFeedClose() {
        sendEvent("Podcast Search Event", Bundle.EMPTY)
    }

    /**
     * The event name depends only on hasVideo, while the bundle's keys also depend on
     * articleSource. A contest feed therefore gets Contest or Voting keys under Article Opened or
     * Video Selected.
     */
    override fun trackFeedView(feed: FeedModel) {
        val bundle = buildFeedBundle(feed)
        sendEvent(
            when (feed.hasVideo()) {
                true -> "Video Selected"
                else -> "Article Opened"
            }, bundle
        )
    }

    override fun trackPodcastUnfollow(podcastModel: PodcastModel) {
        sendEvent("Podcast Channel Shared", buildPodcastBundle(podcastModel))
    }

    override fun trackPodcastFollow(podcastModel: PodcastModel) {
        sendEvent("Podcast Channel Followed", buildPodcastBundle(podcastModel))
    }

    override fun trackPodcastPlay(audioClip: AudioClipModel) {
        sendEvent("Search Result Podcast Episode Selected", buildAudioClipBundle(audioClip))
    }

    private fun currentTimestamp() = formatTimestamp(System.currentTimeMillis())

    override fun onPodcastStarted(audioClip: AudioClipModel, type: String) {
        sendEvent("Podcast Playback Played", buildAudioClipBundle(audioClip))
    }

    /**
     * Playback Duration holds the position tick here, while onPodcastProgress puts the total
     * duration under the same key.
     */
    override fun onPodcastPaused(audioClip: AudioClipModel, tick: Int, duration: Int, type: String) {
        sendEvent("Podcast Playback Stopped", buildAudioClipBundle(audioClip).apply {
            putInt("Playback Duration", tick)
        })
    }

    override fun onPodcastProgress(audioClip: AudioClipModel?, tick: Int, duration: Int, type: String) {
        sendEvent("Podcast Playback Progress", buildAudioClipBundle(audioClip).apply {
            putString("Podcast Progress", tick.formatNearestQuartile(duration))
            putInt("Playback Duration", duration)
        })
    }

    /**
     * The notification payload is handed to the SDK unchanged and does not pass through
     * sendEvent's null filtering.
     */
    override fun trackPush(bundle: Bundle) {
        cleverTapInstance()?.pushNotificationClickedEvent(bundle)
    }

    override fun onMediaPlayed(it: PlayableMedia) {
        // The cast requires an AudioClipModel; any other PlayableMedia throws ClassCastException
        // here.
        sendEvent("Podcast Player Opened", buildAudioClipBundle(it as AudioClipModel))
    }

    /**
     * Missing profile fields are dropped by sendEvent, so a profile with only an ID still produces
     * the event.
     */
    override fun onProfileUpdated(ulmProfile: UlmProfileModel) {
        sendEvent("User Logged In", Bundle().apply {
            putString("ULM ID", ulmProfile.epuId)
            putString("ULM Email", ulmProfile.email)
            putString("ULM Phone Number", ulmProfile.phoneNumber)
        })
    }

    override fun onProfileCleared(ulmProfile: UlmProfileModel) {
        sendEvent("User Logged Out", Bundle().apply {
            putString("ULM ID", ulmProfile.epuId)
            putString("ULM Email", ulmProfile.email)
            putString("ULM Phone Number", ulmProfile.phoneNumber)
        })
    }

    override fun trackAddToList(audioClip: AudioClipModel, listName: String) {
        sendEvent("Podcast Episode Selected", buildAudioClipBundle(audioClip))
    }

    override fun trackArticleOpen(feed: FeedModel) {
        sendEvent("Search Result Article Selected", buildFeedBundle(feed))
    }

    override fun trackVideoOpen(feed: FeedModel) {
        sendEvent("Search Result Video Selected", buildFeedBundle(feed))
    }

    override fun trackFeedScroll(feed: FeedModel) {
        sendEvent(
            if (!feed.hasVideo()) "Article Shared" else "Video Shared",
            buildFeedBundle(feed)
        )
    }

    /**
     * Three outcomes: no video gives Article Liked, video with isLiveVideo gives Live Video Liked,
     * and any other video gives Video Liked.
     */
    override fun trackFeedRefresh(feed: FeedModel) {
        val bundle = buildFeedBundle(feed)
        sendEvent(
            if (!feed.hasVideo()) "Article Liked" else if (feed.isLiveVideo) "Live Video Liked" else "Video Liked",
            bundle
        )
    }

    /**
     * Maps incoming names to the Screen Name that is sent. For example, "Frequently Asked
     * Questions" becomes "FAQ", "Notification" becomes "Inbox" and "Settings" becomes "Setting".
     * Any name not listed sends nothing.
     */
    override fun trackScreenEnter(screenName: String) {
        when(screenName) {
            "Search" -> sendScreenEvent("Search")
            "Contest" -> sendScreenEvent("Contest")
            "Frequently Asked Questions" -> sendScreenEvent("FAQ")
            "Reminder" -> sendScreenEvent("Reminder")
            "Video Category" -> sendScreenEvent("Video Category")
            "Home" -> sendScreenEvent("Home")
            "Video" -> sendScreenEvent("Video")
            "Notification" -> sendScreenEvent("Inbox")
            "Settings" -> sendScreenEvent("Setting")
            "About Us" -> sendScreenEvent("About Us")
        }
    }

    override fun trackSearch(searchText: String) {
        sendEvent("Search Result Displayed", Bundle().apply {
            putString("Search Term", searchText)
        })
    }

    override fun trackLanguageOpen() {
        sendScreenEvent("Onboarding")
    }

    override fun trackLibraryOpen() {
        sendScreenEvent("Podcast")
    }

    override fun trackMenuOpen() {
        // Sets a profile flag rather than sending an event, and always sets it to true; nothing in
        // this class resets it.
        cleverTapInstance()?.pushProfile(HashMap<String, Any>().apply {
            put("Android Auto", true)
        })
    }

    override fun trackPodcastShare(podcastModel: PodcastModel) {
        sendEvent("Podcast Channel Selected", buildPodcastBundle(podcastModel))
    }

    override fun trackPodcastView(podcastDetails: PodcastModel) {
        sendScreenEvent("Podcast Channel")
    }

    override fun trackEpisodeDelete(episodeId: String) {
        sendEvent("Click to Continue Listen", Bundle().apply {
            putString("Episode ID", episodeId)
        })
    }

    override fun trackLanguageChange(language: LanguagePreferenceModel) {
        pushLanguagePreferences(language)
    }

    override fun trackNotificationReceived(notificationModel: NotificationModel) {
        sendEvent("Notification Selected", Bundle().apply {
            putString("Notification ID", notificationModel.feedId.toString())
            putString("Notification Title", notificationModel.captionWebTitle)
            putString("Notification Source", notificationModel.radioStationName)
        })
    }

    /**
     * The event name follows the same articleSource-then-objectType test as buildFeedBundle. For
     * example, source and type both "Contest" give Contest Shared with Contest keys. A non-contest
     * feed always gives Article Shared, even when it has video and buildFeedBundle adds Video
     * keys.
     */
    override fun trackNotificationOpen(feed: NotificationModel, source: String) {
        sendEvent(
            when (feed?.articleSource) {
                "Contest" -> when (feed?.objectType) {
                    "Contest" -> "Contest Shared"
                    else -> "Voting Shared"
                }
                else -> "Article Shared"
            },
            buildFeedBundle(feed)
        )
    }

    override fun trackNotificationOpened(notificationModel: NotificationModel) {
        sendEvent("Reminder Selected", Bundle().apply {
            putString("Reminder ID", notificationModel.feedId.toString())
            putString("Reminder Title", notificationModel.captionWebTitle)
            putString("Reminder Source", notificationModel.radioStationName)
        })
    }

    /**
     * The Boolean is sent as the text On or Off under State.
     */
    override fun setLocationTracking(newValue: Boolean) {
        val state = if (newValue) "On" else "Off"
        sendEvent("Radio Auto Playback Changed", Bundle().apply { putString("State", state) })
    }

    /**
     * Observable.create runs initializeInbox once per subscription, with this tracker as the
     * analytics argument. The stream emits a list when the inbox initializes and on each update,
     * and this code never completes it.
     */
    fun inboxNotifications(): Observable<List<InboxNotification>> =
        Observable.create<List<InboxNotification>> { initializeInbox(this, it) }

    private fun initializeInbox(analytics: CleverTapAnalytics, emitter: ObservableEmitter<List<InboxNotification>>) {
        // With no instance the subscriber receives an error, and the safe calls below do nothing,
        // so no listener is registered.
        if (analytics.cleverTapInstance() == null) emitter.onError(Throwable("CleverTap not available"))

        // The listener is registered before initializeInbox so the initialization callback reaches
        // it. Each subscription installs a new InboxInitCallback bound to its own emitter.
        analytics.cleverTapInstance()?.setCTNotificationInboxListener(InboxInitCallback(emitter, analytics))
        analytics.cleverTapInstance()?.initializeInbox()
    }

    /**
     * The count is read once, when this method is called and not at subscription, so the returned
     * Observable keeps replaying that value. It is 0 when the SDK instance is missing.
     */
    fun unreadInboxCount(): Observable<Int> = Observable.just(cleverTapInstance()?.inboxMessageUnreadCount ?: 0)

    fun deleteInboxMessage(messageId: String) {
        // Searches all inbox messages for the first one with a matching ID; no match, or no
        // instance, means nothing is deleted.
        val inboxMessage = cleverTapInstance()?.allInboxMessages?.firstOrNull { it.messageId == messageId }

        inboxMessage?.let { message ->
            cleverTapInstance()?.deleteInboxMessage(message)
        }
    }

    companion object
}
