/*
 * Wraps one ad measurement session. On construction it builds an ad session from the given
 * factories, then builds ad-event and media-event objects from that session, logging an analytics
 * error for each one that ends up null. Every public playback callback (load, start, quartiles,
 * pause, resume, skip, volume, impression, error, complete, shutdown) launches a coroutine on the
 * main dispatcher and forwards to those objects, silently doing nothing when they are null. User
 * interactions that arrive before startTracking() are queued in pendingStates and replayed once
 * tracking starts. After shutDown() has run, interactions are dropped and impressions are refused.
 */
package com.obleno.obfuscated.omsdk

import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.SDKError
import com.ad.core.analytics.AnalyticsCollector
import com.ad.core.analytics.AnalyticsEvent
import com.obleno.common.log.DefaultLogger
import com.obleno.obfuscated.adsession.AdType
import com.obleno.obfuscated.adsession.CreativeType
import com.obleno.obfuscated.adsession.ImpressionType
import com.obleno.obfuscated.adsession.VerificationScriptResource
import com.obleno.obfuscated.media.InteractionType
import com.obleno.obfuscated.media.VastPlacement
import com.obleno.obfuscated.media.VastProperties
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal abstract class OmsdkTracker(
    omsdkAdSessionFactory: AdSessionFactory,
    omsdkAdEventsFactory: AdEventsFactory,
    omsdkMediaEventsFactory: MediaEventsFactory,
    verificationScriptResources: MutableList<VerificationScriptResource>,
    omsdkTrackerData: TrackerData,
    creativeType: CreativeType,
    impressionType: ImpressionType
) {
    /**
     * Makes impressionOccurred() fire at most once per tracker. It is set even when adEvents is
     * null, so a later onImpression() logs an error instead of retrying.
     */
    private var impressionSent = false

    /**
     * Set only by startTracking() and never reset. Together with isFinished it yields three
     * states: not started (both false), active (started, not finished) and finished.
     */
    internal var isStarted = false
    /**
     * Set inside shutDown()'s launched coroutine, so it becomes true only when that block runs,
     * not when shutDown() returns.
     */
    internal var isFinished = false

    /**
     * Input data used for the initialization of the tracker.
     */
    private val trackerData = omsdkTrackerData
    private val creativeType: CreativeType = creativeType

    /**
     * May be null, as every use goes through a safe call. It must be declared above adEvents and
     * mediaEvents because their initializers read it during construction.
     */
    internal val adSession =
        omsdkAdSessionFactory.createNative(
            verificationScriptResources,
            creativeType,
            impressionType
        )

    /**
     * When adSession is null the elvis branch logs the bad-ad-events event and the field stays
     * null. onLoaded() and onImpression() then skip the OMSDK call.
     */
    internal val adEvents: AdEvents? =
        adSession?.let {
            omsdkAdEventsFactory.create(it)
        } ?: run {
            logBadAdEvents()
            null
        }

    /**
     * Same pattern as adEvents. A null value turns every media callback (quartiles, pause, skip,
     * volume and so on) into a logged no-op.
     */
    internal val mediaEvents: MediaEvents? =
        adSession?.let {
            omsdkMediaEventsFactory.create(it)
        } ?: run {
            logBadMediaEvents()
            null
        }

    /**
     * Launched handlers all run on the main thread in the order they are queued there, so the
     * state flags they read and write are not touched concurrently by these blocks.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.Main + CoroutineName(TAG))

    /**
     * Read once from the tracker data. onLoaded() compares it against the asset duration to choose
     * skippable or non-skippable properties.
     */
    private val skipDelaySeconds: Float = omsdkTrackerData.skipDelaySeconds

    // Interactions received before the session started; replayed by startTracking()
    internal val pendingStates = ArrayList<Any>()

    companion object {
        internal const val TAG = "OmsdkTracker"
    }

    /**
     * Starts the session if one exists, but marks the tracker started either way. That means
     * queued interactions are then forwarded to mediaEvents, or dropped if it is null. The replay
     * keeps arrival order, and the queue is emptied afterwards.
     */
    internal fun startTracking() {
        DefaultLogger.i(TAG, "startTracking(): Calling OMSDK adSession?.start()")
        adSession?.let {
            AnalyticsEvent(
                eventName = "omsdk-adSession-start",
                eventSource = "OMSDK",
                level = AnalyticsCollector.Level.INFO,
                additionalData = mapOf<String, String>()
            ).apply {
                AdSDK.analytics?.log(this)
            }
            it.start()
        }
        // Must come before the replay loop. Otherwise handleUserInteraction() would see
        // notStarted() and append to pendingStates while it is being iterated, which makes
        // ArrayList throw ConcurrentModificationException.
        isStarted = true
        pendingStates.forEach { action ->
            when (action) {
                is InteractionType -> handleUserInteraction(action)
                else -> {
                    // In debuggable builds an unknown entry aborts the replay with an exception,
                    // and the clear() below is then skipped. Other builds only log the entry and
                    // continue.
                    if (UtilsPhone.isDebuggable()) {
                        throw IllegalArgumentException("Unknown pending state: [$action]")
                    } else {
                        DefaultLogger.d(TAG, "Unknown pending state: [$action]")
                    }
                }
            }
        }
        pendingStates.clear()
    }

    private fun logBadAdEvents() {
        mutableMapOf<String, String>().also {
            AnalyticsEvent(
                eventName = "omsdk-bad-adEvents",
                eventSource = "OMSDK",
                level = AnalyticsCollector.Level.ERROR,
                additionalData = it
            ).apply {
                AdSDK.analytics?.log(this)
            }
        }
    }

    abstract fun onStartTracking(): Boolean

    /**
     * Routes by state. Before start, the interaction is queued. While active, it goes to
     * mediaEvents. Once finished, it is logged and dropped. Example: a CLICK before
     * startTracking() is stored, then sent during the replay. Called directly, it runs on the
     * caller's thread; onUserInteraction() is the wrapper that moves it to the main dispatcher.
     */
    internal fun handleUserInteraction(interactionType: InteractionType) {
        when {
            notStarted() -> {
                pendingStates.add(interactionType)
            }
            isSessionActive() -> {
                mediaEvents?.also {
                    it.adUserInteraction(interactionType)
                }
            }
            else -> DefaultLogger.d(
                TAG,
                "Dropping InteractionType: $interactionType as the ad session is finished"
            )
        }
    }

    private fun logBadMediaEvents() {
        mutableMapOf<String, String>().also {
            AnalyticsEvent(
                eventName = "omsdk-bad-media-events",
                eventSource = "OMSDK",
                level = AnalyticsCollector.Level.ERROR,
                additionalData = it
            ).apply {
                AdSDK.analytics?.log(this)
            }
        }
    }

    @VisibleForTesting
    internal fun isSessionActive() = isStarted && !isFinished

    /**
     * When shutDown() has run before startTracking(), isFinished is true and isStarted false.
     * Neither predicate holds, so such interactions fall to the drop branch.
     */
    @VisibleForTesting
    internal fun notStarted() = !isStarted && !isFinished

    /**
     * Runs synchronously rather than in the coroutine scope. It attaches the missing-video-view
     * error code as a string.
     */
    fun logSessionStartError() {
        mutableMapOf(
            "error" to SDKError.SDKErrorCode.MISSING_VIDEO_VIEW_IN_OMID_AD_SESSION_ERROR.rawValue.toString()
        ).also {
            AnalyticsEvent(
                eventName = "omsdk-adSession-start-error",
                eventSource = "OMSDK",
                level = AnalyticsCollector.Level.ERROR,
                additionalData = it
            ).apply {
                AdSDK.analytics?.log(this)
            }
        }
    }

    fun onComplete() {
        coroutineScope.launch {
            DefaultLogger.i(TAG, "onComplete(): Calling OMSDK mediaEvents.complete()")
            mediaEvents?.also {
                it.complete()
            }
        }
    }

    fun onError(msg: String) {
        coroutineScope.launch {
            // Only a VIDEO creative reports AdType.VIDEO. Every other creative type reports
            // GENERIC.
            val adType = when (creativeType) {
                CreativeType.VIDEO -> AdType.VIDEO
                else -> AdType.GENERIC
            }
            DefaultLogger.e(TAG, "onError(): Calling OMSDK adSession?.error() : $msg")
            adSession?.also {
                it.error(adType, msg)
            }
        }
    }

    fun onFirstQuartile() {
        coroutineScope.launch {
            DefaultLogger.i(TAG, "onFirstQuartile(): Calling OMSDK mediaEvents.firstQuartile()")
            mediaEvents?.also {
                it.firstQuartile()
            }
        }
    }

    fun onImpression() {
        coroutineScope.launch {
            // Unlike skip and interactions, this does not check isStarted, so an impression before
            // startTracking() is still sent. A second call, or one after shutdown, logs the
            // impression-error event with its code.
            if (!isFinished && !impressionSent) {
                DefaultLogger.i(TAG, "onImpression(): Calling OMSDK adEvents.impressionOccurred()")
                adEvents?.also {
                    it.impressionOccurred()
                }
                impressionSent = true
                mutableMapOf<String, String>().also {
                    AnalyticsEvent(
                        eventName = "omsdk-impression-ok",
                        eventSource = "OMSDK",
                        level = AnalyticsCollector.Level.INFO,
                        additionalData = it
                    ).apply {
                        AdSDK.analytics?.log(this)
                    }
                }
            } else {
                mutableMapOf(
                    "error" to SDKError.SDKErrorCode.AD_SESSION_FINISHED_OR_IMPRESSION_ALREADY_SENT.rawValue.toString()
                ).also {
                    AnalyticsEvent(
                        eventName = "omsdk-impression-error",
                        eventSource = "OMSDK",
                        level = AnalyticsCollector.Level.ERROR,
                        additionalData = it
                    ).apply {
                        AdSDK.analytics?.log(this)
                    }
                }
                DefaultLogger.d(
                    TAG,
                    "onImpression(): SESSION FINISHED or Impression event already sent (NOT calling OMSDK impression event)"
                )
            }
        }
    }

    fun onLoaded(assetDuration: Double, isAutoPlay: Boolean) {
        coroutineScope.launch {
            // Example: skipDelaySeconds 5 and assetDuration 30 gives skippable properties with a
            // 5-second offset. A delay of 30 (or more) against a 30-second asset gives
            // non-skippable properties.
            val vastProperties = if (skipDelaySeconds < assetDuration) {
                VastProperties.createVastPropertiesForSkippableMedia(
                    skipDelaySeconds, isAutoPlay, VastPlacement.STANDALONE
                )
            } else {
                VastProperties.createVastPropertiesForNonSkippableMedia(
                    isAutoPlay, VastPlacement.STANDALONE
                )
            }
            DefaultLogger.i(
                TAG,
                "onLoaded(): Calling OMSDK adEvents.loaded() with vastProperties: $vastProperties"
            )
            // The success event is logged only after loaded() returns. A null adEvents takes the
            // elvis branch and logs MISSING_OMID_AD_EVENTS instead.
            adEvents?.also { events ->
                events.loaded(vastProperties)
                emptyMap<String, String>().also {
                    AnalyticsEvent(
                        eventName = "omsdk-adLoaded-ok",
                        eventSource = "OMSDK",
                        level = AnalyticsCollector.Level.INFO,
                        additionalData = it
                    ).apply {
                        AdSDK.analytics?.log(this)
                    }
                }
            } ?: run {
                mutableMapOf(
                    "error" to SDKError.SDKErrorCode.MISSING_OMID_AD_EVENTS.rawValue.toString()
                ).also {
                    AnalyticsEvent(
                        eventName = "omsdk-adLoaded-error",
                        eventSource = "OMSDK",
                        level = AnalyticsCollector.Level.ERROR,
                        additionalData = it
                    ).apply {
                        AdSDK.analytics?.log(this)
                    }
                }
            }
        }
    }

    fun onMidpoint() {
        coroutineScope.launch {
            DefaultLogger.i(TAG, "onMidpoint(): Calling OMSDK mediaEvents.midPoint()")
            mediaEvents?.also {
                it.midpoint()
            }
        }
    }

    fun onPause() {
        coroutineScope.launch {
            DefaultLogger.i(TAG, "onPause(): Calling OMSDK mediaEvents.pause()")
            mediaEvents?.also {
                it.pause()
            }
        }
    }

    /**
     * The log text and the method name differ, but the value is forwarded unchanged to
     * mediaEvents.volumeChange().
     */
    fun onPlayerVolumeChange(newVolume: Float) {
        coroutineScope.launch {
            DefaultLogger.i(
                TAG,
                "handleVolumeChange() Calling OMSDK audioEvents.volumeChange(newVolume = [$newVolume])"
            )
            mediaEvents?.also {
                it.volumeChange(newVolume)
            }
        }
    }

    fun onResume() {
        coroutineScope.launch {
            DefaultLogger.i(TAG, "onResume(): Calling OMSDK mediaEvents.resume()")
            mediaEvents?.also {
                it.resume()
            }
        }
    }

    fun onSkip() {
        coroutineScope.launch {
            when {
                // Skips are forwarded only while the session is active. Before start or after
                // finish they are neither queued nor logged.
                isSessionActive() -> {
                    DefaultLogger.i(TAG, "onSkip(): Calling OMSDK mediaEvents.skipped()")
                    mediaEvents?.also {
                        it.skipped()
                    }
                }
            }
        }
    }

    fun onStart(assetDuration: Double, initialVolume: Float) {
        coroutineScope.launch {
            DefaultLogger.i(
                TAG,
                "onStart(): Calling OMSDK audioEvents.start(duration=[$assetDuration] sec, volume=[$initialVolume])"
            )
            // The Double duration is narrowed to Float for the media start call.
            mediaEvents?.also { it.start(assetDuration.toFloat(), initialVolume) }
        }
    }

    fun onThirdQuartile() {
        coroutineScope.launch {
            DefaultLogger.i(TAG, "onThirdQuartile(): Calling OMSDK mediaEvents.thirdQuartile()")
            mediaEvents?.also {
                it.thirdQuartile()
            }
        }
    }

    /**
     * Defers the routing to the main dispatcher, so it is ordered with the other launched
     * callbacks.
     */
    fun onUserInteraction(interactionType: InteractionType) {
        coroutineScope.launch {
            handleUserInteraction(interactionType)
        }
    }

    /**
     * Logs and finishes the session only when it exists, but marks the tracker finished
     * regardless. After that, interactions and skips are dropped and impressions are refused.
     * Quartile, pause, resume and volume callbacks do not check this flag and still reach
     * mediaEvents.
     */
    fun shutDown() {
        coroutineScope.launch {
            DefaultLogger.d(TAG, "shutdown(): Calling OMSDK adSession.finish()")
            adSession?.also {
                logSessionFinish()
                it.finish()
            }
            isFinished = true
            // reset() is called on the media events after the session is finished, whenever
            // mediaEvents exists.
            mediaEvents?.also {
                it.reset()
            }
        }
    }

    /**
     * Called from shutDown() just before adSession.finish(), so the analytics finish event
     * precedes the OMSDK call.
     */
    private fun logSessionFinish() {
        AnalyticsEvent(
            eventName = "omsdk-adSession-finish",
            eventSource = "OMSDK",
            level = AnalyticsCollector.Level.INFO,
            additionalData = mapOf<String, String>()
        ).apply {
            AdSDK.analytics?.log(this)
        }
    }
}
