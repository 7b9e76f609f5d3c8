/*
 * Sends the app's analytics events to the AppsFlyer SDK. initialize must run first: it sets up and
 * starts the shared AppsFlyerLib singleton with the environment's apiKey and a callback that only
 * logs attribution results. Each tracking method builds a map of event keys to values and passes
 * it to logEvent, which hands it to that singleton along with the stored context. Feed items get
 * their keys from feedParams and podcast clips from audioClipParams, and Bundle-based events go
 * through logBundleEvent. Profile changes set the AppsFlyer customer id instead of logging an
 * event.
 */
package my.com.fendavel.radiox.core.services.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import config.Environment
import environment.EnvironmentService
import app.logging.AndroidLogger
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.Feature
import my.com.fendavel.radiox.core.apis.astrocms.models.feature.VotingData
import my.com.fendavel.radiox.core.apis.radioactive.models.Station
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.FeedModel
import my.com.fendavel.radiox.core.models.UlmProfileModel
import app.ui.formatNearestQuartile

class AppsFlyerAnalytics(
    private val environmentService: EnvironmentService,
    private val context: Context,
) : AbstractAnalyticsTracker() {
    override fun initialize() {
        val environment = environmentService.getEnvironment()
        val conversionListener = AppsFlyerConversionCallback()

        // Debug logging is set before init and start, so it also covers the SDK's start-up work.
        AppsFlyerLib.getInstance().apply {
            setDebugLog(Environment.isDebugLogEnabled())
            init(environment.apiKey, conversionListener, context)
            start(context)
        }
    }

    override fun trackFeedView(feed: FeedModel) {
        // Video feeds are skipped here, so feedParams only gives contest, voting or article keys
        // for this event.
        if (!feed.hasVideo()) {
            val params = feedParams(feed)
            logEvent("Article Opened", params)
        }
    }

    override fun pressContest(feed: FeedModel) {
        // The event name comes from objectType, but the key prefix inside feedParams is picked
        // separately from articleSource.
        if (feed.objectType == "Contest") logContestSelected(feed) else logVotingSelected(feed)
    }

    override fun trackActivityStart(activity: Activity?) {
        // no implementation
    }

    /**
     * This method and trackHomeFeature log the same event name and differ only in the Type value,
     * "Popup" or "Top Banner".
     */
    override fun trackVoteSubmit(data: VotingData) {
        val params = Bundle().apply {
            putString("Type", "Popup")
            putString("Campaign Name", data.pageTitle)
        }
        logBundleEvent("Voting Promo Clicked", params)
    }

    override fun updateToken(newToken: String) {
        // The new token is handed to the SDK's uninstall tracking, and no event is logged.
        val appsFlyerInstance = appsFlyer()
        appsFlyerInstance.updateServerUninstallToken(context, newToken)
    }

    override fun trackHomeFeature(data: Feature.Home) {
        val params = Bundle().apply {
            putString("Type", "Top Banner")
            putString("Campaign Name", data?.voting?.bannerVoting?.pageTitle)
        }
        logBundleEvent("Voting Promo Clicked", params)
    }

    override fun onProfileUpdated(ulmProfile: UlmProfileModel) {
        // The profile's epuId becomes the AppsFlyer customer id, and a session is logged in the
        // same call.
        appsFlyer().setCustomerIdAndLogSession(ulmProfile.epuId, context)
    }

    override fun onProfileCleared(ulmProfile: UlmProfileModel) {
        appsFlyer().setCustomerIdAndLogSession("", context)
    }

    /**
     * Unlike most of the tracking methods here, this one is not an override. A null feed logs
     * nothing.
     */
    fun onVideoProgress(
        feed: FeedModel?,
        tick: Int,
        duration: Int,
    ) {
        if (feed == null) return
        val params = feedParams(feed).apply {
            // The progress value is whatever formatNearestQuartile returns for tick against
            // duration.
            put("Video Progress", tick.formatNearestQuartile(duration))
            put("Video Aspect", feed.displayRatio)
        }
        logEvent("Video Playback Progress", params)
    }

    override fun onPodcastProgress(
        audioClip: AudioClipModel?,
        tick: Int,
        duration: Int,
        type: String,
    ) {
        if (audioClip == null) return
        val params = audioClipParams(audioClip).apply {
            put("Podcast Progress", tick.formatNearestQuartile(duration))
        }
        // The type argument is not added to the event parameters.
        logEvent("Podcast Playback Progress", params)
    }

    override fun onRadioStopped(station: Station, numOfSecondsPlayed: Int) {
        val params = mutableMapOf<String, Any?>().apply {
            put("Radio ID", station.id)
            put("Radio Title", station.name)
            // The seconds count is sent exactly as the caller passes it.
            put("Playback Duration", numOfSecondsPlayed)
        }
        logEvent("Radio Playback Stopped", params)
    }

    /**
     * Every call returns the same singleton, so all methods act on the instance that initialize
     * set up.
     */
    private fun appsFlyer(): AppsFlyerLib {
        return AppsFlyerLib.getInstance()
    }

    /**
     * Only writes results to the log. Successful data is logged at debug level, one line per
     * entry, and failures at error level, so app state is never changed.
     */
    class AppsFlyerConversionCallback internal constructor(
    ) : AppsFlyerConversionListener {
        override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
            data?.map {
                AndroidLogger.logDebug(AppsFlyerConversionCallback::class.java.simpleName,
                    "onAppOpenAttribution_data: ${it.key} = ${it.value}")
            }
        }

        override fun onConversionDataSuccess(data: MutableMap<String, Any>?) {
            data?.map {
                AndroidLogger.logDebug(AppsFlyerConversionCallback::class.java.simpleName,
                    "onConversionDataSuccess_data: ${it.key} = ${it.value}")
            }
        }

        override fun onAttributionFailure(error: String?) {
            AndroidLogger.logError(AppsFlyerConversionCallback::class.java.simpleName,
                "error onAttributionFailure: $error")
        }

        override fun onConversionDataFail(error: String?) {
            AndroidLogger.logError(AppsFlyerConversionCallback::class.java.simpleName,
                "error onConversionDataFail: $error")
        }
    }

    private fun audioClipParams(audioClip: AudioClipModel): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("Podcast Episode ID", audioClip.mediaId)
            put("Podcast Episode Title", audioClip.displayTitle)
            put("Podcast Episode Source", audioClip.networkName)
            put("Podcast Category", audioClip.category)
        }
    }

    /**
     * The contest branch is checked before hasVideo, so a contest feed that has video still gets
     * contest or voting keys. For example, articleSource "Contest" with objectType "Poll" gives
     * "Voting ID", "Voting Title" and "Voting Source". A non-contest video gets the Video keys
     * plus "Video Category".
     */
    private fun feedParams(articleVideo: FeedModel): MutableMap<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            when {
                articleVideo.articleSource == "Contest" -> {
                    val type = if (articleVideo.objectType == "Contest") "Contest" else "Voting"
                    put("$type ID", articleVideo.feedId.toString())
                    put("$type Title", articleVideo.captionWebTitle)
                    put("$type Source", articleVideo.radioStationName)
                }
                articleVideo.hasVideo() -> {
                    put("Video ID", articleVideo.feedId.toString())
                    put("Video Title", articleVideo.captionWebTitle)
                    put("Video Source", articleVideo.radioStationName)
                    put("Video Category", articleVideo.videoCategory)
                }
                else -> {
                    put("Article ID", articleVideo.feedId.toString())
                    put("Article Title", articleVideo.captionWebTitle)
                    put("Article Source", articleVideo.radioStationName)
                }
            }
        }
    }

    /**
     * Copies each Bundle entry into a map so that Bundle-built events reach the same logEvent path
     * as map-built ones.
     */
    private fun logBundleEvent(eventName: String, params: Bundle) {
        val eventActions = mutableMapOf<String, Any?>().apply {
            params.keySet().forEach { keySet ->
                // Null values, such as a missing campaign name, are left out
                params[keySet]?.let { put(keySet, it) }
            }
        }
        logEvent(eventName, eventActions)
    }

    private fun logEvent(eventName: String, eventActions: MutableMap<String, Any?>) {
        val appsFlyerInstance = appsFlyer() ?: return
        appsFlyerInstance.logEvent(context, eventName, eventActions)
    }

    private fun logContestSelected(data: FeedModel) {
        logEvent("Contest Selected", feedParams(data))
    }

    private fun logVotingSelected(data: FeedModel) {
        logEvent("Voting Selected", feedParams(data))
    }
}
