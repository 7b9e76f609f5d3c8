/*
 * Turns app interactions (login, screen views, video, radio, podcast, prayer-time, notification
 * and settings actions) into Firebase Analytics events. Most methods fill a Bundle with string
 * parameters under fixed keys and log it under an event name. Most of them pass the bundle to
 * logSanitizedEvent, which rewrites every string value through AnalyticsHelper.sanitize before
 * calling logEvent. Several Info Solat, header, Car Play and prayer-notification methods call
 * logEvent directly, so their values are sent unsanitized. The class keeps only the Context given
 * at construction; the user ID and build_number properties set by login, logout and
 * setBuildNumberProperty live on the FirebaseAnalytics instance.
 */
package my.com.fendavel.radiox.core.services.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import my.com.fendavel.android.shared.commons.utilities.TimeUtils
import my.com.fendavel.android.shared.helpers.analytics.AnalyticsHelper
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.apis.radioactive.models.Playout
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.FavoriteRadioStationModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.LanguagePreferenceModel
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.models.PrayerTimeModel
import my.com.fendavel.radiox.core.models.RadioStationModel
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.models.VideoCategoryModel
import my.com.fendavel.radiox.presentation.screens.root.RootActivity

/**
 * Implements each AnalyticsService hook by building one event, or by changing user properties, on
 * the FirebaseAnalytics instance for the held Context. Methods are independent and can be called
 * in any order. The one exception is that logLogin and logLogout set and clear the user ID that
 * later events carry.
 */
class GoogleTagManagerAnalyticsService(private val context: Context) : AnalyticsService() {

    /**
     * The instance is fetched through getInstance on every call rather than stored in a field, so
     * each method works from the Context alone.
     */
    private fun getFirebaseAnalytics() =
        FirebaseAnalytics.getInstance(context)

    /**
     * May return null, for example when no activity is in front; logCurrentScreen relies on that
     * to skip the call.
     */
    private fun currentActivity(): Activity? {
        return RootActivity.getCurrentActivity()
    }

    // Joins the first 10 station names, falling back to the first 8 when the result exceeds 100 characters.
    private fun formatStationNames(list: List<Station>): String {
        // A list of fewer than 10 stations is joined whole. joinToString separates names with ", ", so
        // ten 9-character names give 10 × 9 + 9 × 2 = 108 characters.
        var result = list.take(10).joinToString { it.name }
        // The eight-name result is not checked again, so it can still pass 100 characters; eight
        // 20-character names give 8 × 20 + 7 × 2 = 174.
        if (result.length > 100) {
            result = list.take(8).joinToString { it.name }
        }
        return result
    }

    /**
     * Records a login and ties later events to the profile's epuId.
     */
    override fun logLogin(ulmProfile: UlmProfileModel) {
        val event = Bundle()
        event.putString("sign_up_method", "Astro SSO")
        event.putString("user_id", ulmProfile.epuId)
        // The event is logged before setUserId runs, so the ID reaches this event only through its
        // own user_id parameter.
        logSanitizedEvent(
            "login",
            event
        )
        // The ID is stored both as a user property and as the Firebase user ID; logLogout clears
        // both, so the two calls should stay paired.
        getFirebaseAnalytics().setUserProperty("user_id", ulmProfile.epuId)
        getFirebaseAnalytics().setUserId(ulmProfile.epuId)
    }

    override fun setBuildNumberProperty() {
        // The value is a fixed integer literal turned into its decimal text. It is not read at
        // runtime, so it changes only when this line is edited.
        getFirebaseAnalytics().setUserProperty("build_number", 2021052501.toString())
    }

    /**
     * Logs the logout as a Settings navigation event, then clears what logLogin set.
     */
    override fun logLogout() {
        val event = Bundle()
        event.putString("item_category", "Settings")
        event.putString(ITEM_LIST_KEY, "Settings")
        event.putString("item_name", "Logout")
        logSanitizedEvent("navigation", event)
        // Clearing happens after the event is logged, so the logout event is still sent while the
        // user ID is set.
        getFirebaseAnalytics().setUserProperty("user_id", null)
        getFirebaseAnalytics().setUserId(null)
    }

    /**
     * Sets the current screen name against the activity in front rather than logging an event.
     */
    override fun logCurrentScreen(screenName: String) {
        val activity = currentActivity()
        // With no current activity the call is skipped silently and nothing is recorded.
        if (activity != null) {
            getFirebaseAnalytics().setCurrentScreen(activity, screenName, null)
        }
    }

    /**
     * Sends view_screen with the given name. logPickBrandScreenView and logOnboardingScreenView
     * build the same bundle inline with fixed names.
     */
    override fun logScreenView(screenName: String) {
        val event = Bundle()
        event.putString("screen_name", screenName)
        logSanitizedEvent("view_screen", event)
    }

    override fun logPickBrandScreenView() {
        val event = Bundle()
        event.putString("screen_name", "Pick a Brand")
        logSanitizedEvent("view_screen", event)
    }

    /**
     * Delegates, so the feedback screen is logged exactly like any other view_screen event.
     */
    override fun logFeedbackScreen() {
        logScreenView("Feedback To Us")
    }

    override fun logOnboardingScreenView() {
        val event = Bundle()
        event.putString("screen_name", "Onboarding")
        logSanitizedEvent("view_screen", event)
    }

    override fun logRateAppClick() {
        val event = Bundle()
        event.putString("message", "Rate App")
        logSanitizedEvent("in_app_message_click", event)
    }

    override fun logPopupPromoClick(data: VotingData) {
        val event = Bundle()
        event.putString("item_category", "Promo")
        event.putString("promo_slot", "Popup")
        // promo_name is the voting data's page title, passed unchanged to sanitization.
        event.putString("promo_name", data.pageTitle)
        logSanitizedEvent("promo_click", event)
    }

    override fun logBannerPromoClick(home: Feature.Home?) {
        val topEvent = Bundle()
        topEvent.putString("item_category", "Promo")
        topEvent.putString("promo_slot", "Top Banner")
        // Any null link in the chain, including a null home, gives an empty promo_name rather than
        // null.
        topEvent.putString("promo_name", home?.voting?.bannerVoting?.pageTitle ?: "")
        logSanitizedEvent("promo_click", topEvent)
    }

    /**
     * Start-of-playback event: progress and duration are fixed at "0%" and "0" because nothing has
     * played yet.
     */
    override fun logVideoPlay(model: FeedModel?) {
        val startEvent = Bundle()
        startEvent.putString("player_action", "Play")
        startEvent.putString("player_progress", "0%")
        startEvent.putString("item_category", "Video")
        startEvent.putString(ITEM_LIST_KEY, "Video Player")
        // toString is applied to a nullable value, so a null model gives the text "null" as
        // item_id. The other fields use ?: to fall back to empty strings.
        startEvent.putString("item_id", model?.feedId.toString())
        startEvent.putString("item_name", model?.captionWebTitle ?: "")
        startEvent.putString("item_source", model?.radioStationName ?: "")
        startEvent.putString("item_aspect", model?.displayRatio ?: "")
        startEvent.putString("item_duration", "0")
        logSanitizedEvent("video_player", startEvent)
    }

    /**
     * Milestone event after 3 seconds of play: item_duration is the fixed text "3" and progress is
     * empty.
     */
    override fun logVideoPlay3s(model: FeedModel?) {
        val event = Bundle()
        event.putString("player_action", "Play 3s")
        event.putString("player_progress", "")
        event.putString("item_category", "Video")
        event.putString(ITEM_LIST_KEY, "Video Player")
        event.putString("item_id", model?.feedId.toString())
        // No ?: fallback here, so a null model or field stores a null value. logSanitizedEvent
        // skips nulls and they are logged as null.
        event.putString("item_name", model?.captionWebTitle)
        event.putString("item_source", model?.radioStationName)
        event.putString("item_aspect", model?.displayRatio)
        event.putString("item_duration", "3")
        logSanitizedEvent("video_player", event)
    }

    /**
     * Same as logVideoPlay3s with the milestone text "60".
     */
    override fun logVideoPlay60s(model: FeedModel?) {
        val event = Bundle()
        event.putString("player_action", "Play 60s")
        event.putString("player_progress", "")
        event.putString("item_category", "Video")
        event.putString(ITEM_LIST_KEY, "Video Player")
        event.putString("item_id", model?.feedId.toString())
        event.putString("item_name", model?.captionWebTitle)
        event.putString("item_source", model?.radioStationName)
        event.putString("item_aspect", model?.displayRatio)
        event.putString("item_duration", "60")
        logSanitizedEvent("video_player", event)
    }

    /**
     * The action label is fixed at "Rewind 10s". No item_duration is put, and progress is left
     * empty.
     */
    override fun logVideoRewind(feed: FeedModel, position: Int) {
        val event = Bundle()
        event.putString("player_action", "Rewind 10s")
        event.putString("player_progress", "")
        event.putString("item_category", "Video")
        event.putString(ITEM_LIST_KEY, "Video Player")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        event.putString("item_source", feed.radioStationName)
        event.putString("item_aspect", feed.displayRatio)
        logSanitizedEvent("video_player", event)
    }

    /**
     * Mirrors logVideoRewind with the label "Forward 10s".
     */
    override fun logVideoForward(feed: FeedModel, position: Int) {
        val event = Bundle()
        event.putString("player_action", "Forward 10s")
        event.putString("player_progress", "")
        event.putString("item_category", "Video")
        event.putString(ITEM_LIST_KEY, "Video Player")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        event.putString("item_source", feed.radioStationName)
        event.putString("item_aspect", feed.displayRatio)
        logSanitizedEvent("video_player", event)
    }

    override fun logVideoStop(model: FeedModel?, position: Int, duration: Int) {
        val event = Bundle()
        event.putString("player_action", "Stop")
        // Progress comes from AnalyticsHelper.getFormattedProgress with its default formatting,
        // the same call logVideoProgress compares against "100%".
        event.putString("player_progress", AnalyticsHelper.getFormattedProgress(position, duration))
        event.putString("item_category", "Video")
        event.putString(ITEM_LIST_KEY, "Video Player")
        event.putString("item_id", model?.feedId.toString())
        event.putString("item_name", model?.captionWebTitle ?: "")
        event.putString("item_source", model?.radioStationName ?: "")
        event.putString("item_aspect", model?.displayRatio ?: "")
        // item_duration is the raw duration number as text, not a percentage.
        event.putString("item_duration", duration.toString())
        logSanitizedEvent("video_player", event)
    }

    /**
     * Sends Complete when the formatted progress is exactly "100%" and Progress otherwise, so one
     * reporting path serves both cases.
     */
    override fun logVideoProgress(model: FeedModel?, position: Int, duration: Int) {
        val playerProgress = AnalyticsHelper.getFormattedProgress(position, duration)
        // Only the exact text "100%" counts, so any other output of getFormattedProgress falls
        // into the Progress branch.
        if (playerProgress == "100%") {
            val event = Bundle()
            event.putString("player_action", "Complete")
            event.putString("player_progress", playerProgress)
            event.putString("item_category", "Video")
            event.putString(ITEM_LIST_KEY, "Video Player")
            event.putString("item_id", model?.feedId.toString())
            event.putString("item_name", model?.captionWebTitle ?: "")
            event.putString("item_source", model?.radioStationName)
            event.putString("item_aspect", model?.displayRatio ?: "")
            event.putString("item_duration", duration.toString())
            logSanitizedEvent("video_player", event)
        } else {
            val event = Bundle()
            event.putString("player_action", "Progress")
            // This branch formats again with the extra false argument, so the sent text can differ
            // from the string just compared.
            event.putString("player_progress", AnalyticsHelper.getFormattedProgress(position, duration, false))
            event.putString("item_category", "Video")
            event.putString(ITEM_LIST_KEY, "Video Player")
            event.putString("item_id", model?.feedId.toString())
            event.putString("item_name", model?.captionWebTitle ?: "")
            event.putString("item_source", model?.radioStationName ?: "")
            event.putString("item_aspect", model?.displayRatio ?: "")
            event.putString("item_duration", duration.toString())
            logSanitizedEvent("video_player", event)
        }
    }

    /**
     * Logs a video seen in a named list.
     */
    override fun logVideoListView(feed: FeedModel, itemList: String) {
        val event = Bundle()
        event.putString("item_category", "Video")
        // The list name is prefixed, so itemList "Trending" gives "Video - Trending".
        event.putString(ITEM_LIST_KEY, "Video - $itemList")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        event.putString("item_source", feed.radioStationName)
        event.putString("live_video", feed.isLiveVideo.toString())
        logSanitizedEvent("view_item", event)
    }

    /**
     * Search results use the caption's web domain as item_source, not the station name used by
     * feed views.
     */
    override fun logVideoSearchView(video: FeedModel) {
        val event = Bundle()
        event.putString("item_category", "Video")
        event.putString(ITEM_LIST_KEY, "Search")
        event.putString("item_id", video.feedId.toString())
        event.putString("item_name", video.captionWebTitle)
        event.putString("item_source", video.captionWebDomain)
        logSanitizedEvent("view_item", event)
    }

    /**
     * A category is logged as a list view with an empty item_id, since only its name identifies
     * it.
     */
    override fun logVideoCategoryView(category: VideoCategoryModel) {
        val event = Bundle()
        event.putString("item_category", "Video Category")
        event.putString(ITEM_LIST_KEY, "Video Categories")
        event.putString("item_id", "")
        event.putString("item_name", category.name)
        logSanitizedEvent("view_item_list", event)
    }

    override fun logVideoShare(feed: FeedModel) {
        val event = Bundle()
        event.putString("item_category", "Video")
        // The list name follows isLiveVideo, so one method covers likes and shares from both
        // players; logVideoLike chooses the same way.
        event.putString(ITEM_LIST_KEY, if (feed.isLiveVideo) "Live Video Player" else "Video Player")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        event.putString("item_source", feed.radioStationName)
        event.putString("live_video", feed.isLiveVideo.toString())
        logSanitizedEvent("share", event)
    }

    override fun logVideoLike(feed: FeedModel) {
        val event = Bundle()
        event.putString("item_category", "Video")
        event.putString(ITEM_LIST_KEY, if (feed.isLiveVideo) "Live Video Player" else "Video Player")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        event.putString("item_source", feed.radioStationName)
        event.putString("live_video", feed.isLiveVideo.toString())
        logSanitizedEvent("like", event)
    }

    /**
     * Live video has its own event name, livevideo_player, and always sets live_video to "true"
     * and item_duration to "0" at start.
     */
    override fun logLiveVideoStart(feed: FeedModel) {
        val event = Bundle()
        event.putString("player_action", "Live Video Start")
        event.putString("item_category", "Video")
        event.putString(ITEM_LIST_KEY, "Live Video Player")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        event.putString("item_source", feed.radioStationName)
        event.putString("item_aspect", feed.displayRatio)
        event.putString("item_duration", "0")
        event.putString("live_video", "true")
        logSanitizedEvent("livevideo_player", event)
    }

    override fun logLiveVideoSwipe(feed: FeedModel) {
        val event = Bundle()
        event.putString("item_category", "Video")
        event.putString(ITEM_LIST_KEY, "Live Video Player")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        event.putString("item_source", feed.radioStationName)
        event.putString("live_video", "true")
        logSanitizedEvent("swipe", event)
    }

    override fun logLiveVideoClose(feed: FeedModel, watchDuration: Long) {
        val event = Bundle()
        event.putString("player_action", "Live Video Close")
        event.putString("item_category", "Video")
        event.putString(ITEM_LIST_KEY, "Live Video Player")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        event.putString("item_source", feed.radioStationName)
        event.putString("item_aspect", feed.displayRatio)
        // Duration is the watchDuration Long as given by the caller, as text; no unit conversion
        // happens here.
        event.putString("item_duration", watchDuration.toString())
        event.putString("live_video", "true")
        logSanitizedEvent("livevideo_player", event)
    }

    /**
     * Records a tap on the outbound logo. item_name is the station name and item_url may be null.
     */
    override fun logOutboundClick(url: String?, feed: FeedModel) {
        val event = Bundle()
        event.putString("item_category", "Video")
        event.putString(ITEM_LIST_KEY, "Live Video Outbound Logo")
        event.putString("item_name", feed.radioStationName)
        event.putString("item_url", url)
        logSanitizedEvent("outbound_click", event)
    }

    override fun logFeedView(feed: FeedModel) {
        val event = Bundle()
        // hasVideo picks "Video" or "Article" for the same Home list; logFeedShare and logFeedLike
        // choose the same way.
        event.putString("item_category", if (feed.hasVideo()) "Video" else "Article")
        event.putString(ITEM_LIST_KEY, "Home")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        event.putString("item_source", feed.radioStationName)
        logSanitizedEvent("view_item", event)
    }

    override fun logFeedShare(feed: FeedModel) {
        val event = Bundle()
        event.putString("item_category", if (feed.hasVideo()) "Video" else "Article")
        event.putString(ITEM_LIST_KEY, "Home")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        event.putString("item_source", feed.radioStationName)
        logSanitizedEvent("share", event)
    }

    override fun logFeedLike(feed: FeedModel) {
        val event = Bundle()
        event.putString("item_category", if (feed.hasVideo()) "Video" else "Article")
        event.putString(ITEM_LIST_KEY, "Home")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        event.putString("item_source", feed.radioStationName)
        logSanitizedEvent("like", event)
    }

    override fun logContestView(feed: FeedModel) {
        // Only objectType exactly "Contest" maps to "Contest"; every other value, including null,
        // is logged as "Voting".
        val category = if (feed.objectType == "Contest") "Contest" else "Voting"
        val event = Bundle()
        event.putString("item_category", category)
        event.putString(ITEM_LIST_KEY, "Contest")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        event.putString("item_source", feed.radioStationName)
        logSanitizedEvent("view_item", event)
    }

    override fun logContestSearchView(contest: FeedModel) {
        // Same mapping as logContestView, but for search results, with the caption's web domain as
        // source.
        val category = if (contest.objectType == "Contest") "Contest" else "Voting"
        val event = Bundle()
        event.putString("item_category", category)
        event.putString(ITEM_LIST_KEY, "Search")
        event.putString("item_id", contest.feedId.toString())
        event.putString("item_name", contest.captionWebTitle)
        event.putString("item_source", contest.captionWebDomain)
        logSanitizedEvent("view_item", event)
    }

    override fun logRadioPlay(station: Station) {
        val event = Bundle()
        event.putString("player_action", "Play")
        // Radio progress is a plain number with no percent sign, unlike the "0%" that video and
        // podcast playback send.
        event.putString("player_progress", "0")
        event.putString("item_category", "Radio Station")
        event.putString(ITEM_LIST_KEY, "Radio Player")
        event.putString("item_id", station.id)
        event.putString("item_name", station.name)
        logSanitizedEvent("radio_player", event)
    }

    override fun logRadioStop(station: Station, position: Int) {
        val event = Bundle()
        event.putString("player_action", "Stop")
        // position is sent as given, with no division by a duration, since a live stream has no
        // total length here.
        event.putString("player_progress", position.toString())
        event.putString("item_category", "Radio Station")
        event.putString(ITEM_LIST_KEY, "Radio Player")
        event.putString("item_id", station.id)
        event.putString("item_name", station.name)
        logSanitizedEvent("radio_player", event)
    }

    override fun logRadioStationView(radio: RadioStationModel?) {
        val event = Bundle()
        event.putString("item_category", "Radio Station")
        event.putString(ITEM_LIST_KEY, "Home")
        // Home station views use idForAstroRadio. A null radio puts null for both id and name.
        event.putString("item_id", radio?.idForAstroRadio)
        event.putString("item_name", radio?.title)
        logSanitizedEvent("view_item", event)
    }

    override fun logRadioStationDetailView(station: Station) {
        val event = Bundle()
        event.putString("item_category", "Radio Station")
        event.putString(ITEM_LIST_KEY, "Radio Player")
        event.putString("item_id", station.id)
        event.putString("item_name", station.name)
        logSanitizedEvent("view_item", event)
    }

    override fun logRadioProgress(station: Station, position: Int) {
        val event = Bundle()
        event.putString("player_action", "Progress")
        event.putString("player_progress", position.toString())
        event.putString("item_category", "Radio Station")
        event.putString(ITEM_LIST_KEY, "Radio Player")
        event.putString("item_id", station.id)
        event.putString("item_name", station.name)
        logSanitizedEvent("radio_player", event)
    }

    override fun logRadioSongLike(song: Playout.Song, stationName: String) {
        val event = Bundle()
        event.putString("item_category", "Radio Song")
        // The song ID is converted with toString; the station name comes from the caller, not from
        // the song.
        event.putString("item_id", song.id.toString())
        event.putString("item_name", song.track)
        event.putString(ITEM_LIST_KEY, "Radio Player")
        event.putString("item_source", stationName)
        logSanitizedEvent("like", event)
    }

    override fun logRadioFollow(radio: RadioStationModel?, socialMediaName: String) {
        val event = Bundle()
        event.putString("item_category", "Radio Station")
        event.putString(ITEM_LIST_KEY, "Radio Player")
        // Follow uses idForRadioActive rather than idForAstroRadio. Null radio fields fall back to
        // empty strings, and method holds the social network name.
        event.putString("item_id", radio?.idForRadioActive ?: "")
        event.putString("item_name", radio?.title ?: "")
        event.putString("method", socialMediaName)
        logSanitizedEvent("follow", event)
    }

    override fun logRadioHighlightListView(model: RadioStationModel?) {
        val event = Bundle()
        event.putString("item_category", "Radio Highlight")
        // A null model or title leaves the list name as "Upcoming Highlight - " with nothing after
        // the dash.
        event.putString(ITEM_LIST_KEY, "Upcoming Highlight - ${model?.title ?: ""}")
        logSanitizedEvent("view_item_list", event)
    }

    override fun logRadioHighlightReminder(feed: FeedModel, radioStation: RadioStationModel?) {
        val event = Bundle()
        event.putString("item_category", "Radio Highlight")
        // Reminder and share events reuse the highlight list label built from the station title,
        // with the feed supplying id and name.
        event.putString(ITEM_LIST_KEY, "Upcoming Highlight - ${radioStation?.title ?: ""}")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        logSanitizedEvent("remind", event)
    }

    override fun logRadioHighlightShare(feed: FeedModel, radioStation: RadioStationModel?) {
        val event = Bundle()
        event.putString("item_category", "Radio Highlight")
        event.putString(ITEM_LIST_KEY, "Upcoming Highlight - ${radioStation?.title ?: ""}")
        event.putString("item_id", feed.feedId.toString())
        event.putString("item_name", feed.captionWebTitle)
        logSanitizedEvent("share", event)
    }

    override fun logInfoSolatActivation(isOn: Boolean) {
        // The Boolean maps to "On" or "Off" under the Info Solat category; logInfoSolatToggle
        // sends the same values under Settings.
        val flag = if (isOn) "On" else "Off"
        val event = Bundle()
        event.putString("item_category", "Info Solat")
        event.putString("setting_name", "Activate Info Solat")
        event.putString("setting_value", flag)
        logSanitizedEvent("change_setting", event)
    }

    override fun logInfoSolatToday() {
        val event = Bundle()
        event.putString("item_category", "Info Solat")
        event.putString(ITEM_LIST_KEY, "Info Solat Day")
        event.putString("item_name", "Hari ini")
        // Logged directly without logSanitizedEvent, so "Hari ini" and the other values go to
        // Firebase unchanged.
        getFirebaseAnalytics().logEvent("navigation", event)
    }

    override fun logInfoSolatTomorrow() {
        val event = Bundle()
        event.putString("item_category", "Info Solat")
        event.putString(ITEM_LIST_KEY, "Info Solat Day")
        event.putString("item_name", "Esok")
        getFirebaseAnalytics().logEvent("navigation", event)
    }

    override fun logInfoSolatQibla() {
        val event = Bundle()
        event.putString("item_category", "Info Solat")
        event.putString(ITEM_LIST_KEY, "Info Solat Header")
        event.putString("item_name", "Kiblat")
        // Same direct logEvent path as the other Info Solat header taps.
        getFirebaseAnalytics().logEvent("navigation", event)
    }

    override fun logInfoSolatShare() {
        val event = Bundle()
        event.putString("item_category", "Info Solat")
        event.putString(ITEM_LIST_KEY, "Info Solat Header")
        event.putString("item_name", "Share")
        getFirebaseAnalytics().logEvent("navigation", event)
    }

    override fun logHeaderNavigation(iconName: String) {
        val event = Bundle()
        event.putString("item_category", "Header")
        event.putString(ITEM_LIST_KEY, "Header")
        event.putString("item_name", iconName)
        // iconName comes from the caller and is logged unsanitized.
        getFirebaseAnalytics().logEvent("navigation", event)
    }

    override fun logResetLocation() {
        val event = Bundle()
        event.putString("item_category", "Info Solat")
        event.putString(ITEM_LIST_KEY, "Info Solat Header")
        event.putString("item_name", "Reset Location")
        getFirebaseAnalytics().logEvent("navigation", event)
    }

    override fun logInfoSolatAreaSelect(name: String) {
        val event = Bundle()
        event.putString("item_category", "Info Solat")
        event.putString("setting_name", "Pilih Kawasan")
        event.putString("setting_value", name)
        // The chosen area name is sent as setting_value without sanitization.
        getFirebaseAnalytics().logEvent("change_setting", event)
    }

    override fun logInfoSolatStateSelect(name: String) {
        val event = Bundle()
        event.putString("item_category", "Info Solat")
        event.putString("setting_name", "Pilih Negeri")
        event.putString("setting_value", name)
        // Same shape as the area selection, with the state name as the value.
        getFirebaseAnalytics().logEvent("change_setting", event)
    }

    override fun logLoginNavigation() {
        val event = Bundle()
        event.putString("item_category", "Settings")
        event.putString(ITEM_LIST_KEY, "Settings")
        event.putString("item_name", "Login")
        // Unlike the Info Solat navigation events, this one goes through logSanitizedEvent.
        logSanitizedEvent("navigation", event)
    }

    override fun logUserProfileNavigation() {
        val event = Bundle()
        event.putString("item_category", "Settings")
        event.putString(ITEM_LIST_KEY, "Settings")
        event.putString("item_name", "User Profile")
        logSanitizedEvent("navigation", event)
    }

    override fun logCarPlayMenuNavigation(menuName: String) {
        val event = Bundle()
        event.putString("item_category", "Car Play")
        event.putString(ITEM_LIST_KEY, "Main Menu")
        event.putString("item_name", menuName)
        // The Car Play menu name comes from the caller and is logged directly, without
        // sanitization.
        getFirebaseAnalytics().logEvent("navigation", event)
    }

    /**
     * A list view with no item parameters, only category and list name.
     */
    override fun logPodcastEpisodeListView() {
        val event = Bundle()
        event.putString("item_category", "Podcast Episode")
        event.putString(ITEM_LIST_KEY, "Podcast")
        logSanitizedEvent("view_item_list", event)
    }

    override fun logPodcastChannelsListView() {
        val event = Bundle()
        event.putString("item_category", "Podcast Channel")
        event.putString(ITEM_LIST_KEY, "Podcast Channels")
        logSanitizedEvent("view_item_list", event)
    }

    override fun logPodcastEpisodeView(podcast: AudioClipModel) {
        val event = Bundle()
        event.putString("item_category", "Podcast Episode")
        // The list name is fixed at "Search", so this method is for episodes opened from search
        // results.
        event.putString(ITEM_LIST_KEY, "Search")
        event.putString("item_id", podcast.mediaId)
        event.putString("item_name", podcast.displayTitle)
        event.putString("item_source", podcast.networkName)
        logSanitizedEvent("view_item", event)
    }

    override fun logPodcastEpisodeInListView(audioClip: AudioClipModel, listName: String) {
        val event = Bundle()
        event.putString("item_category", "Podcast Episode")
        // The list label is built from the caller's name, so listName "Latest" gives "Podcast -
        // Latest".
        event.putString(ITEM_LIST_KEY, "Podcast - $listName")
        event.putString("item_id", audioClip.mediaId)
        event.putString("item_name", audioClip.displayTitle)
        event.putString("item_source", audioClip.networkName)
        logSanitizedEvent("view_item", event)
    }

    override fun logPodcastPlay(audioClip: AudioClipModel?, type: String) {
        val event = Bundle()
        event.putString("player_action", "Play")
        event.putString("player_progress", "0%")
        event.putString("item_category", "Podcast Episode")
        // type names the player, so type "Podcast" gives item_list "Podcast Player"; every podcast
        // player event builds its label this way.
        event.putString(ITEM_LIST_KEY, "$type Player")
        event.putString("item_id", audioClip?.mediaId)
        event.putString("item_name", audioClip?.displayTitle ?: "")
        event.putString("item_source", audioClip?.networkName)
        event.putString("item_duration", "0")
        logSanitizedEvent("podcast_player", event)
    }

    /**
     * Seek events send empty progress but the full duration as text; the position argument is not
     * put in the bundle.
     */
    override fun logPodcastForward(audioClip: AudioClipModel?, position: Int, type: String, duration: Int) {
        val event = Bundle()
        event.putString("player_action", "Forward 10s")
        event.putString("player_progress", "")
        event.putString("item_category", "Podcast Episode")
        event.putString(ITEM_LIST_KEY, "$type Player")
        event.putString("item_id", audioClip?.mediaId)
        event.putString("item_name", audioClip?.displayTitle ?: "")
        event.putString("item_source", audioClip?.networkName)
        event.putString("item_duration", duration.toString())
        logSanitizedEvent("podcast_player", event)
    }

    override fun logPodcastRewind(audioClip: AudioClipModel?, position: Int, type: String, duration: Int) {
        val event = Bundle()
        event.putString("player_action", "Rewind 10s")
        event.putString("player_progress", "")
        event.putString("item_category", "Podcast Episode")
        event.putString(ITEM_LIST_KEY, "$type Player")
        event.putString("item_id", audioClip?.mediaId)
        event.putString("item_name", audioClip?.displayTitle ?: "")
        event.putString("item_source", audioClip?.networkName)
        event.putString("item_duration", duration.toString())
        logSanitizedEvent("podcast_player", event)
    }

    /**
     * Progress is computed inline here instead of through AnalyticsHelper.getFormattedProgress, so
     * its text need not match what logPodcastProgress sends.
     */
    override fun logPodcastStop(audioClip: AudioClipModel?, position: Int, duration: Int, type: String) {
        val event = Bundle()
        event.putString("player_action", "Stop")
        // Position 45 with duration 180 gives 45 / 180 × 100 = 25, sent as "25%". toInt truncates,
        // so 179 of 180 gives "99%". With duration 0 the progress is sent as "0%".
        event.putString("player_progress", "${if (duration > 0) (position.toDouble() / duration.toDouble() * 100).toInt() else 0}%")
        event.putString("item_category", "Podcast Episode")
        event.putString(ITEM_LIST_KEY, "$type Player")
        event.putString("item_id", audioClip?.mediaId)
        event.putString("item_name", audioClip?.displayTitle ?: "")
        event.putString("item_source", audioClip?.networkName)
        event.putString("item_duration", duration.toString())
        logSanitizedEvent("podcast_player", event)
    }

    override fun logPodcastProgress(audioClip: AudioClipModel?, position: Int, duration: Int, type: String) {
        val playerProgress = AnalyticsHelper.getFormattedProgress(position, duration)
        // Complete is chosen only when the default formatting gives exactly "100%". Both branches
        // send that same string, unlike logVideoProgress.
        if (playerProgress == "100%") {
            val event = Bundle()
            event.putString("player_action", "Complete")
            event.putString("player_progress", "100%")
            // The Complete event's category is "Podcast", while every other podcast player event
            // here uses "Podcast Episode".
            event.putString("item_category", "Podcast")
            event.putString(ITEM_LIST_KEY, "$type Player")
            event.putString("item_id", audioClip?.mediaId)
            event.putString("item_name", audioClip?.displayTitle ?: "")
            // Only the Complete branch falls back to "" for a null network name; the Progress
            // branch below may put null.
            event.putString("item_source", audioClip?.networkName ?: "")
            event.putString("item_duration", duration.toString())
            logSanitizedEvent("podcast_player", event)
        } else {
            val event = Bundle()
            event.putString("player_action", "Progress")
            event.putString("player_progress", playerProgress)
            event.putString("item_category", "Podcast Episode")
            event.putString(ITEM_LIST_KEY, "$type Player")
            event.putString("item_id", audioClip?.mediaId)
            event.putString("item_name", audioClip?.displayTitle ?: "")
            event.putString("item_source", audioClip?.networkName)
            event.putString("item_duration", duration.toString())
            logSanitizedEvent("podcast_player", event)
        }
    }

    override fun logPodcastShare(podcastModel: PodcastModel) {
        val event = Bundle()
        event.putString("item_category", "Podcast Channel")
        // Channel share, follow and list views are filed under the fixed list name "SYOKcast" with
        // the channel's numeric id as text.
        event.putString(ITEM_LIST_KEY, "SYOKcast")
        event.putString("item_id", podcastModel.id.toString())
        event.putString("item_name", podcastModel.title)
        // publisherlTitle is used as it stands as the item source.
        event.putString("item_source", podcastModel.publisherlTitle)
        logSanitizedEvent("share", event)
    }

    override fun logPodcastChannelListView(podcastDetails: PodcastModel) {
        val event = Bundle()
        event.putString("item_category", "Podcast Channel")
        event.putString(ITEM_LIST_KEY, "SYOKcast")
        event.putString("item_id", podcastDetails.id.toString())
        event.putString("item_name", podcastDetails.title)
        // Logged as view_item_list, since a channel stands for a list of episodes.
        logSanitizedEvent("view_item_list", event)
    }

    override fun logPodcastEpisodeInChannelView(audioClip: AudioClipModel, podcastModel: PodcastModel) {
        val event = Bundle()
        event.putString("item_category", "Podcast Episode")
        // The label concatenates the channel title, so "Morning Talk" gives "Podcast Channel -
        // Morning Talk".
        event.putString(ITEM_LIST_KEY, "Podcast Channel" + " - " + podcastModel.title)
        event.putString("item_id", audioClip.mediaId)
        event.putString("item_name", audioClip.displayTitle)
        event.putString("item_source", audioClip.networkName)
        logSanitizedEvent("view_item", event)
    }

    override fun logPodcastFollow(podcastModel: PodcastModel) {
        val event = Bundle()
        event.putString("item_category", "Podcast Channel")
        event.putString(ITEM_LIST_KEY, "SYOKcast")
        event.putString("item_id", podcastModel.id.toString())
        event.putString("item_name", podcastModel.title)
        event.putString("item_source", podcastModel.publisherlTitle)
        logSanitizedEvent("follow", event)
    }

    override fun logPodcastChannelPlayerView(podcastModel: PodcastModel) {
        val event = Bundle()
        event.putString("item_category", "Podcast Channel")
        event.putString(ITEM_LIST_KEY, "Podcast Player")
        event.putString("item_id", podcastModel.id.toString())
        event.putString("item_name", podcastModel.title)
        event.putString("item_source", podcastModel.publisherlTitle)
        // The Podcast Player list view carries the channel id here; logPodcastPlayerView sends the
        // same event with the clip's mediaId instead.
        logSanitizedEvent("view_item_list", event)
    }

    override fun logPodcastPlayerView(audioClip: AudioClipModel) {
        val event = Bundle()
        event.putString("item_category", "Podcast Channel")
        event.putString(ITEM_LIST_KEY, "Podcast Player")
        event.putString("item_id", audioClip.mediaId)
        event.putString("item_name", audioClip.displayTitle)
        event.putString("item_source", audioClip.networkName)
        logSanitizedEvent("view_item_list", event)
    }

    override fun logLanguageOnboarding(language: LanguagePreferenceModel, screenName: String) {
        val event = Bundle()
        event.putString("item_category", "Onboarding")
        // Key names are built from screenName, so "onboarding" gives onboarding_step and
        // onboarding_value, matching the fixed keys in logFavouriteStationsOnboarding.
        event.putString("${screenName}_step", "Preferred Languages")
        event.putString("${screenName}_value", language.selectedLanguagesString)
        logSanitizedEvent("onboarding", event)
    }

    override fun logFavouriteStationsOnboarding(radioStation: FavoriteRadioStationModel) {
        val event = Bundle()
        event.putString("item_category", "Onboarding")
        event.putString("onboarding_step", "Favourite Radio Stations")
        // One event is logged per station, with its title as the value.
        event.putString("onboarding_value", radioStation.title)
        logSanitizedEvent("onboarding", event)
    }

    override fun logArticleView(article: FeedModel) {
        val event = Bundle()
        event.putString("item_category", "Article")
        event.putString(ITEM_LIST_KEY, "Search")
        event.putString("item_id", article.feedId.toString())
        event.putString("item_name", article.captionWebTitle)
        event.putString("item_source", article.captionWebDomain)
        logSanitizedEvent("view_item", event)
    }

    override fun logLanguagePreferenceChange(model: LanguagePreferenceModel) {
        val event = Bundle()
        event.putString("item_category", "Settings")
        event.putString("setting_name", "Content Language Preferences")
        // The languages go out as the model's selectedLanguagesString, the same value onboarding
        // uses.
        event.putString("setting_value", model.selectedLanguagesString)
        logSanitizedEvent("change_setting", event)
    }

    override fun logNotificationView(notificationModel: NotificationModel) {
        val event = Bundle()
        event.putString("item_category", "Notification")
        event.putString(ITEM_LIST_KEY, "Notification")
        event.putString("item_id", notificationModel.feedId.toString())
        event.putString("item_name", notificationModel.captionWebTitle)
        event.putString("item_source", notificationModel.radioStationName)
        logSanitizedEvent("view_item", event)
    }

    override fun logNotificationShare(model: NotificationModel?, category: String?) {
        val event = Bundle()
        // The caller's category fills both item_category and item_list, and a null category leaves
        // both null.
        event.putString("item_category", category)
        event.putString(ITEM_LIST_KEY, category)
        // As in the video events, a null model makes item_id the text "null".
        event.putString("item_id", model?.feedId.toString())
        event.putString("item_name", model?.captionWebTitle ?: "")
        event.putString("item_source", model?.radioStationName)
        logSanitizedEvent("share", event)
    }

    override fun logReminderView(notificationModel: NotificationModel) {
        val event = Bundle()
        event.putString("item_category", "Reminder")
        event.putString(ITEM_LIST_KEY, "Reminder")
        event.putString("item_id", notificationModel.feedId.toString())
        event.putString("item_name", notificationModel.captionWebTitle)
        event.putString("item_source", notificationModel.radioStationName)
        logSanitizedEvent("view_item", event)
    }

    override fun logSearchResults(searchText: String) {
        val event = Bundle()
        event.putString("item_category", "Search")
        // The raw search text goes through sanitization like every other value on this path.
        event.putString("search_term", searchText)
        logSanitizedEvent("view_search_results", event)
    }

    override fun logStationRearrangeDone(changedStationsList: List<Station>) {
        // formatStationNames accepts a list of any length.
        val formattedList = formatStationNames(changedStationsList)
        // An empty list yields an empty name string, so the value is just "Done: ".
        val param = "Done: $formattedList"
        val event = Bundle()
        event.putString("item_category", "Pick a Brand")
        event.putString("setting_name", "Rearrange")
        event.putString("setting_value", param)
        logSanitizedEvent("change_setting", event)
    }

    override fun logBrandRearrangeSetting() {
        val event = Bundle()
        event.putString("item_category", "Pick a Brand")
        event.putString("setting_name", "Rearrange")
        // "Start" pairs with the "Done: ..." value that logStationRearrangeDone sends under the
        // same setting name.
        event.putString("setting_value", "Start")
        logSanitizedEvent("change_setting", event)
    }

    override fun logInfoSolatToggle(isEnableInfoSolat: Boolean) {
        val infoSolat = if (isEnableInfoSolat) "On" else "Off"
        val event = Bundle()
        // Same On/Off value as logInfoSolatActivation, but filed under Settings with setting name
        // "Info Solat".
        event.putString("item_category", "Settings")
        event.putString("setting_name", "Info Solat")
        event.putString("setting_value", infoSolat)
        logSanitizedEvent("change_setting", event)
    }

    override fun logPrayerNotificationToggle(prayerTime: PrayerTimeModel?, isEnableNotification: Boolean) {
        val notification = if (isEnableNotification) "On" else "Off"
        val event = Bundle()
        event.putString("item_category", "Info Solat")
        event.putString("setting_name", "Notifikasi Solat")
        // The string template prints a null prayerTime or title as "null", giving "null - Off".
        // The event is logged without sanitization.
        event.putString("setting_value", "${prayerTime?.title} - $notification")
        getFirebaseAnalytics().logEvent("change_setting", event)
    }

    override fun logRadioAutoPlaybackToggle(isEnableAutoPlayback: Boolean) {
        // Boolean to "On"/"Off", as in the other toggles.
        val autoPlayback = if (isEnableAutoPlayback) "On" else "Off"
        val event = Bundle()
        event.putString("item_category", "Settings")
        event.putString("setting_name", "Radio Auto Playback")
        event.putString("setting_value", autoPlayback)
        logSanitizedEvent("change_setting", event)
    }

    override fun logRadioUnderrun(durationRadio: Long, bufferThreshold: Long, isConnectedToInternet: Boolean, currentMediaItem: PlayableMedia) {
        val event = Bundle()
        event.putString("item_category", "Radio Stream Buffer Depletion")
        event.putString(ITEM_LIST_KEY, "Radio Player Underrun")
        event.putString("item_id", currentMediaItem.mediaId)
        event.putString("item_name", currentMediaItem.networkName)
        // The timestamp is taken at logging time and formatted by TimeUtils.formatTimestamp, not
        // supplied by the caller.
        event.putString("hit_timestamp", TimeUtils.formatTimestamp(System.currentTimeMillis()))
        // durationRadio is sent as its Long text; connection_state below is "true" or "false".
        event.putString("item_duration", durationRadio.toString())
        event.putString("connection_state", isConnectedToInternet.toString())
        logSanitizedEvent("radioplayer_underrun", event)
    }

    // Sanitizes every string value in the bundle before logging it to Firebase.
    private fun logSanitizedEvent(event: String, bundle: Bundle) {
        // The bundle is changed in place, so the caller's Bundle holds the sanitized values
        // afterwards. Only non-null String values are rewritten, under the same key; null and
        // non-String values are left as they are.
        bundle.keySet().forEach { bundle.get(it)?.let { value ->
            if (value is String) {
                bundle.putString(it, AnalyticsHelper.sanitize(value))
            }
        } }
        // Logging happens only after every value has been rewritten, so Firebase receives the
        // sanitized strings.
        getFirebaseAnalytics().logEvent(event, bundle)
    }

    companion object {
        /**
         * Shared key for the list a logged item belongs to, used by most events in place of a
         * repeated literal.
         */
        private const val ITEM_LIST_KEY = "item_list"
    }
}
