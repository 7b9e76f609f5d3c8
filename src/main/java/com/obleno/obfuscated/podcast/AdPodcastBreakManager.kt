/*
 * Tracks which ad break in a podcast stream the playhead is inside and turns that into simulated
 * ad lifecycle events, tracking reports and analytics. The owning AdPodcastManager feeds playhead
 * positions to updateAdBreakIfNeeded. When the matching break changes, the current ad is ended and
 * the new one is started, which emits Initialized, PreparingForPlay, ReadyForPlay and
 * DidStartPlaying, then impressions. Per-ad state lives in parallel lists (adsList, adBreaks,
 * adStates, adStarted, adDurations, adFlags) indexed by currentAdIndex, which is -1 when no ad is
 * current, so every insert or removal must touch all of them at the same index. Callbacks from
 * both AdPlayers registered in activate map to pause, buffer, resume, error and end states, while
 * ContinuousPlayManager instances measure continuous play; an extended ad is spliced in after the
 * current one and swaps monitors until removeExtendedAd.
 */
package com.obleno.obfuscated.podcast

import android.content.Context
import android.media.AudioManager

import androidx.annotation.VisibleForTesting

import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdBaseManagerAdapter
import com.ad.core.adBaseManager.AdBaseManagerListener
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.internal.AdDataImpl
import com.ad.core.adBaseManager.internal.ImpressionsAndTrackingsReporting
import com.ad.core.adFetcher.model.Ad
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.macro.MacroContext
import com.ad.core.macro.ServerSide
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.module.AdManagerModuleListener
import com.ad.core.module.ModuleEvent
import com.ad.core.palSdk.PalNonceHandlerInterface
import com.ad.core.podcast.AdPodcastManager
import com.ad.core.utils.phone.UtilsPhone
import com.ad.core.adBaseManager.AdPlayer
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.ad.core.analytics.AnalyticsCollector
import com.ad.core.analytics.AnalyticsCustomData
import com.ad.core.analytics.AnalyticsEvent
import com.obleno.common.analytics.AnalyticsLifecycle
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.macro.VASTErrorCode
import com.obleno.obfuscated.analytics.AnalyticsParams
import com.obleno.obfuscated.events.AdEventWithData
import com.obleno.obfuscated.tracking.AdEventData
import com.obleno.obfuscated.tracking.ContinuousPlayManager
import com.obleno.obfuscated.tracking.ProgressTracker
import com.obleno.obfuscated.useragent.UserAgentHelper
import com.obleno.obfuscated.vast.PodcastAdData

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Monitors the current ad break and dispatches appropriate events to the listener
 */
internal class AdPodcastBreakManager(private val adPodcastManager: AdPodcastManager) : AdBaseManagerForModules, AdPlayer.Listener, ContinuousPlayManager.ContinuousPlayListener {

    companion object {}

    /**
     * Holds the analytics custom data and lifecycle id; analyticsCustomData reads and rebuilds it.
     */
    override var analyticsLifecycle: AnalyticsLifecycle? = null

    override var macroContext: MacroContext? = null
    override var videoViewId: Int? = null
    override var palNonceHandler: PalNonceHandlerInterface? = null
    @VisibleForTesting
    override var adBaseManagerAdapter: WeakReference<AdBaseManagerAdapter>? = null
    /**
     * Held weakly, so once the listener is collected dispatchEvent and notifyError simply skip it.
     */
    internal var adBaseManagerListener: WeakReference<AdBaseManagerListener>? = null
    override var adPlayer: AdPlayer? = null
    /**
     * Set only by activate; every player callback except onPlay checks it before touching ad
     * state.
     */
    private var active = false
    /**
     * Number of ads, including an inserted extended ad; passed into the MacroContext built by
     * getCurrentMacroContext.
     */
    private var adCount = 0
    /**
     * Tri-state: null until setup or insertExtendedAd computes it, and while null
     * sendEventsForCurrentVolume reports neither MUTE nor UNMUTE.
     */
    private var muted: Boolean? = null

    /**
     * Break whose time window holds the playhead, or null; updateAdBreakIfNeeded compares against
     * it to detect a change.
     */
    private var currentAdBreak: PodcastAdData? = null
    /**
     * previousMonitor stores the main monitor while an extended ad plays, and
     * continuousPlayMonitor points at whichever monitor is in use, so removeExtendedAd can restore
     * the main one.
     */
    private var previousMonitor: ContinuousPlayManager? = null
    private var continuousPlayMonitor: ContinuousPlayManager? = null
    private var extendedMonitor: ContinuousPlayManager? = null
    private var extendedAdPlayer: AdPlayer? = null
    /**
     * Sorted by position after setup; index i here matches index i in adsList and in every per-ad
     * state list.
     */
    val adBreaks: MutableList<PodcastAdData> = ArrayList()
    val adsList: MutableList<AdDataForModules> = ArrayList()
    /**
     * Read-only view of adsList itself, so inserts and removals there show up through ads.
     */
    override val ads: List<AdDataForModules> = adsList

    /**
     * Maps ad id to break start, -1.0 when the position is missing; ads without an id share the ""
     * key. Only setup writes it.
     */
    private var positions = mutableMapOf<String, Double>()
    @VisibleForTesting
    internal var adManagerModuleListeners = HashSet<WeakReference<AdManagerModuleListener>>()

    @VisibleForTesting
    internal val adStates: MutableList<AdEvent.Type.State> = ArrayList()
    /**
     * Becomes true at DidStartPlaying; decides DidSkip versus NotUsed in skipAd and whether
     * endCurrentAd sends DidFinishPlaying.
     */
    private val adStarted = ArrayList<Boolean>()
    /**
     * Duration snapshot taken in setup; extended ads get null here, so getCurrentAdDuration falls
     * back to the ad's own duration.
     */
    private val adDurations = ArrayList<Double?>()
    /**
     * Per-ad forwardSkipInterval value, passed as the last argument to every impression, tracking
     * and error report for that ad.
     */
    private val adFlags = ArrayList<Boolean>()

    /**
     * Slot of the inserted extended ad in the parallel lists, or -1 when none is inserted.
     */
    private var extendedAdIndex: Int = -1
    private var currentAdIndex: Int = -1

    override var impressionsAndTrackingsReporting: ImpressionsAndTrackingsReporting = ImpressionsAndTrackingsReporting()
    private var progressTracker: ProgressTracker = ProgressTracker()

    /**
     * Last STREAM_MUSIC volume read; updateAdBreakIfNeeded compares against it to notice system
     * volume changes.
     */
    private var systemVolume = 5

    override var analyticsCustomData: AnalyticsCustomData?
        get() = analyticsLifecycle?.customData
        set(value) {
            // Rebuilding with the old lifecycle id keeps events before and after the change linked
            // under one id.
            val lifecycle = analyticsLifecycle
            analyticsLifecycle = if (lifecycle != null) {
                AnalyticsLifecycle(value, lifecycle.id)
            } else {
                AnalyticsLifecycle(value)
            }
        }

    /**
     * show error
     */
    private fun notifyError(message: String?, vastErrorCode: VASTErrorCode?) {
        // Message precedence: explicit message, then the VAST code's description, then a fixed
        // fallback.
        val error = message ?: vastErrorCode?.errorDescription() ?: "Unknown error"

        val adData = adsList.getOrNull(currentAdIndex)

        // Default params plus a PLAYBACK_ERROR code, the message cut to 200 characters and a VAST
        // code; onError passes no code, so its logs always carry GENERAL_LINEAR_ERROR.
        val analyticsData = LinkedHashMap<String, Any>().apply {
            putAll(AnalyticsParams.defaultAnalyticsParams(this@AdPodcastBreakManager, adData, null))
            put("error", SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString())
            put("errorMessage", error.take(200))
            val vastError = vastErrorCode ?: VASTErrorCode.GENERAL_LINEAR_ERROR
            put("vastError", vastError.toInt().toString())
        }

        val logEvent = AnalyticsEvent(
            "ad-podcast-manager-error",
            "ADREN",
            AnalyticsCollector.Level.ERROR,
            analyticsData,
            (analyticsLifecycle?.customData?.params?.toMap())
        )

        // The analytics event is logged even with no current ad, but error tracking and listener
        // callbacks below need one.
        AdSDK.analytics?.log(logEvent)

        if (currentAdIndex != -1) {
            val currentAd = adsList[currentAdIndex]
            impressionsAndTrackingsReporting.reportErrors(this@AdPodcastBreakManager, currentAd, vastErrorCode,  adFlags[currentAdIndex])
            val e = Error(error)
            // Error event type is derived from the ad player.
            val type = UtilsPhone.getErrorEventTypeFromPlayer(adPlayer)
            val adEventError = AdEventData(type, currentAd)
            adBaseManagerListener?.get()?.onEventErrorReceived(this, adEventError, e)
            for (reference in adManagerModuleListeners) {
                reference.get()?.onEventErrorReceived(this, adEventError, e)
            }
        }
    }

    override fun setAdapter(adapter: AdBaseManagerAdapter) {
        this.adBaseManagerAdapter = WeakReference(adapter)
    }

    override fun setListener(listener: AdBaseManagerListener) {
        this.adBaseManagerListener = WeakReference(listener)
    }

    /**
     * setup with ads
     */
    internal fun setup(
        ads: List<Ad>,
        forwardSkipInterval: Boolean = true
    ) {

        // Rebuilds all per-ad state from scratch, so calling it again discards earlier breaks, an
        // inserted extended ad and their progress.
        adBreaks.clear()
        for (ad in ads) {
            adBreaks.add(PodcastAdData(AdDataImpl(ad.id, ad, listOf(), true)))
        }

        // Breaks without a position sort as -1.0, ahead of all positioned breaks.
        if (adBreaks.size > 1) {
            adBreaks.sortWith(AdBreakPositionComparator())
        }

        // adsList is filled only after sorting so its indexes line up with adBreaks.
        adsList.clear()
        for (m in adBreaks) {
            adsList.add(m.adData)
        }

        positions.clear()
        for (m in adBreaks) {
            positions[m.adData.id ?: ""] = m.position ?: -1.0
        }

        adStates.clear()
        adStarted.clear()
        adFlags.clear()
        adDurations.clear()
        // Adds one entry per break to each state list, keeping them the same length as adsList.
        for (m in adBreaks) {
            adStates.add(AdEvent.Type.State.Initialized)
            adStarted.add(false)
            adFlags.add(forwardSkipInterval)
            adDurations.add(m.adData.duration)
        }

        systemVolume = getSystemVolume()
        // Muted if the player volume is zero or the system volume is zero; with no player the
        // first test is false.
        muted = adPlayer?.volume == 0.0f || systemVolume == 0

        continuousPlayMonitor?.resetContinuousPlay()

        impressionsAndTrackingsReporting.cleanup()
        progressTracker.cleanup()

        adCount = adsList.size

        currentAdIndex = -1;
    }

    /**
     * skip current ad
     */
    override fun skipAd() {
        // Without a current ad there is nothing to skip.
        if (currentAdIndex == -1) return
        // An ad that never reached DidStartPlaying is marked NotUsed rather than DidSkip.
        adStates[currentAdIndex] = if (adStarted[currentAdIndex])
            AdEvent.Type.State.DidSkip else AdEvent.Type.State.NotUsed
        // checkNow before and after stopping records the play interval up to the skip and the
        // stopped state.
        continuousPlayMonitor?.checkNow()
        continuousPlayMonitor?.stopRecordingContinuousPlay()
        continuousPlayMonitor?.checkNow()
        // Dispatches DidSkip or NotUsed and sends the matching tracking.
        reportCurrentState()

        // On the main stream the player jumps past the break, e.g. a break at 30 s lasting 15 s
        // seeks to 45 s, so the next position update finds no break. An extended ad is removed
        // instead.
        if (!adPodcastManager.isPlayingExtendedAd()) {
            currentAdBreak?.apply {
                val p = position ?: return@apply
                val d = adData.duration ?: return@apply
                adPlayer?.seekTo(p + d)
            }
        } else {
            removeExtendedAd()
        }
    }

    /**
     * Matches a half-open window [start, start + duration): a break at 30 s of 15 s covers 30 ≤ t
     * < 45. Breaks are checked in sorted order and the first match wins.
     */
    internal fun updateAdBreakIfNeeded(currentPosition: Double) {
        if (adBreaks.isEmpty()) return
        var newBreak: PodcastAdData? = null
        for (adBreak in adBreaks) {
            // A break with no position gets -1.0 and is never matched.
            val start = adBreak.position ?: -1.0
            // With no duration the end becomes start - 1, so the window is empty and never
            // matches.
            val end = (adBreak.adData.duration ?: -1.0) + start
            if (start != -1.0 && currentPosition >= start && currentPosition < end) {
                newBreak = adBreak
                break
            }
        }

        // Moving into, out of or between breaks ends the active ad first, then starts the new
        // break, which may be null.
        if (newBreak != currentAdBreak) {
            if (active) {
                endCurrentAd()
            }
            startAdBreak(newBreak)
        }

        // System volume changes produce no player callback, so they are polled here on each
        // position update.
        val detectedVolume = getSystemVolume()
        if (detectedVolume != systemVolume) {
            systemVolume = detectedVolume
            UtilsPhone.runIfOnMainThread {
                // With no player, volume is reported as 100.
                sendEventsForCurrentVolume(adPlayer?.let { it.volume  } ?: 100f, systemVolume)
            }
        }
    }

    /**
     * After updateAdBreakIfNeeded has ended the ad, currentAdIndex is -1 and skipAd returns at
     * once; otherwise the old break is skipped before switching.
     */
    private fun startAdBreak(pod: PodcastAdData?) {
        if (currentAdBreak != null) {
            skipAd()
        }

        currentAdBreak = pod
        // A null break means no ad is current.
        if (currentAdBreak == null) {
            currentAdIndex = -1
            return
        }

        // Index is looked up in adBreaks, whose indexes match adsList and the state lists.
        currentAdIndex = adBreaks.indexOf(pod)

        currentAdBreak?.apply {
            println("AdPodcastBreakManager::startCurrentAdBreak id=${adData?.id} duration=${adData?.duration}")


            // Progress and continuous-play data are reset so nothing carries over from the
            // previous ad.
            progressTracker.cleanup()
            continuousPlayMonitor?.resetContinuousPlay()
            continuousPlayMonitor?.startRecordingContinuousPlay()

            val adData = adsList[currentAdIndex]

            // Simulate the ad playing states
            adStates[currentAdIndex] = AdEvent.Type.State.Initialized
            dispatchEvent( AdEventData(adStates[currentAdIndex], adData) )
            adStates[currentAdIndex] = AdEvent.Type.State.PreparingForPlay
            dispatchEvent( AdEventData(adStates[currentAdIndex], adData) )
            adStates[currentAdIndex] = AdEvent.Type.State.ReadyForPlay
            dispatchEvent( AdEventData(adStates[currentAdIndex], adData) )
            // The Loaded position is reported between ReadyForPlay and DidStartPlaying.
            progressTracker.newPositionReached(AdEvent.Type.Position.Loaded)?.let {
                reportPositions(it)
            }
            adStates[currentAdIndex] = AdEvent.Type.State.DidStartPlaying
            adStarted[currentAdIndex] = true
            // Quartile positions for this ad are registered with getCurrentAdDuration, which later
            // drives checkCurrentAdQuartiles.
            progressTracker.addProgressPositions(adsList[currentAdIndex], getCurrentAdDuration())
            dispatchEvent( AdEventData(adStates[currentAdIndex], adData) )

            continuousPlayMonitor?.checkNow()

            // Reporting state is cleared before impressions so they are sent for the new ad.
            impressionsAndTrackingsReporting.cleanup()
            impressionsAndTrackingsReporting.reportImpressions(this@AdPodcastBreakManager, adData,  adFlags[currentAdIndex])

            // Tells the owning manager a break has begun; endCurrentAd sends the matching
            // onAdBreakEnded.
            adPodcastManager.onAdBreakStarted()
        }
    }

    /**
     * inserting extended ad
     */
    internal fun insertExtendedAd(ad: AdDataForModules,  forwardSkipInterval: Boolean) {
        // Extended ad goes right after the current ad, or at 0 when none is current.
        val index = currentAdIndex + 1
        extendedAdIndex = index

        println("AdPodcastBreakManager::insertExtendedAd at $index ParametersString=${ad.adParametersString} Companion=${ad.hasFoundCompanion}")

        // An unfinished current ad is cut short: the main player seeks past its break and the ad
        // is ended, so its state becomes Completed.
        if (currentAdIndex != -1 && adStates[currentAdIndex] != AdEvent.Type.State.Completed) {
            currentAdBreak?.apply {
                val p = position ?: return@apply
                val d = adData.duration ?: return@apply
                adPlayer?.seekTo(p + d)
                adPodcastManager.update()
            }
            endCurrentAd()
        }

        val podcastAdData = PodcastAdData(ad)

        // The same index goes into every parallel list so they stay aligned; the null duration
        // makes getCurrentAdDuration use the ad's own duration.
        adsList.add(index, ad)
        adBreaks.add(index, PodcastAdData(ad))
        systemVolume = getSystemVolume()
        muted = adPlayer?.volume == 0.0f || systemVolume == 0
        adStates.add(index, AdEvent.Type.State.Initialized)
        adStarted.add(index, false)
        adDurations.add(index, null)
        adFlags.add(index, forwardSkipInterval)

        // adCount tracks the extra ad until removeExtendedAd takes it back.
        adCount += 1

        // The main monitor is kept aside and the extended player's monitor takes over while the
        // extended ad plays.
        previousMonitor = continuousPlayMonitor
        continuousPlayMonitor = extendedMonitor
        continuousPlayMonitor?.startMonitoring()
        startAdBreak(podcastAdData)
    }

    /**
     * Dispatch ModuleEvent event
     */
    private fun dispatchModuleEvent(moduleEvent: ModuleEvent) {
        for (reference in adManagerModuleListeners) {
            val listener = reference.get()
            listener?.onModuleEventReceived(this@AdPodcastBreakManager, moduleEvent)
        }
    }

    /**
     * report position to listeners
     */
    private fun reportPositions(positions: List<AdEvent.Type.Position>) {
        // Each position is dispatched as an event and also reported to tracking, in list order.
        for (position in positions) {

            dispatchEvent(AdEventData(type = position,  ad = adsList[currentAdIndex]))
            impressionsAndTrackingsReporting.reportTrackings(this, adsList[currentAdIndex], getCurrentAdDuration(), position, adFlags[currentAdIndex])
        }
    }

    internal fun adUpdated(podcastAdData: PodcastAdData) {
        // Forwards an AdUpdated state event for the given ad without changing adStates.
        dispatchEvent( AdEventData(type=AdEvent.Type.State.AdUpdated, ad = podcastAdData.adData) )
    }

    /**
     * remove extended ad
     */
    internal fun removeExtendedAd() {
        // Nothing to do unless an extended ad was inserted.
        val index = extendedAdIndex
        if (index == -1) return

        // Ends the current ad first, while its index is still valid, then removes the extended
        // slot from each parallel list.
        endCurrentAd()
        adsList.removeAt(index)
        adBreaks.removeAt(index)
        adStates.removeAt(index)
        adStarted.removeAt(index)
        adDurations.removeAt(index)
        adFlags.removeAt(index)
        adCount--
        extendedAdIndex = -1
        // The extended monitor stops and the main monitor saved by insertExtendedAd becomes active
        // again.
        extendedMonitor?.stopMonitoring()

        continuousPlayMonitor = previousMonitor
        previousMonitor = null
    }

    /**
     * reports impressions and all default positions for every ad break
     */
    internal fun sendEventsForAllAds() {
        // Reports the impression and every default position for each break regardless of playback,
        // with flag true and duration 0 when unknown; adStates stays unchanged and no events are
        // dispatched.
        val defaultPositions = AdEvent.Type.Position.defaultPositions()
        for (adBreak in adBreaks) {
            impressionsAndTrackingsReporting.reportImpressions(this, adBreak.adData, true)
            for (position in defaultPositions) {
                impressionsAndTrackingsReporting.reportTrackings(this, adBreak.adData, adBreak.adData.duration ?: 0.0, position, true)
            }
        }
    }

    internal fun endCurrentAd() {
        // No current ad means nothing to end, so repeated calls are harmless.
        if (currentAdIndex == -1) return
        println("AdPodcastBreakManager::endCurrentAd id=${currentAdBreak?.adData?.id} duration=${currentAdBreak?.adData?.duration}")
        // Same checkNow, stop, checkNow sequence as skipAd to close the continuous-play interval.
        continuousPlayMonitor?.checkNow()
        continuousPlayMonitor?.stopRecordingContinuousPlay()
        continuousPlayMonitor?.checkNow()
        // DidFinishPlaying only for an ad that started; Completed is always sent.
        if (adStarted[currentAdIndex]) {
            updateAdState(AdEvent.Type.State.DidFinishPlaying)
        }
        updateAdState(AdEvent.Type.State.Completed)
        adPodcastManager.onAdBreakEnded()
        // currentAdIndex is cleared while currentAdBreak stays set, so updateAdBreakIfNeeded still
        // sees the same break.
        currentAdIndex = -1
    }

    private fun updateAdState(state: AdEvent.Type.State) {
        // Out-of-range indexes, including -1, are ignored.
        if (currentAdIndex < 0 || currentAdIndex > adsList.size - 1) return

        adStates[currentAdIndex] = state
        if (state == AdEvent.Type.State.DidStartPlaying) {
            adStarted[currentAdIndex] = true
        }

        dispatchEvent(AdEventData(state, adsList[currentAdIndex]))
    }

    /**
     * Re-sends whatever state the current ad holds, both to listeners and to tracking.
     */
    private fun reportCurrentState() {
        if (currentAdIndex == -1) return

        val state = adStates[currentAdIndex]
        val flag = adFlags[currentAdIndex]
        val ad = adsList[currentAdIndex]
        val duration = getCurrentAdDuration()
        dispatchEvent(AdEventData(state, ad))
        impressionsAndTrackingsReporting.reportTrackings(this, ad, duration, state, flag)
    }

    /**
     * The setup snapshot wins, then the ad's duration, then 0; e.g. an extended ad with a null
     * snapshot and a 20 s duration yields 20.
     */
    private fun getCurrentAdDuration(): Double {
        if (currentAdIndex == -1) return 0.0
        return adDurations[currentAdIndex] ?: adsList[currentAdIndex].duration ?: 0.0
    }

    /**
     * reports the progress positions (quartiles) of the current ad
     */
    override fun checkCurrentAdQuartiles(currentTime: Double) {

        // Needs a current ad with a positive duration, which also avoids dividing by zero.
        if (currentAdIndex == -1) return
        val duration = getCurrentAdDuration()
        if (duration <= 0)  return

        // Within 0.3 s of the end counts as 100%: with duration 30, time 29.8 gives 1.0 and time
        // 15 gives 0.5.
        var playheadPercentage = if (Math.abs(currentTime - duration) < 0.3) 1.0 else currentTime / duration

        progressTracker.playHeadChanged(playheadPercentage)?.let {
            reportPositions(it)
        }
    }

    /**
     * Dispatch event
     */
    private fun dispatchEvent(adEvent: AdEvent) {
        // The main listener is called first, then each live module listener.
        adBaseManagerListener?.get()?.onEventReceived(this, adEvent)
        for (reference in adManagerModuleListeners) {
            val listener = reference.get()
            listener?.onEventReceived(this, adEvent)
        }
    }

    /**
     * Activate manager
     */
    internal fun activate(player: AdPlayer,  extendedPlayer: AdPlayer) {
        // A repeated activate detaches the old players and stops all monitors before wiring the
        // new ones.
        if (active) {
            adPlayer?.removeListener(this@AdPodcastBreakManager)
            extendedAdPlayer?.removeListener(this@AdPodcastBreakManager)
            continuousPlayMonitor?.stopMonitoring()
            previousMonitor?.stopMonitoring()
            extendedMonitor?.stopMonitoring()
            active = false
        }

        adPlayer = player
        // Fresh monitors are created for both players, each reporting back to this manager.
        continuousPlayMonitor = ContinuousPlayManager(player).apply {
            setContinousPlayListener(this@AdPodcastBreakManager)
        }
        extendedMonitor = ContinuousPlayManager(extendedPlayer).apply {
            setContinousPlayListener(this@AdPodcastBreakManager)
        }

        // Sent with no ad attached, before any player listener is registered.
        dispatchEvent(AdEventData(AdEvent.Type.State.FirstAdWillInitialize))

        player.addListener(this)
        active = true

        // Callbacks from the extended player also drive the current ad's state; only the main
        // monitor starts here, and insertExtendedAd starts the extended one.
        extendedPlayer.addListener(this)
        extendedAdPlayer = extendedPlayer
        continuousPlayMonitor?.startMonitoring()
    }

    @VisibleForTesting
    override fun addAd(adData: AdDataForModules) {
        // Only dispatches AdAdded; adsList and the state lists are unchanged.
        dispatchEvent(AdEventWithData(type = AdEvent.Type.Other.AdAdded, adManager = this, adData = adData))
    }

    /**
     * Add module listener
     */
    fun addModuleListener(listener: AdManagerModuleListener) {
        adManagerModuleListeners.add(WeakReference(listener))
    }

    /**
     * Falls back to 5 without an application context, so a missing context never counts as muted.
     */
    private fun getSystemVolume(): Int {
        return AdSDK.applicationContext?.let { context ->
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC)
        } ?: 5
    }

    override fun checkVolume() {
        super.checkVolume()
    }

    override fun onMetadata(metadataList: List<AdPlayer.MetadataItem>) {
        super.onMetadata(metadataList)
    }

    override fun onTrackChanged(index: Int) {
        super.onTrackChanged(index)
    }

    override fun onVolumeChanged(volume: Float) {
        // Runs on the main thread; compares the new player volume with the last polled system
        // volume.
        UtilsPhone.runIfOnMainThread {
            super@AdPodcastBreakManager.onVolumeChanged(volume)
            sendEventsForCurrentVolume(volume, systemVolume)
        }
    }

    private fun sendEventsForCurrentVolume(volume: Float, systemVolume: Int) {
        // Only reported while an ad is current.
        if (currentAdIndex == -1) return
        val flag = adFlags[currentAdIndex]
        val ad = if (currentAdIndex == -1) null else adsList[currentAdIndex]
        // A VolumeChanged event goes out on every call; mute and unmute tracking below only on
        // transitions.
        dispatchEvent(AdEventWithData(
            type = AdEvent.Type.Other.VolumeChanged, adManager = this, adData = ad,
            extraAdDataMap  = mapOf(
                AdEvent.ExtraAdDataKeys.EVENT_VOLUME_KEY.rawValue to volume
            )
        ))

        if (ad == null) return

        // Unmute needs both volumes above zero: muted true, volume 0.5 and system volume 3 report
        // UNMUTE and clear muted.
        if (this.muted == true) {
            if (volume > 0 && systemVolume > 0) {
                muted = false
                impressionsAndTrackingsReporting.reportTrackings(this, ad, getCurrentAdDuration(), Tracking.EventType.UNMUTE, Tracking.MetricType.LINEAR_AD_METRIC, flag)
            }
            return
        }

        // Mute needs either volume at zero.
        if (this.muted == false) {
            if (volume == 0.0f || systemVolume == 0) {
                muted = true
                impressionsAndTrackingsReporting.reportTrackings(this, ad, getCurrentAdDuration(), Tracking.EventType.MUTE, Tracking.MetricType.LINEAR_AD_METRIC, flag)
            }
            return
        }
    }

    override fun onVideoSizeChanged(player: AdPlayer, width: Int, height: Int) {
        super.onVideoSizeChanged(player, width, height)
    }

    // Player events
    override fun onPlay() {

    }

    override fun onPause() {
        // Pause marks the ad paused and switches the monitor into buffering between two checkNow
        // calls, then reports the paused state.
        UtilsPhone.runIfOnMainThread {

            if (active && currentAdIndex != -1) {
                this.adStates[currentAdIndex] = AdEvent.Type.State.DidPausePlaying
                continuousPlayMonitor?.checkNow()

                continuousPlayMonitor?.startBuffering()
                continuousPlayMonitor?.checkNow()

                reportCurrentState()
            }
        }
    }

    override fun onSeekToTrackEnd(currentPositionInMS: Int) {

    }

    override fun onBuffering() {
        // checkNow runs before buffering starts so the play interval up to this point is recorded.
        UtilsPhone.runIfOnMainThread {
            if (active && currentAdIndex != -1) {
                adStates[currentAdIndex] = AdEvent.Type.State.WillStartBuffering
                continuousPlayMonitor?.checkNow()

                dispatchEvent(AdEventData(adStates[currentAdIndex], adsList[currentAdIndex]))

                continuousPlayMonitor?.startBuffering()
            }
        }
    }

    override fun onBufferingFinished() {
        // Buffering is stopped before the event and checkNow after, so recording restarts from
        // here.
        UtilsPhone.runIfOnMainThread {

            if (active && currentAdIndex != -1) {
                adStates[currentAdIndex] = AdEvent.Type.State.DidFinishBuffering
                continuousPlayMonitor?.stopBuffering()
                dispatchEvent(AdEventData(adStates[currentAdIndex], adsList[currentAdIndex]))
                continuousPlayMonitor?.checkNow()
            }
        }
    }

    override fun onResume() {
        // Resume leaves buffering mode and reports DidResumePlaying to listeners and tracking.
        UtilsPhone.runIfOnMainThread {

            if (active && currentAdIndex != -1) {
                adStates[currentAdIndex] = AdEvent.Type.State.DidResumePlaying
                continuousPlayMonitor?.stopBuffering()
                reportCurrentState()
                continuousPlayMonitor?.checkNow()
            }
        }
    }

    override fun onError(error: String) {
        // Errors are passed without a VAST code, so notifyError uses the message.
        UtilsPhone.runIfOnMainThread {
            if (active) {
                notifyError(error, null)
            }
        }
    }

    override fun onEnded() {
        // End of playback from either player ends the current ad.
        UtilsPhone.runIfOnMainThread {
            if (active) {
                endCurrentAd()
            }
        }
    }

    override fun onLoading(duration: Int?) {
        // Loading and its end only toggle the monitor's buffering mode; no event is dispatched.
        UtilsPhone.runIfOnMainThread {
            if (active && currentAdIndex != -1) {
                continuousPlayMonitor?.startBuffering()
            }
        }
    }

    override fun onLoadingFinished(duration: Int?) {
        UtilsPhone.runIfOnMainThread {
            if (active && currentAdIndex != -1) {
                continuousPlayMonitor?.stopBuffering()
            }
        }
    }

    /**
     * Ad player's time, 0.0 when no player is set.
     */
    override val currentTime: Double
        get() =  adPlayer?.currentTime ?: 0.0

    internal fun getCurrentMacroContext(): MacroContext {
        // While an unfinished ad is current the player time becomes podTime and assetPosition is
        // null; otherwise it is the asset position.
        val timeOffset = adPlayer?.currentTime // content player timeOffset
        var assetPosition: Double? = adPlayer?.currentTime
        var podTime: Double? = null
        if (currentAdIndex != -1 && adStates[currentAdIndex] != AdEvent.Type.State.Completed) {
            podTime = adPlayer?.currentTime
            assetPosition = null
        }
        val mediaFileURL = if (currentAdIndex != -1) adsList[currentAdIndex].mediaUrlString else null
        val adServingID = if (currentAdIndex != -1) adsList[currentAdIndex].inlineAd?.inLine?.adServingId else null

        var playerCapabilities: List<PlayerCapabilities>? = null
        // Capabilities, player state and ad type come from the ad while one is current, else from
        // the content player and integrator context.
        if (currentAdIndex != -1 ) { // ad is running
            playerCapabilities = adPlayer?.playerCapabilities
        } else { // ad isn't running
            playerCapabilities = AdSDK.integratorContext?.contentPlayer?.playerCapabilities
        }

        var playerState: List<PlayerState>? = null
        if (currentAdIndex != -1) {
            playerState = adPlayer?.playerState
        } else {
            playerState = AdSDK.integratorContext?.contentPlayer?.playerState
        }

        var adType: Ad.AdType? = null
        if (currentAdIndex != -1) {
           adType = adsList[currentAdIndex].apparentAdType()
        } else {
            adType = AdSDK.integratorContext?.adType
        }
        val clientUA = UserAgentHelper.getClientUA(adPlayer)

        val currentAdMC = MacroContext(
            timeOffset = timeOffset,
            assetPosition = assetPosition,
            adCount = adCount,
            adType = adType,
            clientUA = clientUA,
            serverSide = ServerSide.SERVER_ON_BEHALF_OF_A_CLIENT,
            playerCapabilities = playerCapabilities,
            playerState = playerState,
            podTime = podTime,
            mediaFileURL = mediaFileURL,
            adServingID = adServingID
        )

        // Check first if deep copy fails
        val resultingMC: MacroContext = (Utils.deepCopy(this.macroContext) ?: MacroContext()).apply {
            // A copy of macroContext, or a fresh one when copying returns null, is updated with
            // the current values, so the stored macroContext is never modified.
            updateContext(currentAdMC)
        }
        return resultingMC
    }

    private class AdBreakPositionComparator : Comparator<PodcastAdData> {
        /**
         * Missing positions compare as -1.0, placing those breaks first.
         */
        override fun compare(adBreak1: PodcastAdData, adBreak2: PodcastAdData): Int {
            return compareValues( adBreak1.position ?: -1.0, adBreak2.position ?: -1.0)
        }
    }
}
