/*
 * Tracks a run of ads played through one AdPlayer and reports their lifecycle. activate binds a
 * player and resets all per-ad state, and each insertAd appends an ad and moves it straight
 * through Initialized, PreparingForPlay, ReadyForPlay and DidStartPlaying before reporting
 * impressions. deactivate completes the current ad and emits AllAdsCompleted. Per-ad data sits in
 * parallel lists indexed by currentAdIndex, which is -1 while no ad is inserted. Player callbacks
 * run through UtilsPhone.runIfOnMainThread and update the current ad's state, the
 * ContinuousPlayManager and tracking reports, while dispatchEvent fans events out to the weakly
 * held base listener and module listeners.
 */
package com.obleno.obfuscated.adbreak

import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.adBaseManager.AdBaseManagerAdapter
import com.ad.core.adBaseManager.AdBaseManagerListener
import com.ad.core.adBaseManager.AdEvent
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adBaseManager.internal.ImpressionsAndTrackingsReporting
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.macro.MacroContext
import com.ad.core.macro.ServerSide
import com.ad.core.module.AdBaseManagerForModules
import com.ad.core.module.AdDataForModules
import com.ad.core.module.AdManagerModuleListener
import com.ad.core.module.ModuleEvent
import com.ad.core.palSdk.PalNonceHandlerInterface
import com.ad.core.utils.common.extension.toSecondsTimestamp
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
import com.obleno.obfuscated.events.AdEventWithData
import com.obleno.obfuscated.tracking.AdEventData
import com.obleno.obfuscated.tracking.ContinuousPlayManager
import com.obleno.obfuscated.tracking.ProgressTracker
import com.obleno.obfuscated.useragent.UserAgentHelper
import java.lang.ref.WeakReference

/**
 * Manages the ads of an ad break: keeps the state of each ad, reports
 * impressions and trackings, and notifies the listeners of ad events.
 */
internal class AdBreakManager : AdBaseManagerForModules, AdPlayer.Listener,
    ContinuousPlayManager.ContinuousPlayListener {

    /**
     * Held weakly, so this manager does not keep the listener alive; once the reference is
     * cleared, events reach only the module listeners.
     */
    internal var adBaseManagerListener: WeakReference<AdBaseManagerListener>? = null

    @VisibleForTesting
    override var adBaseManagerAdapter: WeakReference<AdBaseManagerAdapter>? = null

    override var adPlayer: AdPlayer? = null
    /**
     * True from activate until deactivate. Most player callbacks return early while it is false,
     * so callbacks arriving after release change no state.
     */
    private var listeningToAdPlayer = false
    /**
     * Counts ads inserted since the last activate or deactivate and is reported as adCount in
     * getCurrentMacroContext.
     */
    private var adCount = 0
    /**
     * Replaced on every activate with a manager for the newly bound player; it stays null before
     * the first activate, so every use is null-safe.
     */
    private var continuousPlay: ContinuousPlayManager? = null
    /**
     * Null until an ad is inserted. insertAd then sets it from the player volume, and
     * onVolumeChanged reports MUTE or UNMUTE only when the volume crosses zero.
     */
    private var muted: Boolean? = null

    /**
     * Holds every inserted ad of any format, kept in step with adStateList, playedFlags, durations
     * and adFlags so one index addresses all five.
     */
    val adsList: MutableList<AdDataForModules> = mutableListOf()
    /**
     * Backs ads and receives only NORMAL-format ads. It is replaced by a new list on each insert
     * instead of being mutated, so a list a caller already holds never changes.
     */
    private var adsReadOnly: List<AdDataForModules> = adsList.toList()

    override val ads: List<AdDataForModules>
        get() = adsReadOnly

    override var palNonceHandler: PalNonceHandlerInterface? = null

    /**
     * WeakReference does not override equals, so registering the same listener twice stores two
     * entries and that listener receives each event twice.
     */
    @VisibleForTesting
    internal var adManagerModuleListeners: HashSet<WeakReference<AdManagerModuleListener>> = hashSetOf()

    /**
     * Latest state of each inserted ad by index; insertAd, deactivate and getCurrentMacroContext
     * compare it against Completed.
     */
    @VisibleForTesting
    internal val adStateList: MutableList<AdEvent.Type.State> = mutableListOf()
    /**
     * Set once an ad reaches DidStartPlaying. It decides whether completion emits DidFinishPlaying
     * and whether a skip becomes DidSkip or NotUsed.
     */
    private val playedFlags: MutableList<Boolean> = mutableListOf()
    /**
     * Holds the duration given to insertAd, or the player duration when that was null;
     * getCurrentAdDuration falls back to the ad's own duration after that.
     */
    private val durations: MutableList<Double?> = mutableListOf()
    /**
     * The isPreroll value of each ad, passed to every impression, tracking and error report for
     * that ad.
     */
    private val adFlags: MutableList<Boolean> = mutableListOf()
    /**
     * Companion HTML keyed by ad id. It outlives lookups, so a companion added before its ad is
     * inserted is still attached in insertAd.
     */
    private val companions = mutableMapOf<String, String>()

    override var videoViewId: Int? = null

    /**
     * Either -1 or adsList.size - 1, because insertAd appends and increments together, and
     * activate and deactivate reset it to -1.
     */
    internal var currentAdIndex = -1

    override var impressionsAndTrackingsReporting: ImpressionsAndTrackingsReporting =
        ImpressionsAndTrackingsReporting()
    private var progressTracker: ProgressTracker = ProgressTracker()

    /**
     * Reads the player's position on each access and falls back to 0.0 when no player is bound.
     */
    override val currentTime: Double
        get() {
            adPlayer?.let {
                return it.currentTime
            }
            return 0.0
        }

    /**
     * Setting custom data builds a new AnalyticsLifecycle and reuses the id of the existing one
     * when present, so only the data changes.
     */
    override var analyticsCustomData: AnalyticsCustomData?
        get() = analyticsLifecycle?.customData
        set(data) {
            analyticsLifecycle?.let {
                analyticsLifecycle = AnalyticsLifecycle(data, it.id)
            } ?: run {
                analyticsLifecycle = AnalyticsLifecycle(data)
            }
        }

    override var analyticsLifecycle: AnalyticsLifecycle? = null

    override var macroContext: MacroContext? = null

    internal fun insertAd(ad: AdDataForModules, duration: Double?, timer: Long?, isPreroll: Boolean) {
        // An unfinished previous ad is completed first, so its DidFinishPlaying and Completed
        // events reach listeners before the new ad's Initialized.
        if (currentAdIndex != -1 && adStateList[currentAdIndex] != AdEvent.Type.State.Completed) {
            completeCurrentAd()
        }

        // Attaches a companion stored earlier by addCompanion under this ad's id, if one exists.
        ad.id?.let { companions[it] }?.let(ad::addAdCompanion)
        if (ad.adFormat == AdFormat.NORMAL) {
            adsReadOnly = adsReadOnly.toMutableList().apply { add(ad) }.toList()
        }
        adsList.add(ad)
        // After the append, this points at the new ad, which keeps the index equal to adsList.size
        // - 1.
        currentAdIndex++

        muted = adPlayer?.volume == 0f
        adCount++

        adStateList.add(AdEvent.Type.State.Initialized)
        // Extends the parallel lists in the same step, so each one has an entry at currentAdIndex
        // before any event is dispatched.
        playedFlags.add(false)
        this.durations.add(duration)
        this.adFlags.add(isPreroll)

        // Notify the first event, the insertion
        val delay = timer?.let { SystemClock.uptimeMillis() - it } ?: 0L
        // Delay since the caller's uptime timer: a timer taken 1200 ms earlier gives 1200, and a
        // null timer gives 0.
        val extraDict = mapOf(AdEvent.ExtraAdDataKeys.EVENT_DELAY_KEY.rawValue to delay)
        dispatchEvent(
            AdEventData(
                adStateList[currentAdIndex],
                adsList[currentAdIndex], extraDict
            )
        )

        // Reset the monitoring for this new ad
        continuousPlay?.resetContinuousPlay()
        // Clears impression and progress tracking so positions reached by the previous ad are not
        // carried over to this one.
        impressionsAndTrackingsReporting.cleanup()
        progressTracker.cleanup()

        adStateList[currentAdIndex] = AdEvent.Type.State.PreparingForPlay
        this.dispatchEvent(
            AdEventData(
                adStateList[currentAdIndex],
                adsList[currentAdIndex],
                mapOf(AdEvent.ExtraAdDataKeys.EVENT_DELAY_KEY.rawValue to (timer?.let { SystemClock.uptimeMillis() - it } ?: 0L))
            )
        )

        // Recomputed for each state against the same timer, so the reported delays can only grow
        // across the events of one insert.
        var playableDelay: Long

        // Ad loaded
        adStateList[currentAdIndex] = AdEvent.Type.State.ReadyForPlay
        // ReadyForPlay is set and dispatched immediately with no wait on the player; the delay
        // only reflects time since the timer.
        playableDelay = timer?.let { SystemClock.uptimeMillis() - it } ?: 0L
        this.dispatchEvent(
            AdEventData(
                adStateList[currentAdIndex],
                adsList[currentAdIndex],
                mapOf(AdEvent.ExtraAdDataKeys.EVENT_DELAY_KEY.rawValue to playableDelay)
            )
        )

        // Report the loaded position
        progressTracker.newPositionReached(AdEvent.Type.Position.Loaded)?.let {
            // The Loaded position is dispatched and tracked before DidStartPlaying.
            dispatchPositions(it)
        }

        // The ad starts playing
        adStateList[currentAdIndex] = AdEvent.Type.State.DidStartPlaying
        // Marked as played before the duration lookup, so completing or skipping this ad now
        // yields DidFinishPlaying or DidSkip.
        playedFlags[currentAdIndex] = true
        // A duration supplied by the caller wins; only when it is null is the player asked, and
        // that may also return null.
        if (durations[currentAdIndex] == null) {
            durations[currentAdIndex] = adPlayer?.duration
        }

        // Registers the ad's progress positions against the resolved duration;
        // checkCurrentAdQuartiles later feeds normalized playheads checked against them.
        progressTracker.addProgressPositions(adsList[currentAdIndex], getCurrentAdDuration())

        playableDelay = timer?.let { SystemClock.uptimeMillis() - it } ?: 0L

        // Starts recording continuous play, passing the start delay converted through
        // toSecondsTimestamp.
        continuousPlay?.startRecordingContinuousPlay(playableDelay.toSecondsTimestamp())
        this.dispatchEvent(
            AdEventData(
                adStateList[currentAdIndex],
                adsList[currentAdIndex],
                mapOf(AdEvent.ExtraAdDataKeys.EVENT_DELAY_KEY.rawValue to playableDelay)
            )
        )
        // Checks right after DidStartPlaying is dispatched, before impressions are reported.
        continuousPlay?.checkNow()

        // Report the impressions of the current ad
        impressionsAndTrackingsReporting.reportImpressions(
            this, adsList[currentAdIndex],
            adFlags[currentAdIndex]
        )
    }

    /**
     * Does nothing without an ad. Recording stops between two checks, then DidFinishPlaying is
     * emitted only for a started ad, always followed by Completed.
     */
    private fun completeCurrentAd() {
        if (currentAdIndex == -1) {
            return
        }
        continuousPlay?.checkNow()
        continuousPlay?.stopRecordingContinuousPlay()
        continuousPlay?.checkNow()
        if (playedFlags[currentAdIndex]) {
            setAdState(AdEvent.Type.State.DidFinishPlaying)
        }
        setAdState(AdEvent.Type.State.Completed)
    }

    /**
     * An index outside adsList is ignored silently, so calling this with no current ad dispatches
     * nothing.
     */
    private fun setAdState(state: AdEvent.Type.State) {
        if (currentAdIndex < 0 || currentAdIndex > adsList.size - 1) {
            return
        }
        adStateList[currentAdIndex] = state
        if (state == AdEvent.Type.State.DidStartPlaying) {
            playedFlags[currentAdIndex] = true
        }
        dispatchEvent(AdEventData(state, adsList[currentAdIndex]))
    }

    /**
     * The base listener receives the event first, then module listeners in HashSet iteration
     * order; cleared references are skipped.
     */
    private fun dispatchEvent(event: AdEvent) {
        adBaseManagerListener?.get()?.onEventReceived(this, event)
        for (weakModuleListener in adManagerModuleListeners) {
            weakModuleListener.get()?.onEventReceived(this, event)
        }
    }

    /**
     * Module events go only to module listeners, never to the base listener.
     */
    fun dispatchModuleEvent(moduleEvent: ModuleEvent) {
        for (weakRef in adManagerModuleListeners) {
            weakRef.get()?.onModuleEventReceived(this, moduleEvent)
        }
    }

    /**
     * Each position is dispatched as an event and then reported as a tracking, in list order, for
     * the current ad.
     */
    private fun dispatchPositions(postions: List<AdEvent.Type.Position>) {
        for (pos in postions) {
            this.dispatchEvent(
                AdEventData(
                    pos,
                    adsList[currentAdIndex]
                )
            )
            impressionsAndTrackingsReporting.reportTrackings(
                this,
                adsList[currentAdIndex],
                getCurrentAdDuration(), pos,
                adFlags[currentAdIndex]
            )
        }
    }

    /**
     * Unhooks the previously bound player before rebinding, so its later callbacks no longer reach
     * this manager.
     */
    internal fun activate(adPlayer: AdPlayer) {
        // If already listening to a player, remove the listener
        if (listeningToAdPlayer) {
            this.adPlayer?.removeListener(this)
            listeningToAdPlayer = false
        }
        this.adPlayer = adPlayer
        currentAdIndex = -1
        adCount = 0
        adsList.clear()
        adStateList.clear()
        playedFlags.clear()
        durations.clear()
        adFlags.clear()
        companions.clear()
        // A new ContinuousPlayManager is created for each activation with this manager as its
        // listener.
        continuousPlay = ContinuousPlayManager(this.adPlayer)
        continuousPlay?.setContinousPlayListener(this)
        impressionsAndTrackingsReporting.cleanup()
        progressTracker.cleanup()
        // Notify the listeners that the first ad will initialize
        dispatchEvent(AdEventData(AdEvent.Type.State.FirstAdWillInitialize, null))
        this.adPlayer?.addListener(this)
        listeningToAdPlayer = true
        continuousPlay?.startMonitoring()
    }

    /**
     * Only emits AdAdded with the data; the ad is not added to adsList, and no state or index
     * changes.
     */
    @VisibleForTesting
    override fun addAd(adData: AdDataForModules) = dispatchEvent(
        AdEventWithData(
            AdEvent.Type.Other.AdAdded, this,
            adData
        )
    )

    /**
     * Always stores the HTML. If an ad with this id was already inserted, only the first match
     * gets it immediately and listeners get AdUpdated.
     */
    fun addCompanion(adId: String, htmlData: String) {
        this.companions[adId] = htmlData
        val ad = adsList.firstOrNull { it.id == adId }
        ad?.let {
            it.addAdCompanion(htmlData)
            dispatchEvent(AdEventData(AdEvent.Type.State.AdUpdated, it))
        }
    }

    fun addModuleListener(listener: AdManagerModuleListener) {
        adManagerModuleListeners.add(WeakReference(listener))
    }

    /**
     * Skipped with no ad or a duration of zero or less, which avoids dividing by zero. With a 30 s
     * ad, a playhead of 29.8 is within 0.3 and becomes 1.0, and 15 becomes 0.5.
     */
    override fun checkCurrentAdQuartiles(playHead: Double) {
        if (currentAdIndex == -1) {
            return
        }
        val duration = this.getCurrentAdDuration()
        if (duration <= 0) {
            return
        }
        // In case playhead is 0.3 seconds away from duration consider that 100% played
        val normalizedPlayhead =
            if (Math.abs(playHead - duration) < 0.3) 1.0 else playHead / duration

        progressTracker.playHeadChanged(normalizedPlayhead)?.let {
            dispatchPositions(it)
        }
    }

    /**
     * Fallback order: stored duration, then the ad's duration, then 0.0. For example null and 12.0
     * give 12.0, and both null give 0.0.
     */
    private fun getCurrentAdDuration(): Double {
        if (currentAdIndex == -1) {
            return 0.0
        }
        return durations[currentAdIndex] ?: adsList[currentAdIndex].duration ?: 0.0
    }

    /**
     * Sends the current state both as an event and as a tracking. It indexes the lists directly,
     * so callers must ensure currentAdIndex is not -1.
     */
    private fun reportCurrentState() {
        val state = adStateList[currentAdIndex]
        val isPreroll = adFlags[currentAdIndex]
        val adData = adsList[currentAdIndex]
        val duration = getCurrentAdDuration()
        dispatchEvent(AdEventData(state, adData))
        impressionsAndTrackingsReporting.reportTrackings(
            this, adData, duration, state,
            isPreroll
        )
    }

    override fun checkVolume() {
        super.checkVolume()
    }

    /**
     * Completes an unfinished ad before clearing anything, so its final events still carry its
     * data. AllAdsCompleted is sent last, after the player is released.
     */
    internal fun deactivate() {
        if (currentAdIndex != -1 && adStateList[currentAdIndex] != AdEvent.Type.State.Completed) {
            completeCurrentAd()
        }
        currentAdIndex = -1
        adCount = 0
        adStateList.clear()
        playedFlags.clear()
        durations.clear()
        adFlags.clear()
        companions.clear()
        continuousPlay?.stopMonitoring()
        impressionsAndTrackingsReporting.cleanup()
        progressTracker.cleanup()
        adPlayer?.removeListener(this)
        listeningToAdPlayer = false
        adPlayer = null
        dispatchEvent(AdEventData(AdEvent.Type.State.AllAdsCompleted, null))
    }

    /**
     * Reads the player position for streamTime. While an ad is active and not Completed,
     * contentOffset is set to null.
     */
    internal fun getCurrentMacroContext(): MacroContext {
        var timeOffset: Double? = null
        var currentTime: Double? = null
        adPlayer?.let {
            currentTime = it.currentTime
        }
        adPlayer?.let {
            timeOffset = it.currentTime
        }
        var adDuration: Double? = null
        if (currentAdIndex != -1 && adStateList[currentAdIndex] != AdEvent.Type.State.Completed) {
            adPlayer?.let {
                adDuration = it.currentTime
            }
            timeOffset = null
        }

        val mediaFileUrl = if (currentAdIndex != -1) {
            adsList[currentAdIndex].mediaUrlString
        } else {
            null
        }

        val adServingId = if (currentAdIndex != -1) {
            adsList[currentAdIndex].inlineAd?.inLine?.adServingId
        } else {
            null
        }

        // With no current ad, player capabilities, state and ad type come from the integrator's
        // content player and context instead.
        val playerCapabilities = if (currentAdIndex != -1) {
            adPlayer?.playerCapabilities
        } else {
            AdSDK.integratorContext?.contentPlayer?.playerCapabilities
        }

        val playerState = if (currentAdIndex != -1) {
            adPlayer?.playerState
        } else {
            AdSDK.integratorContext?.contentPlayer?.playerState
        }

        val adType = when {
            currentAdIndex != -1 -> adsList[currentAdIndex].apparentAdType()
            AdSDK.integratorContext != null -> AdSDK.integratorContext?.adType
            else -> null
        }

        val context = MacroContext(
            streamTime = currentTime,
            contentOffset = timeOffset,
            adType = adType,
            adCount = adCount,
            clientUA = UserAgentHelper.getClientUA(this.adPlayer),
            serverSide = ServerSide.SERVER_ON_BEHALF_OF_A_CLIENT,
            playerCapabilities = playerCapabilities,
            playerState = playerState,
            assetDuration = adDuration,
            mediaFileURL = mediaFileUrl,
            adServingID = adServingId
        )

        // Updates a copy produced by Utils.deepCopy of the stored macroContext, or a new
        // MacroContext when none is stored.
        val returnValue = macroContext?.let {
            Utils.deepCopy(it)
        }
            ?: run {
                MacroContext()
            }

        returnValue.updateContext(context)

        return returnValue
    }

    /**
     * The message falls back to the VAST code's description, then to a fixed text. Analytics are
     * logged even with no current ad; trackers and callbacks need one.
     */
    private fun notifyError(errorMessage: String?, errorCode: VASTErrorCode?) {
        val newErrorMessage = errorMessage ?: errorCode?.errorDescription()
        ?: "Unknown error"

        val ad = adsList.getOrNull(currentAdIndex)
        val analyticsParams = AnalyticsParams.defaultAnalyticsParams(this, ad, null).toMutableMap()
        analyticsParams["error"] = SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString()
        // Caps the logged message at 200 characters; a null code is reported as
        // GENERAL_LINEAR_ERROR.
        analyticsParams["errorMessage"] = newErrorMessage.take(200)
        analyticsParams["vastError"] = (errorCode ?: VASTErrorCode.GENERAL_LINEAR_ERROR).toInt().toString()
        val event = AnalyticsEvent("ad-manager-error", "ADREN", AnalyticsCollector.Level.ERROR, analyticsParams, analyticsLifecycle?.customData?.params?.toMap())
        AdSDK.analytics?.log(event)

        if (currentAdIndex == -1) {
            return
        }
        val adData = adsList[currentAdIndex]
        impressionsAndTrackingsReporting.reportErrors(
            this, adData, errorCode,
            adFlags[currentAdIndex]
        )
        val error = Error(newErrorMessage)
        // The error event type is derived from the player, and the same event and Error go to the
        // base listener and then each module listener.
        val errorEvent = UtilsPhone.getErrorEventTypeFromPlayer(adPlayer)
        val eventData = AdEventData(errorEvent, adData)

        adBaseManagerListener?.get()?.onEventErrorReceived(this, eventData, error)
        for (weakModuleListener in adManagerModuleListeners) {
            weakModuleListener.get()?.onEventErrorReceived(this, eventData, error)
        }
    }

    /**
     * The continuous-play check runs before buffering starts, so the time up to this point counts
     * as playback.
     */
    override fun onBuffering() {
        UtilsPhone.runIfOnMainThread {
            if (!listeningToAdPlayer || currentAdIndex == -1) {
                return@runIfOnMainThread
            }
            adStateList[currentAdIndex] = AdEvent.Type.State.WillStartBuffering
            continuousPlay?.checkNow()
            dispatchEvent(
                AdEventData(
                    adStateList[currentAdIndex],
                    adsList[currentAdIndex]
                )
            )
            continuousPlay?.startBuffering()
        }
    }

    /**
     * Buffering stops before the event is dispatched and is checked afterwards, mirroring
     * onBuffering.
     */
    override fun onBufferingFinished() {
        UtilsPhone.runIfOnMainThread {
            if (!listeningToAdPlayer || currentAdIndex == -1) {
                return@runIfOnMainThread
            }
            adStateList[currentAdIndex] =
                AdEvent.Type.State.DidFinishBuffering
            continuousPlay?.stopBuffering()
            dispatchEvent(
                AdEventData(
                    adStateList[currentAdIndex],
                    adsList[currentAdIndex]
                )
            )
            continuousPlay?.checkNow()
        }
    }

    /**
     * Unlike the other callbacks, this does not check currentAdIndex; completeCurrentAd handles -1
     * itself.
     */
    override fun onEnded() {
        UtilsPhone.runIfOnMainThread {
            if (!listeningToAdPlayer) {
                return@runIfOnMainThread
            }
            completeCurrentAd()
        }
    }

    /**
     * Passes no VAST code, so notifyError logs GENERAL_LINEAR_ERROR and uses the player's message.
     */
    override fun onError(error: String) {
        UtilsPhone.runIfOnMainThread {
            if (listeningToAdPlayer) {
                notifyError(error, null)
            }
        }
    }

    /**
     * Loading only pauses continuous-play timing; the ad state and listeners are left untouched.
     */
    override fun onLoading(percent: Int?) {
        UtilsPhone.runIfOnMainThread {
            if (!listeningToAdPlayer || currentAdIndex == -1) {
                return@runIfOnMainThread
            }
            continuousPlay?.startBuffering()
        }
    }

    override fun onLoadingFinished(percent: Int?) {
        UtilsPhone.runIfOnMainThread {
            if (!listeningToAdPlayer || currentAdIndex == -1) {
                return@runIfOnMainThread
            }
            continuousPlay?.stopBuffering()
        }
    }

    override fun onMetadata(metadataList: MutableList<AdPlayer.MetadataItem>) {
        super.onMetadata(metadataList)
    }

    /**
     * A pause is counted as buffering for continuous play, with checks before and after it starts,
     * and then the state is reported as an event and a tracking.
     */
    override fun onPause() {
        UtilsPhone.runIfOnMainThread {
            if (!listeningToAdPlayer || currentAdIndex == -1) {
                return@runIfOnMainThread
            }
            adStateList[currentAdIndex] =
                AdEvent.Type.State.DidPausePlaying
            continuousPlay?.checkNow()
            continuousPlay?.startBuffering()
            continuousPlay?.checkNow()
            reportCurrentState()
        }
    }

    override fun onPlay() {
        // Do nothing
    }

    /**
     * Buffering stops before the DidResumePlaying report, and the check runs after it.
     */
    override fun onResume() {
        UtilsPhone.runIfOnMainThread {
            if (!listeningToAdPlayer || currentAdIndex == -1) {
                return@runIfOnMainThread
            }
            adStateList[currentAdIndex] =
                AdEvent.Type.State.DidResumePlaying
            continuousPlay?.stopBuffering()
            reportCurrentState()
            continuousPlay?.checkNow()
        }
    }

    override fun onSeekToTrackEnd(trackIndex: Int) {
        // Do nothing
    }

    override fun onTrackChanged(trackIndex: Int) {
        super.onTrackChanged(trackIndex)
    }

    override fun onVideoSizeChanged(player: AdPlayer, width: Int, height: Int) {
        super.onVideoSizeChanged(player, width, height)
    }

    /**
     * VolumeChanged is dispatched even with no current ad; MUTE and UNMUTE trackings need an ad
     * and a crossing of zero.
     */
    override fun onVolumeChanged(volume: Float) {
        UtilsPhone.runIfOnMainThread {
            super.onVolumeChanged(volume)

            // getOrNull returns null for index -1, so isPreroll defaults to false when no ad is
            // current.
            val isPreroll = adFlags.getOrNull(currentAdIndex) ?: false

            val adData = if (currentAdIndex == -1) {
                null
            } else {
                adsList[currentAdIndex]
            }

            this.dispatchEvent(
                AdEventWithData(
                    type = AdEvent.Type.Other.VolumeChanged,
                    adBaseManager = this,
                    adData = adData,
                    eventData = mapOf(AdEvent.ExtraAdDataKeys.EVENT_VOLUME_KEY.rawValue to volume)
                )
            )

            if (adData == null) {
                return@runIfOnMainThread
            }

            // When muted is false, volume 0 reports MUTE and sets muted; a later 0.5 reports
            // UNMUTE. Repeated zeros report nothing, and a null muted never reports.
            if (muted == true && volume > 0) {
                muted = false
                impressionsAndTrackingsReporting.reportTrackings(
                    adBaseManager = this,
                    adData = adData,
                    videoLength = getCurrentAdDuration(),
                    eventType = Tracking.EventType.UNMUTE,
                    metricType = Tracking.MetricType.LINEAR_AD_METRIC,
                    isPreroll = isPreroll
                )
            } else if (muted == false && volume == 0f) {
                muted = true
                impressionsAndTrackingsReporting.reportTrackings(
                    adBaseManager = this,
                    adData = adData,
                    videoLength = getCurrentAdDuration(),
                    eventType = Tracking.EventType.MUTE,
                    metricType = Tracking.MetricType.LINEAR_AD_METRIC,
                    isPreroll = isPreroll
                )
            }
        }
    }

    /**
     * Replaces any earlier adapter, which is then held only by its other owners.
     */
    override fun setAdapter(adapter: AdBaseManagerAdapter) {
        this.adBaseManagerAdapter = WeakReference(adapter)
    }

    /**
     * Replaces any earlier base listener; only one is kept at a time.
     */
    override fun setListener(listener: AdBaseManagerListener) {
        adBaseManagerListener = WeakReference(listener)
    }

    /**
     * Becomes DidSkip if the ad started and NotUsed otherwise. The state is not Completed, so the
     * next insertAd or deactivate still runs completeCurrentAd for this ad.
     */
    override fun skipAd() {
        if (currentAdIndex == -1) {
            return
        }
        if (playedFlags[currentAdIndex]) {
            adStateList[currentAdIndex] = AdEvent.Type.State.DidSkip
        } else {
            adStateList[currentAdIndex] = AdEvent.Type.State.NotUsed
        }
        continuousPlay?.checkNow()
        continuousPlay?.stopRecordingContinuousPlay()
        continuousPlay?.checkNow()
        reportCurrentState()
    }

    companion object
}
