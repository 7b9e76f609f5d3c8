/*
 * Plays a list of ads one after another through an AdPlayer and reports each change of state and
 * each tracking position to weakly held listeners, to tracking reporting and to analytics.
 * prepare() restores the list, creates and configures the player, queues every media URL and calls
 * playNextAd() to make index 0 current. After that, the player's callbacks (onLoading,
 * onLoadingFinished, onPlay, onPause, onResume, onEnded, onTrackChanged, onSeekToTrackEnd,
 * onError) move currentAdIndex forward and update adStateList. play, pause, resume, skipAd and
 * reset are commands that only act in the states they allow. When playNextAd() moves past the last
 * index, currentAdIndex returns to -1, AllAdsCompleted is dispatched, and the player is detached
 * and reset, so later callbacks are ignored through isListeningToAdPlayer.
 */
package com.obleno.obfuscated.admanager

import android.content.Context
import android.media.AudioManager
import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdBaseManagerAdapter
import com.ad.core.adBaseManager.AdBaseManagerListener
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.AdEvent.Type.Position
import com.ad.core.adBaseManager.AdEvent.Type.State
import com.ad.core.adBaseManager.internal.ImpressionsAndTrackingsReporting
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.adManager.AdManager
import com.ad.core.adManager.AdManagerListener
import com.ad.core.adManager.AdManagerSettings
import com.ad.core.cache.AssetQuality
import com.ad.core.cache.CachePolicy
import com.ad.core.macro.MacroContext
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.module.AdManagerModuleListener
import com.ad.core.module.ModuleEvent
import com.ad.core.palSdk.PalNonceHandlerInterface
import com.ad.core.utils.common.extension.toMillisecondsTimestamp
import com.ad.core.utils.phone.UtilsPhone
import com.ad.core.adBaseManager.AdPlayer
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.ad.core.analytics.AnalyticsCollector
import com.ad.core.analytics.AnalyticsCustomData
import com.ad.core.analytics.AnalyticsEvent
import com.obleno.common.analytics.AnalyticsLifecycle
import com.obleno.common.macro.VASTErrorCode
import com.obleno.obfuscated.analytics.AnalyticsParams
import com.obleno.obfuscated.event.AdEventWithData
import com.obleno.obfuscated.playback.AdEventData
import com.obleno.obfuscated.playback.ContinuousPlayManager
import com.obleno.obfuscated.playback.ProgressTracker
import com.obleno.obfuscated.useragent.UserAgentHelper
import com.obleno.player.InternalAdPlayer
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 *  AdManagerImpl manages the playback of a list of ads and reports their events.
 */

internal class AdManagerImpl(val adsList: MutableList<AdDataForModules>,
                             val noAdsErrorMap: Map<Int, List<String>>?)
    : AdManager, AdBaseManagerForModules, AdPlayer.Listener, ContinuousPlayManager.ContinuousPlayListener {

    /**
     * Snapshot taken from the constructor list. prepare() clears adsList and refills it from this
     * list, so ads added or removed later are dropped again on the next prepare().
     */
    override val ads: List<AdDataForModules> = adsList.toMutableList()
    override var analyticsLifecycle: AnalyticsLifecycle? = null
    override var macroContext: MacroContext? = null
    override var videoViewId: Int? = null
    override var adManagerSettings: AdManagerSettings? = null

    /**
     * Overwritten by prepare() only when the settings provide a value. Only whether it contains
     * ASSETS reaches the player, as a cache hint.
     */
    var cachePolicy: Set<CachePolicy> = emptySet()

    /**
     * Applied to every ad in prepare() before its media is queued.
     */
    var assetQuality = AssetQuality.HIGH
    /**
     * Passed to the player as a hint in prepare(), taken from the settings when they exist.
     */
    var enqueueEnabled = true
    override var palNonceHandler: PalNonceHandlerInterface? = null

    /**
     * Listeners are held through WeakReference, so this manager does not keep them alive. A
     * listener that has been collected simply stops receiving events.
     */
    @VisibleForTesting
    internal var adBaseManagerListener: WeakReference<AdBaseManagerListener>? = null
    @VisibleForTesting
    internal var adManagerListener: WeakReference<AdManagerListener>? = null
    @VisibleForTesting
    internal var adManagerModuleListeners = HashSet<WeakReference<AdManagerModuleListener>>()
    @VisibleForTesting
    override var adBaseManagerAdapter: WeakReference<AdBaseManagerAdapter>? = null
    override var adPlayer: AdPlayer? = null
    /**
     * True between the addListener call in prepare() and the moment the playlist ends or the
     * player is replaced. Every player callback returns early while it is false.
     */
    internal var isListeningToAdPlayer = false
    @VisibleForTesting
    internal var adStateList: MutableList<State> = mutableListOf()
    @VisibleForTesting
    internal val adStartedPlaying = mutableListOf<Boolean>()
    /**
     * The duration the player measured when the ad started. getCurrentAdDuration prefers it over
     * the duration in the ad data.
     */
    private val adDurations = mutableListOf<Double?>()
    /**
     * The value -1 means no ad is current, either before prepare() makes the first ad current or
     * after the playlist has completed.
     */
    @VisibleForTesting
    internal var currentAdIndex = -1
    /**
     * Counts the ads that playNextAd moved onto and that were not already NotUsed or Failed,
     * including ads without a media file. It is passed to the macro context.
     */
    private var adsPlayed = 0
    /**
     * Set by play() and cleared by reset(). After a natural end, playNextAd uses it to start the
     * next ad automatically.
     */
    private var playRequested = false
    private var allAdsCompleted = false
    /**
     * Set by onEnded and consumed by playNextAd, so automatic play() happens only after an ad
     * ended by itself, not after a skip.
     */
    private var onEndedCalled = false
    private var continuousPlay: ContinuousPlayManager? = null
    override var impressionsAndTrackingsReporting = ImpressionsAndTrackingsReporting()
    /**
     * Turns playhead fractions and load events into lists of positions. It is cleaned for every
     * new ad in playNextAd.
     */
    private var trackingPositionsOrder = ProgressTracker()
    /**
     * Stays null until playNextAd first moves onto an ad. sendEventsForCurrentVolume reports MUTE
     * or UNMUTE only while it is true or false.
     */
    private var muted : Boolean? = null
    /**
     * The last system music-stream volume seen. checkVolume compares against it to detect system
     * volume changes.
     */
    private var currentVolume = 0

    override fun setAdapter(adapter: AdBaseManagerAdapter) {
        adBaseManagerAdapter = WeakReference(adapter)
    }

    /**
     * Method returning the analytics custom data
     * @return AnalyticsCustomData? analytics custom data, if any
     */
    override fun getAnalyticsCustomData(): AnalyticsCustomData? {
        // Returns null when no analytics lifecycle has been set.
        return analyticsLifecycle?.customData
    }

    override fun setAnalyticsCustomData(data: AnalyticsCustomData?) {
        // When a lifecycle already exists, its id is kept and only the custom data is replaced.
        // Otherwise a new lifecycle is built from the data alone.
        analyticsLifecycle?.let {
            analyticsLifecycle = AnalyticsLifecycle(data, it.id)
        } ?: run {
            analyticsLifecycle = AnalyticsLifecycle(data)
        }
    }

    override fun getCurrentTime(): Double {
        // Returns 0.0 when no player exists, for example before prepare() or after reset().
        return adPlayer?.getCurrentTime() ?: 0.0
    }

    override fun setListener(adBaseManagerListener: AdBaseManagerListener) {
        this.adBaseManagerListener = WeakReference(adBaseManagerListener)
    }

    override fun setListener(adManagerListener: AdManagerListener) {
        this.adManagerListener = WeakReference(adManagerListener)
    }

    /**
     * Method that sends empty ad callbacks when a manager did not receive ad(s) in response.
     @param vastTagIndex VAST tag index
     */
    fun reportEmptyAds(vastTagIndex: Int)  {
        // Does nothing when the map is null or has no entry for the given key. It is called with
        // the ad index from playCurrentAd and with adsList.size from playNextAd. For example, an
        // entry 0 mapped to two URLs produces one analytics log, then two EmptyAd events and two
        // no-ad reports when the first ad starts.
        noAdsErrorMap?.get(vastTagIndex)?.let {
            // getOrNull because currentAdIndex may be -1, in which case the analytics parameters
            // carry no ad.
            val ad = adsList.getOrNull(currentAdIndex)
            var customParams = mutableMapOf<String, Any?>()
            customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, ad, null))
            val evt = AnalyticsEvent(
                "ad-manager-empty-ad",
                "ADREN",
                AnalyticsCollector.Level.INFO,
                customParams,
                getAnalyticsCustomData()?.params?.toMap())
            AdSDK.analytics?.log(evt)

            for (url in it) {
                dispatchEvent(AdEventData(AdEvent.Type.Other.EmptyAd, null, mapOf(AdEvent.ExtraAdDataKeys.EVENT_NO_AD_URL_KEY.rawValue to url)))
                impressionsAndTrackingsReporting.reportNoAdUrls(this, url, true)
            }
        }
    }

    /**
     *  Method that adds an AdData at the index following the currently playing one
     *  @param adData ad data
     */
    @VisibleForTesting
    override fun addAd(adData: AdDataForModules) {
        // The analytics event is logged before the list is changed, so its parameters describe the
        // ad being added.
        var customParams = mutableMapOf<String, Any?>()
        customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, adData, null))
        val evt = AnalyticsEvent(
            "ad-manager-add-ad",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            customParams,
            getAnalyticsCustomData()?.params?.toMap())
        AdSDK.analytics?.log(evt)

        // Inserts right after the current ad, so the new ad plays next. With currentAdIndex 2 it
        // goes to index 3; with -1 it becomes index 0.
        adsList.add(currentAdIndex + 1, adData)
        // Update state list
        adStateList.add(currentAdIndex + 1, State.Initialized)
        adStartedPlaying.add(currentAdIndex + 1, false)
        adDurations.add(null)
        // Listeners first get AdAdded and then Initialized for the new ad, the same initial state
        // prepare() gives every ad.
        dispatchEvent(AdEventWithData(AdEvent.Type.Other.AdAdded, this, adData))
        dispatchEvent(AdEventData(State.Initialized, adData))
        // Add ad file to player queue
        adPlayer?.enqueue(adData.mediaUrlString ?: "", currentAdIndex + 1)
    }

    /**
     *  Method that removes an ad from the list and dequeues it from the player.
     *  @param adData ad data
     */
    @VisibleForTesting
    internal fun removeAd(adData: AdDataForModules) {
        var customParams = mutableMapOf<String, Any?>()
        customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, adData, null))
        val evt = AnalyticsEvent(
            "ad-manager-remove-ad",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            customParams,
            getAnalyticsCustomData()?.params?.toMap())
        AdSDK.analytics?.log(evt)

        // indexOf relies on equals and removes only the first match. When the ad is not in the
        // list, only the analytics event is logged.
        val index = adsList.indexOf(adData)
        if (index != -1) {
            // Removing the current ad skips it first, so the player leaves that ad before its
            // entries disappear.
            if (currentAdIndex == index) {
                skipAd()
            }
            adPlayer?.dequeue(index)
            adsList.removeAt(index)
            adStateList.removeAt(index)
            adStartedPlaying.removeAt(index)
            adDurations.removeAt(index)
            // Keeps the index on the same ad after the shift. For example, current 3 with index 1
            // removed becomes 2. Removing the current ad steps back one, so the next increment in
            // playNextAd lands on the ad that followed it.
            if (currentAdIndex >= index) {
                currentAdIndex--
            }
            dispatchEvent(AdEventWithData(AdEvent.Type.Other.AdRemoved, this, adData))
        }
    }

    /**
     *  Method to instantiate the player and load the video assets queue with AdData
     */
    override fun prepare() {
        var customParams = mutableMapOf<String, Any?>()
        customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, null, null))
        val evt = AnalyticsEvent(
            "ad-manager-prepare",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            customParams,
            getAnalyticsCustomData()?.params?.toMap())
        AdSDK.analytics?.log(evt)

        // Restores the playlist from the snapshot, so prepare() can be called again on the same
        // manager.
        adsList.clear()
        adsList.addAll(ads)
        // Detaches from any previous player first, so its callbacks no longer reach this manager.
        if (isListeningToAdPlayer) {
            adPlayer?.removeListener(this)
            isListeningToAdPlayer = false
        }

        // A player supplied in the settings takes precedence; otherwise a new InternalAdPlayer is
        // created.
        adPlayer = adManagerSettings?.adPlayerInstance ?: InternalAdPlayer()

        // Set up stuff coming from settings
        adManagerSettings?.cachePolicy?.let {
            cachePolicy = it
        }

        adManagerSettings?.assetQuality?.let {
            assetQuality = it
        }

        adManagerSettings?.let {
            enqueueEnabled = it.enqueueEnabled
        }

        adManagerSettings?.videoViewId?.let {
            // Only overwrites videoViewId when the settings carry one.
            videoViewId = it.toInt()
        }
        adPlayer?.setCacheAssetsHint(cachePolicy.contains(CachePolicy.ASSETS))
        adPlayer?.setEnqueueEnabledHint(enqueueEnabled)
        adsList.forEach {
            it.setAssetQuality(assetQuality)
        }

        // Builds a new ContinuousPlayManager for this player on every prepare() and registers this
        // manager as its listener.
        continuousPlay = ContinuousPlayManager(adPlayer)
        continuousPlay?.setContinousPlayListener(this)
        // Baseline for checkVolume, so only later system volume changes count as changes.
        currentVolume = getSystemVolume()

        // Dispatched before any per-ad state exists, with no ad attached.
        dispatchEvent(AdEventData(State.FirstAdWillInitialize, null))

        // Resets the playback cursor and counters, so a repeated prepare() starts from the first
        // ad again.
        currentAdIndex = -1
        adsPlayed = 0
        allAdsCompleted = false

        adStateList.clear()
        adStartedPlaying.clear()
        adDurations.clear()

        // One Initialized state, a not-started flag and an unknown duration per ad, with an
        // Initialized event for each ad.
        for (i in 0 until adsList.size) {
            adStateList.add(State.Initialized)
            adStartedPlaying.add(false)
            adDurations.add(null)
            dispatchEvent(AdEventData(adStateList[i], adsList[i]))
        }
        // The listener is registered before the media is queued, so loading callbacks for queued
        // items are received.
        adPlayer?.addListener(this)
        isListeningToAdPlayer = true
        // Each queue index equals the ad's list index. An ad with no media URL is queued as an
        // empty string.
        for (i in 0 until adsList.size) {
            adPlayer?.enqueue(adsList[i].mediaUrlString ?: "", i)
        }
        dispatchEvent(AdEventWithData(AdEvent.Type.Other.Prepare, this))
        continuousPlay?.startMonitoring()
        // With ads, playNextAd makes index 0 current and loads it, but play() is still needed to
        // start playback. With an empty list, ReadyForPlay is dispatched without an ad.
        if (adsList.size > 0) {
            playNextAd()
        } else {
            dispatchEvent(AdEventData(State.ReadyForPlay, null))
        }
    }

    /**
     *  Method instantly playing your remaining ad playlist.
     */
    override fun play() {
        // Remembered so that later ads start by themselves after onEnded, through playNextAd.
        playRequested = true
        // Empty playlist not yet completed: playNextAd sees currentAdIndex -1 equal to
        // adsList.size - 1, which is also -1, so it ends the playlist at once and dispatches
        // AllAdsCompleted.
        if (currentAdIndex == -1 && adsList.size == 0 && !allAdsCompleted) {
            playNextAd()
            return
        }
        // A failed current ad is passed over first, so play() acts on the next ad.
        if (currentAdIndex != -1 && adStateList[currentAdIndex] == State.Failed) {
            playNextAd()
        }
        // Logged whenever no ad is current, which includes calls made before prepare().
        if (currentAdIndex == -1) {
            var customParams = mutableMapOf<String, Any?>()
            customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, null, null))
            val evt = AnalyticsEvent(
                "ad-manager-play-no-prepare",
                "INTEGRATION",
                AnalyticsCollector.Level.INFO,
                customParams,
                getAnalyticsCustomData()?.params?.toMap())
            AdSDK.analytics?.log(evt)
        }
        adPlayer?.let { adPlayer ->
            val adState = if (currentAdIndex == -1) State.Unknown else adStateList[currentAdIndex]
            // The player is started only for an ad that is still loading or loaded and whose
            // playhead is exactly 0.0. A paused ad is continued through resume(), not through
            // play().
            if (adState == State.Initialized || adState == State.PreparingForPlay || adState == State.ReadyForPlay) {
                if (adPlayer.getCurrentTime() == 0.0) {
                    adPlayer.play()
                }
            }
        }
    }

    /**
     *  Method pausing your remaining ad playlist.
     */
    override fun pause() {
        if (currentAdIndex == -1) {
            var customParams = mutableMapOf<String, Any?>()
            customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, null, null))
            val evt = AnalyticsEvent(
                "ad-manager-pause-no-prepare",
                "INTEGRATION",
                AnalyticsCollector.Level.INFO,
                customParams,
                getAnalyticsCustomData()?.params?.toMap())
            AdSDK.analytics?.log(evt)
        }
        adPlayer?.let { adPlayer ->
            val adState = if (currentAdIndex == -1) State.Unknown else adStateList[currentAdIndex]
            // Pause is sent only in states where the ad is playing, loading, loaded or buffering.
            // Other states, including no current ad, are ignored.
            if (
                adState == State.DidStartPlaying ||
                adState == State.DidResumePlaying ||
                adState == State.PreparingForPlay ||
                adState == State.ReadyForPlay ||
                adState == State.WillStartBuffering ||
                adState == State.DidFinishBuffering) {
                adPlayer.pause()
            }
        }
    }

    /**
     *  Method resuming your remaining ad playlist.
     */
    override fun resume() {
        adPlayer?.let { adPlayer ->
            val adState = if (currentAdIndex == -1) State.Unknown else adStateList[currentAdIndex]
            // Resume is sent only for a paused ad or one that is loading, loaded or buffering. The
            // player's onResume callback then updates the state.
            if (adState == State.DidPausePlaying ||
                adState == State.PreparingForPlay ||
                adState == State.ReadyForPlay ||
                adState == State.WillStartBuffering ||
                adState == State.DidFinishBuffering) {
                adPlayer.play()
            }
        }
    }

    /**
     *  Method stopping the playlist: the remaining ads are marked as not used and the player is released.
     */
    override fun reset() {
        // Parameters use getOrNull, so a reset with no current ad still logs.
        var customParams = mutableMapOf<String, Any?>()
        customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, adsList.getOrNull(currentAdIndex), null))
        val evt = AnalyticsEvent(
            "ad-manager-reset",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            customParams,
            analyticsLifecycle?.customData?.params?.toMap())
        println("Tykki: customParams=${analyticsLifecycle?.customData?.params?.toMap()}")
        AdSDK.analytics?.log(evt)

        // Stops automatic playing of later ads.
        playRequested = false
        // Everything below runs only while a player exists, so a second reset() only logs.
        adPlayer?.let { player ->
            if (currentAdIndex != -1) {
                // All ads after the current one are marked NotUsed, so playNextAd reports them and
                // passes over them instead of playing them.
                for (i in currentAdIndex + 1 until adsList.size) {
                    adStateList[i] = State.NotUsed
                }
            }
            // handleSkip(false) marks the current ad and ends it through onSeekToTrackEnd, without
            // seeking the player.
            handleSkip(false)
            player.reset()
            adPlayer = null
        }
    }

    /**
     *  Method called when an ad skip occurs.
     */
    override fun skipAd() {
        // Logged when there is no current ad; the skip itself is still attempted.
        if (currentAdIndex == -1) {
            var customParams = mutableMapOf<String, Any?>()
            customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, null, null))
            val evt = AnalyticsEvent(
                "ad-manager-skip-no-prepare",
                "INTEGRATION",
                AnalyticsCollector.Level.INFO,
                customParams,
                getAnalyticsCustomData()?.params?.toMap())
            AdSDK.analytics?.log(evt)
        }
        // The skip runs before the second analytics event, whose parameters use whatever index is
        // current at that moment.
        handleSkip(true)
        var customParams = mutableMapOf<String, Any?>()
        customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, adsList.getOrNull(currentAdIndex), null))
        val evt = AnalyticsEvent(
            "ad-manager-skip",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            customParams,
            getAnalyticsCustomData()?.params?.toMap())
        AdSDK.analytics?.log(evt)
    }

    /**
     *  Method that handles an error on the ad manager
     *  @param error error that occured
     *  @param errorCode VAST error code, if any
     */
    fun handleError(error: String?, errorCode: VASTErrorCode?) {
        // The message comes from the error text, else the description of the VAST code, else a
        // fixed fallback.
        val errorMessage = error ?: errorCode?.errorDescription() ?: "Unknown error"
        var adIndex = currentAdIndex
        var ad = if (error != null) {
            // Finds the first URL-like substring in the error text and looks for an ad whose
            // mediaUrlString equals it exactly. This lets an error from a queued ad, not the
            // current one, be charged to the right index.
            val matches = Regex("((?:(?:https?|ftp|file)://|www\\.|ftp\\.)(?:\\([-A-Z0-9+&@#/%=~_|$?!:,.]*\\)|[-A-Z0-9+&@#/%=~_|$?!:,.])*(?:\\([-A-Z0-9+&@#/%=~_|$?!:,.]*\\)|[A-Z0-9+&@#/%=~_|$]))", setOf(RegexOption.MULTILINE, RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)).find(error)
            matches?.let { match ->
                val url = match.groupValues.firstOrNull()
                adsList.firstOrNull {
                    it.mediaUrlString == url
                }?.apply {
                    adIndex = adsList.indexOf(this)
                }
            }
        } else null
        // With no URL match, or no error text, the current ad is blamed when there is one.
        if (ad == null && currentAdIndex != -1) {
            ad = adsList[currentAdIndex]
        }

        var customParams = mutableMapOf<String, Any?>()
        customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, ad, null))
        // Analytics gets a fixed playback error code, the message cut to 200 characters, and the
        // VAST code, which is GENERAL_LINEAR_ERROR when none was given.
        customParams.put("error", SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString())
        customParams.put("errorMessage", errorMessage.take(200))
        customParams.put("vastError", (errorCode ?: VASTErrorCode.GENERAL_LINEAR_ERROR).toInt().toString())
        val evt = AnalyticsEvent(
            "ad-manager-error",
            "ADREN",
            AnalyticsCollector.Level.ERROR,
            customParams,
            getAnalyticsCustomData()?.params?.toMap())
        AdSDK.analytics?.log(evt)

        // Each ad is reported as failed only once; later errors for an ad already Failed change
        // nothing. When no ad can be attributed, only the analytics log happens.
        ad?.let { failedAd ->
            if (adStateList[adIndex] != State.Failed) {
                adStateList[adIndex] = State.Failed
                impressionsAndTrackingsReporting.reportErrors(this, failedAd, errorCode, true)
                Error(errorMessage).let { error ->
                    val eventType = UtilsPhone.getErrorEventTypeFromPlayer(adPlayer)
                    AdEventData(eventType, failedAd).let { data ->
                        if (adIndex == currentAdIndex) {
                            // Listeners are told only when the failed ad is the current one. A
                            // failed queued ad is only marked and is passed over when playNextAd
                            // reaches it.
                            adBaseManagerListener?.get()?.onEventErrorReceived(this, data, error)
                            adManagerListener?.get()?.onEventErrorReceived(this, failedAd, error)
                            for (weakReference in adManagerModuleListeners) {
                                weakReference.get()?.onEventErrorReceived(this, data, error)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Method that marks the current ad as skipped (or not used) and moves on to its end
     * @param current true when the skip is requested on the current ad
     */
    private fun handleSkip(current: Boolean) {
        adPlayer?.let { adPlayer ->
            if (currentAdIndex != -1) {
                // An ad that already started counts as skipped; one that never started counts as
                // NotUsed.
                adStateList[currentAdIndex] = if (adStartedPlaying[currentAdIndex]) State.DidSkip else State.NotUsed
                if (current) {
                    // Dispatches and reports the DidSkip or NotUsed state just set, as a tracking
                    // for the current ad.
                    reportCurrentStateTrackings()
                    val ad = adsList.getOrNull(currentAdIndex)
                    var customParams = mutableMapOf<String, Any?>()
                    customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, ad, null))
                    this.adPlayer?.let {
                        customParams.put("playhead", it.getCurrentTime().toMillisecondsTimestamp())
                    }
                    customParams.put("skippable", ad?.skipOffset != null)
                    val evt = AnalyticsEvent(
                        "ad-manager-skip-ad",
                        "ADREN",
                        AnalyticsCollector.Level.INFO,
                        customParams,
                        getAnalyticsCustomData()?.params?.toMap())
                    AdSDK.analytics?.log(evt)
                }
                // For a requested skip, the player seeks to the end of the track and its callbacks
                // then move on. Otherwise, such as in reset(), the end is handled directly through
                // onSeekToTrackEnd.
                if (!allAdsCompleted) {
                    if (current) {
                        adPlayer.seekToTrackEnd()
                    } else {
                        onSeekToTrackEnd(currentAdIndex)
                    }
                }
            } else if (adsList.size == 0 && !allAdsCompleted) {
                // With no current ad and an empty list, playNextAd completes the playlist. This
                // happens only while a player exists.
                playNextAd()
            }
        }
    }

    /**
     * Marks a natural end, so playNextAd restarts playback for the next ad when play() was
     * requested.
     */
    override fun onEnded() {
        UtilsPhone.runIfOnMainThread {
            if (!isListeningToAdPlayer) { return@runIfOnMainThread }
            onEndedCalled = true
            // The started flag decides whether quartiles are checked at the full duration.
            // getOrNull gives null for index -1, which endCurrentAd treats as false.
            endCurrentAd(adStartedPlaying.getOrNull(currentAdIndex))
        }
    }

    override fun onError(error: String) {
        UtilsPhone.runIfOnMainThread {
            if (!isListeningToAdPlayer) { return@runIfOnMainThread }
            // Player errors carry no VAST code, so the ad is found from a URL in the text or
            // defaults to the current one.
            handleError(error, null)
        }
    }

    override fun onLoading(index: Int?) {
        UtilsPhone.runIfOnMainThread {
            if (!isListeningToAdPlayer) { return@runIfOnMainThread }
            // A null index means the callback concerns the current ad.
            val forcedIndex = index ?: currentAdIndex
            // Buffering time is counted only when the current ad itself starts loading from the
            // Initialized state.
            if (currentAdIndex != -1 && currentAdIndex == forcedIndex && adStateList[currentAdIndex] == State.Initialized) {
                continuousPlay?.startBuffering()
            }
            // Indices outside the list are ignored, and so is -1 when no ad is current.
            if (forcedIndex >= 0 && forcedIndex < adsList.size) {
                adStateList[forcedIndex] = State.PreparingForPlay
                dispatchEvent(AdEventData(adStateList[forcedIndex], adsList[forcedIndex]))
            }
        }
    }

    override fun onLoadingFinished(index: Int?) {
        UtilsPhone.runIfOnMainThread {
            if (!isListeningToAdPlayer) { return@runIfOnMainThread }
            // Computed before the state is changed below, because that change replaces
            // PreparingForPlay with ReadyForPlay.
            val forceBuffering = currentAdIndex != -1 && adStateList[currentAdIndex] == State.PreparingForPlay
            val forcedIndex = index ?: currentAdIndex
            if (forcedIndex >= 0 && forcedIndex < adsList.size) {
                // A Failed state is kept, so a failed ad does not become ReadyForPlay again.
                if (adStateList[forcedIndex] != State.Failed) {
                    adStateList[forcedIndex] = State.ReadyForPlay
                    dispatchEvent(AdEventData(adStateList[forcedIndex], adsList[forcedIndex]))
                }
            }
            if (currentAdIndex != -1 && currentAdIndex == forcedIndex) {
                // Buffering stops and the Loaded position is reported only when the current ad was
                // itself loading. Loads of queued ads are handled later by playNextAd.
                if (forceBuffering) {
                    continuousPlay?.stopBuffering()
                    trackingPositionsOrder.newPositionReached(Position.Loaded)?.let {
                        reportPositions(it)
                    }
                }
            }
        }
    }

    /**
     * Only the current ad is marked as buffering; without a current ad the callback does nothing.
     */
    override fun onBuffering() {
        UtilsPhone.runIfOnMainThread {
            if (!isListeningToAdPlayer) { return@runIfOnMainThread }
            if (currentAdIndex != -1) {
                adStateList[currentAdIndex] = State.WillStartBuffering
                continuousPlay?.checkNow()
                dispatchEvent(AdEventData(adStateList[currentAdIndex], adsList[currentAdIndex]))
                continuousPlay?.startBuffering()
            }
        }
    }

    /**
     * Only the current ad is marked as finished buffering; without a current ad the callback does
     * nothing.
     */
    override fun onBufferingFinished() {
        UtilsPhone.runIfOnMainThread {
            if (!isListeningToAdPlayer) { return@runIfOnMainThread }
            if (currentAdIndex != -1) {
                adStateList[currentAdIndex] = State.DidFinishBuffering
                continuousPlay?.stopBuffering()
                dispatchEvent(AdEventData(adStateList[currentAdIndex], adsList[currentAdIndex]))
                continuousPlay?.checkNow()
            }
        }
    }

    /**
     * Method called when an ad completes
     */
    private fun endCurrentAd(positionCheck : Boolean?) {
        // A null flag, as for index -1, is treated as false.
        val finalPositionCheck = positionCheck ?: false
        if (!isListeningToAdPlayer) { return }
        if (currentAdIndex != -1) {
            // For an ad that started, quartiles are checked at the full duration. The difference
            // from the duration is 0, under 0.3, so the fraction becomes 1.0 and every outstanding
            // position up to the end is reported.
            if (finalPositionCheck) {
                checkCurrentAdQuartiles(getCurrentAdDuration())
            } else {
                continuousPlay?.checkNow()
            }
            continuousPlay?.stopRecordingContinuousPlay()
            continuousPlay?.checkNow()
            // DidFinishPlaying is set only for ads that started. playNextAd then closes every ad
            // as Completed or Failed.
            if (adStartedPlaying[currentAdIndex]) {
                updateState(State.DidFinishPlaying)
            }
        }
        playNextAd()
    }

    /**
     * playCurrentAd has the listening guard, but logPlay runs on every onPlay, even after the
     * player is detached.
     */
    override fun onPlay() {
        UtilsPhone.runIfOnMainThread {
            playCurrentAd()
            logPlay(adsList.getOrNull(currentAdIndex))
        }
    }

    /**
     * Pausing records the state, counts the pause like buffering for continuous play, and sends
     * the pause tracking.
     */
    override fun onPause() {
        UtilsPhone.runIfOnMainThread {
            if (!isListeningToAdPlayer) { return@runIfOnMainThread }
            if (currentAdIndex != -1) {
                adStateList[currentAdIndex] = State.DidPausePlaying
                continuousPlay?.checkNow()
                continuousPlay?.startBuffering()
                continuousPlay?.checkNow()
                reportCurrentStateTrackings()
                logPause(adsList.getOrNull(currentAdIndex))
            }
        }
    }

    /**
     * Resuming stops the buffering count and sends the resume tracking for the current ad.
     */
    override fun onResume() {
        UtilsPhone.runIfOnMainThread {
            if (!isListeningToAdPlayer) { return@runIfOnMainThread }
            if (currentAdIndex != -1) {
                adStateList[currentAdIndex] = State.DidResumePlaying
                continuousPlay?.stopBuffering()
                reportCurrentStateTrackings()
                logResume(adsList.getOrNull(currentAdIndex))
                continuousPlay?.checkNow()
            }
        }
    }

    /**
     * The index is not used. The current ad ends without a quartile check, as after a skip.
     */
    override fun onSeekToTrackEnd(index: Int) {
        UtilsPhone.runIfOnMainThread {
            endCurrentAd(false)
        }
    }

    /**
     * The player moved to the next queued item by itself. endCurrentAd closes the old ad and
     * advances currentAdIndex through playNextAd, then playCurrentAd starts the new current ad.
     */
    override fun onTrackChanged(index: Int) {
        UtilsPhone.runIfOnMainThread {
            endCurrentAd(true)
            playCurrentAd()
        }
    }

    /**
     * The interface's default handling runs first, then the VolumeChanged event and any mute
     * tracking.
     */
    override fun onVolumeChanged(volume: Float) {
        UtilsPhone.runIfOnMainThread {
            super<AdPlayer.Listener>.onVolumeChanged(volume)
            sendEventsForCurrentVolume(volume)
        }
    }

    /**
     * Method called on each playhead change or regular lapse of time
     * @param time Time
     */
    override fun checkCurrentAdQuartiles(time: Double) {
        // Nothing is reported without a current ad.
        if (currentAdIndex == -1) {
            return
        }
        // A duration of zero or below means unknown, so no quartiles are sent. Otherwise the
        // playhead becomes a fraction, and anything within 0.3 of the duration counts as 1.0. For
        // a 30.0 ad, time 15.0 gives 0.5 and 29.8 gives 1.0.
        val currentAdDuration = getCurrentAdDuration()
        if (currentAdDuration <= 0) {
            return
        }
        // Quartiles reporting
        val scaledTime = if (abs(time - currentAdDuration) < 0.3) 1.0 else time / currentAdDuration
        // The tracker returns only positions not reached before, so each quartile is reported once
        // per ad.
        trackingPositionsOrder.playHeadChanged(scaledTime)?.let {
            reportPositions(it)
        }
    }

    /**
     * Reacts only to system volume changes. Changes of the player's own volume arrive through
     * onVolumeChanged. The player volume sent is 0 when no player exists.
     */
    override fun checkVolume() {
        val volume = adPlayer?.getVolume() ?: 0.0f
        val systemVolume = getSystemVolume()
        if (currentVolume != systemVolume) {
            currentVolume = systemVolume
            UtilsPhone.runIfOnMainThread {
                sendEventsForCurrentVolume(volume)
            }
        }
    }

    /**
     * Method sending events linked to a volume change
     * @param volume the player volume level
     */
    private fun sendEventsForCurrentVolume(volume: Float) {
        // VolumeChanged is dispatched even without a current ad, with a null ad.
        val ad = if (currentAdIndex == -1) null else adsList[currentAdIndex]
        dispatchEvent(AdEventWithData(AdEvent.Type.Other.VolumeChanged, this, ad, mapOf(AdEvent.ExtraAdDataKeys.EVENT_VOLUME_KEY.rawValue to volume)))
        ad?.let {
            // Reports only changes between muted and unmuted. Unmuting needs both player and
            // system volume above zero; either one at zero counts as muted. For example, with
            // muted true, player 0.5 and system 3, UNMUTE is reported once and muted becomes
            // false.
            if (muted == true && volume > 0.0 && currentVolume > 0) {
                muted = false
                impressionsAndTrackingsReporting.reportTrackings(this, it, getCurrentAdDuration(), Tracking.EventType.UNMUTE, Tracking.MetricType.LINEAR_AD_METRIC, true)
            } else if (muted == false && (volume == 0.0f || currentVolume == 0)) {
                muted = true
                impressionsAndTrackingsReporting.reportTrackings(this, it, getCurrentAdDuration(), Tracking.EventType.MUTE, Tracking.MetricType.LINEAR_AD_METRIC, true)
            }
        }
    }

    /**
     * Method returning a system volume level
     * @return Int system volume level
     */
    private fun getSystemVolume(): Int {
        // Falls back to a fixed level when the SDK has no application context.
        return AdSDK.applicationContext?.let {
            val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        }
            ?: 5
    }

    /**
     * Method returning the current ad duration
     * @return Double current ad duration
     */
    private fun getCurrentAdDuration(): Double {
        // Duration order: the duration the player measured when the ad started, then the duration
        // in the ad data, then 0.0.
        if (currentAdIndex == -1) {
            return 0.0
        }
        return adDurations[currentAdIndex] ?: adsList[currentAdIndex].duration ?: 0.0
    }

    /**
     * Method building the macro context of the current ad (or of the content when no ad is playing)
     * @return MacroContext a copy of the macro context updated with the current values
     */
    internal fun getCurrentMacroContext(): MacroContext {
        // With a current ad, the playhead, capabilities, state and ad type come from the ad player
        // and the ad; otherwise they come from the integrator's content player and context.
        val playhead = if (currentAdIndex != -1) adPlayer?.getCurrentTime() else AdSDK.integratorContext?.contentPlayer?.getCurrentTime()
        val adPlayhead = if (currentAdIndex != -1) adPlayer?.getCurrentTime() else null
        val contentPlayhead = if (currentAdIndex == -1) AdSDK.integratorContext?.contentPlayer?.getCurrentTime() else null
        val assetUri = if (currentAdIndex != -1) adsList[currentAdIndex].mediaUrlString else null
        val adServingId = if (currentAdIndex != -1) adsList[currentAdIndex].inlineAd?.inLine?.adServingId else null
        val playerCapabilities = if (currentAdIndex != -1) adPlayer?.getPlayerCapabilities() else AdSDK.integratorContext?.contentPlayer?.getPlayerCapabilities()
        val playerState = if (currentAdIndex != -1) adPlayer?.getPlayerState() else AdSDK.integratorContext?.contentPlayer?.getPlayerState()
        val adType = if (currentAdIndex != -1) adsList[currentAdIndex].apparentAdType() else AdSDK.integratorContext?.adType
        val clientUA = UserAgentHelper.getClientUA(adPlayer)
        val currentContext = MacroContext(null, null, playhead, contentPlayhead, null, null, adsPlayed, null, adType, null, null, clientUA,
            null, null, null, null, playerCapabilities, playerState, adPlayhead, assetUri, adServingId, null, null)
        // The result of Utils.deepCopy(macroContext), or a new MacroContext when that is null, is
        // the base that updateContext fills with the values gathered here.
        val context = Utils.deepCopy(macroContext) ?: MacroContext()
        context.updateContext(currentContext)
        return context
    }

    /**
     * Method that calls when Obleno player reaches new positions on an ad
     * @param positions positions reached
     */
    private fun reportPositions(positions: List<Position>) {
        // Each position is both dispatched as an event and reported as a tracking against the
        // current ad, so callers need a valid currentAdIndex.
        positions.forEach {
            dispatchEvent(AdEventData(it, adsList[currentAdIndex]))
            impressionsAndTrackingsReporting.reportTrackings(this, adsList[currentAdIndex], getCurrentAdDuration(), it, true)
        }
    }

    /**
     * Method updating the ad state at index currentAdIndex (examples : ready for play, did start playing, ...)
     * @param state State
     */
    private fun updateState(state: State) {
        // Out-of-range indices, including -1, are ignored. DidStartPlaying also sets the started
        // flag.
        if (currentAdIndex >= 0 && currentAdIndex <= adsList.size - 1) {
            adStateList[currentAdIndex] = state
            if (state == State.DidStartPlaying) {
                adStartedPlaying[currentAdIndex] = true
            }
            dispatchEvent(AdEventData(adStateList[currentAdIndex], adsList[currentAdIndex]))
        }
    }

    /**
     * Method dispatch event to listener(s)
     * @param event AdEvent
     */
    private fun dispatchEvent(event: AdEvent) {
        // Listeners are called in this order: base manager listener, ad manager listener, then
        // each module listener. Collected references are skipped.
        adBaseManagerListener?.get()?.onEventReceived(this, event)
        adManagerListener?.get()?.onEventReceived(this, event)
        for (weakReference in adManagerModuleListeners) {
            weakReference.get()?.onEventReceived(this, event)
        }
    }

    /**
     * Module events go only to module listeners.
     */
    fun dispatchModuleEvent(event: ModuleEvent) {
        for (weakReference in adManagerModuleListeners) {
            weakReference.get()?.onModuleEventReceived(this, event)
        }
    }

    /**
     * Method that reports current ad state/tracking event
     */
    private fun reportCurrentStateTrackings() {
        // Reads the current index without a bounds check. Every caller checks currentAdIndex
        // against -1 first.
        val currentState = adStateList[currentAdIndex]
        val currentAd = adsList[currentAdIndex]
        val currentAdDuration = getCurrentAdDuration()
        dispatchEvent(AdEventData(currentState, currentAd))
        impressionsAndTrackingsReporting.reportTrackings(this, currentAd, currentAdDuration, currentState, true)
    }

    /**
     * Held weakly like the other listeners, so the caller must keep the listener alive.
     */
    fun addModuleListener(listener: AdManagerModuleListener) {
        adManagerModuleListeners.add(WeakReference(listener))
    }

    /**
     * Method that completes the current ad and moves on to the next one (or ends the playlist)
     */
    private fun playNextAd() {
        // Send completed event for current ad
        if (currentAdIndex >= 0 && currentAdIndex <= adsList.size - 1) {
            // Closes the ad that was current: a Failed ad is dispatched as Failed again, and every
            // other state, including DidSkip and NotUsed, becomes Completed.
            if (adStateList[currentAdIndex] == State.Failed) {
                updateState(State.Failed)
            } else {
                updateState(State.Completed)
            }
        }
        // Past the last ad, the playlist ends. An empty list also ends here, since -1 equals size
        // - 1. reportEmptyAds uses the list size as its key, for example 3 for three ads.
        if (currentAdIndex == adsList.size - 1) {
            reportEmptyAds(adsList.size)
            currentAdIndex = -1
            dispatchEvent(AdEventData(State.AllAdsCompleted, null))
            continuousPlay?.stopMonitoring()
            allAdsCompleted = true
            // Detaching and resetting the player makes later player callbacks no-ops through
            // isListeningToAdPlayer.
            adPlayer?.removeListener(this)
            isListeningToAdPlayer = false
            adPlayer?.reset()
        } else {
            // Next ad
            currentAdIndex++
            currentVolume = getSystemVolume()
            // Sets the mute baseline for the new ad from the player and system volumes.
            muted = adPlayer?.getVolume() == 0.0f || currentVolume == 0

            // NotUsed ads have their state reported and are passed over; Failed ads are passed
            // over silently. Each one adds a recursive call until a playable ad or the end is
            // reached.
            if (adStateList[currentAdIndex] == State.NotUsed) {
                reportCurrentStateTrackings()
                playNextAd()
                return
            } else if (adStateList[currentAdIndex] == State.Failed) {
                playNextAd()
                return
            }

            // Continuous play, tracking reporting and position tracking are reset for the ad that
            // is about to play.
            continuousPlay?.resetContinuousPlay()
            impressionsAndTrackingsReporting.cleanup()
            trackingPositionsOrder.cleanup()
            adsPlayed++
            if (adsList[currentAdIndex].hasFoundMediaFile) {

                // The action depends on how far the queued ad was preloaded. Initialized is loaded
                // now, PreparingForPlay resumes the buffering count, and ReadyForPlay reports
                // Loaded now, because its onLoadingFinished arrived while another ad was current.
                if (adStateList[currentAdIndex] == State.Initialized) {
                    adPlayer?.load(adsList[currentAdIndex].mediaUrlString ?: "")
                } else if (adStateList[currentAdIndex] == State.PreparingForPlay) {
                    continuousPlay?.startBuffering()
                } else if (adStateList[currentAdIndex] == State.ReadyForPlay) {
                    trackingPositionsOrder.newPositionReached(Position.Loaded)?.let {
                        reportPositions(it)
                    }
                }
                // Playback restarts by itself only after a natural end and only if play() had been
                // requested.
                if (onEndedCalled) {
                    onEndedCalled = false
                    if (playRequested) {
                        play()
                    }
                }
            } else {
                // handleError marks the current ad Failed. Unknown is set only if it did not, and
                // the recursion then moves on to the next ad.
                handleError(null, VASTErrorCode.FILE_NOT_FOUND)
                if (adStateList[currentAdIndex] != State.Failed) {
                    updateState(State.Unknown)
                }
                playNextAd()
            }
        }
    }

    /**
     * Method that calls when a new ad starts to play
     */
    private fun playCurrentAd() {
        // Ignored after the playlist ended or while the player is not observed.
        if (!isListeningToAdPlayer) { return }
        // Runs once per ad, on its first onPlay, because the started flag is set right away.
        if (currentAdIndex != -1 && !adStartedPlaying[currentAdIndex]) {
            // The key here is the ad's index, so no-ad URLs for that index are reported when the
            // ad starts.
            reportEmptyAds(currentAdIndex)
            adStateList[currentAdIndex] = State.DidStartPlaying
            adStartedPlaying[currentAdIndex] = true
            // Keeps the first measured duration; later starts of the same index do not replace it.
            if (adDurations[currentAdIndex] == null) {
                adDurations[currentAdIndex] = adPlayer?.getDuration()
            }
            // Progress positions are set up for this ad using the duration just resolved, before
            // any playhead check.
            trackingPositionsOrder.addProgressPositions(adsList[currentAdIndex], getCurrentAdDuration())
            continuousPlay?.startRecordingContinuousPlay()
            dispatchEvent(AdEventData(adStateList[currentAdIndex], adsList[currentAdIndex]))
            continuousPlay?.checkNow()
            // Impressions reporting
            impressionsAndTrackingsReporting.reportImpressions(this, adsList[currentAdIndex], true)
            // The PAL nonce handler is told of the impression after the ad's impressions are
            // reported.
            palNonceHandler?.sendAdImpression()
        }
    }

    /**
     * logPlay, logPause and logResume each log one analytics event with the default parameters for
     * the given ad, which may be null.
     */
    private fun logPlay(ad: AdDataForModules?) {
        var customParams = mutableMapOf<String, Any?>()
        customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, ad, null))
        val evt = AnalyticsEvent(
            "ad-manager-play",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            customParams,
            getAnalyticsCustomData()?.params?.toMap())
        AdSDK.analytics?.log(evt)
    }

    private fun logPause(ad: AdDataForModules?) {
        var customParams = mutableMapOf<String, Any?>()
        customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, ad, null))
        val evt = AnalyticsEvent(
            "ad-manager-pause",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            customParams,
            getAnalyticsCustomData()?.params?.toMap())
        AdSDK.analytics?.log(evt)
    }

    private fun logResume(ad: AdDataForModules?) {
        var customParams = mutableMapOf<String, Any?>()
        customParams.putAll(AnalyticsParams.defaultAnalyticsParams(this, ad, null))
        val evt = AnalyticsEvent(
            "ad-manager-resume",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            customParams,
            getAnalyticsCustomData()?.params?.toMap())
        AdSDK.analytics?.log(evt)
    }

    companion object
}
