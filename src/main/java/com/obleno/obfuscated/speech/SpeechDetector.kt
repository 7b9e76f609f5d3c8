/*
 * Listens for spoken trigger keywords on the phone and, at the same time, on any connected
 * wearable, then reports one detection, no-detection or error result to the detector listener. The
 * constructor reads language, listening window and silence handling from the method params and
 * builds a recognizer wrapper that calls back through the DetectorAlgorithm.Listener methods.
 * start, stop, pause and resume each send a message to the watch and also run the matching
 * recognizer call on the main dispatcher. Phone callbacks and watch messages both end in
 * handleSpeechResults or an error path, and each of these records an Outcome for its device.
 * evaluateOutcomes combines the two outcomes, and hasReported is checked so that a result arriving
 * after one has been reported is ignored.
 */
package com.obleno.obfuscated.speech

import android.speech.SpeechRecognizer
import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.utils.common.ParcelableUtils
import com.ad.core.utils.common.extension.clampedBetween
import com.ad.core.utils.common.extension.toMillisecondsTimestamp
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.interactivead.InteractivityManager
import com.obleno.interactivead.detection.DetectorAlgorithm
import com.obleno.interactivead.helper.messages.WearableMessageSpeechFromWatch
import com.obleno.interactivead.helper.messages.WearableMessageSpeechToWatch
import com.obleno.interactivead.internal.model.DetectorParams
import com.obleno.interactivead.internal.model.MethodTypeData
import com.obleno.interactivead.internal.model.SpeechParams
import com.obleno.obfuscated.detector.BaseDetector
import com.obleno.obfuscated.recognizer.SpeechRecognizerWrapper
import com.obleno.obfuscated.tracking.DetectionEvent
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SpeechDetector(methodTypeData: MethodTypeData) : BaseDetector(),
    DetectorAlgorithm.Listener {

    override val methodTypeData: MethodTypeData

    /**
     * Set in init to seconds, from silenceStartPosition or else initialInactivityTimeInMillis; it
     * stays null when neither value is present.
     */
    override var initialInactivityTime: Double? = null

    /**
     * Read in init only when the params are not SpeechParams, where it is converted to
     * milliseconds and added to duration.
     */
    override var defaultExtendableTime: Double = 0.0
    /**
     * Sent to the watch with every command, and compared with the name in each incoming watch
     * message so that messages for other detectors are dropped.
     */
    private var detectorName: String = "SpeechDetector"

    /**
     * Listening window in milliseconds. It is clamped to 0..DURATION_MAX and passed to both the
     * phone recognizer and the watch.
     */
    private var duration: Long
    private val language: String
    /**
     * Non-null only in variable listening mode. Otherwise it is sent to the watch as -1.
     */
    private val silenceDuration: Long?
    private val variableListening: Boolean
    /**
     * Maps an action id to its keywords. ACTION_ID holds the single triggerKeyword list, and
     * multipleKeywords entries are added under their own ids, so an entry whose id is 0 replaces
     * the triggerKeyword list.
     */
    private val keywordsById = mutableMapOf<Int, List<String>>()
    private val recognizer: SpeechRecognizerWrapper
    /**
     * Set once any result has been reported. Later detections, errors and not-detected results
     * then skip their reporting.
     */
    internal var hasReported = false

    /**
     * Final state of the phone recognizer. evaluateOutcomes reads it together with the wear
     * outcome.
     */
    @VisibleForTesting
    internal var hasDetectedAnythingOnPhone: Outcome = Outcome.NOT_FINISHED

    @VisibleForTesting
    internal var hasDetectedAnythingOnWear: Outcome = Outcome.NOT_FINISHED

    /**
     * Added in start and removed in onCleanup. It decodes each message payload into
     * WearableMessageSpeechFromWatch; a payload that does not decode to an object is ignored.
     */
    @VisibleForTesting
    internal var watchMessageListener =
        MessageClient.OnMessageReceivedListener { messageEvent ->

            val unmarshalledObject: WearableMessageSpeechFromWatch? =
                ParcelableUtils.unmarshall(
                    messageEvent.data,
                    WearableMessageSpeechFromWatch.CREATOR
                )

            unmarshalledObject?.let {
                if (it.detectorName == detectorName) {
                    when (messageEvent.path) {
                        "/on-error" -> {
                            // A no-match or speech-timeout on the watch counts as "no speech" and
                            // not as a failure, so the final result still waits for the phone
                            // outcome.
                            if (listOf(SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_SPEECH_TIMEOUT)
                                    .contains(it.errorMessage)) {

                                hasDetectedAnythingOnWear = Outcome.NO_SPEECH

                                evaluateOutcomes()

                            } else {

                                hasDetectedAnythingOnWear = Outcome.ERROR
                                // The extra pair is the tag this class adds to tracking data for
                                // results that come from the watch.
                                handleError(it.errorMessage, Pair("aw_0_awz.wsdk", "1"))
                                hasReported = true
                            }

                        }

                        "/did-detect" -> {
                            handleSpeechResults(it.speechStringList, onPhone = false,
                                Pair("aw_0_awz.wsdk", "1"))
                        }

                    }

                }
            }
        }


    init {
        this.methodTypeData = methodTypeData

        // silenceStartPosition takes precedence over initialInactivityTimeInMillis when both are
        // set.
        val firstDetectionWaitTimeInSeconds =
            (this.methodTypeData.params as? SpeechParams)?.silenceStartPosition?.toSecondsTimestamp()
                ?: (this.methodTypeData.params as? DetectorParams)?.initialInactivityTimeInMillis?.toSecondsTimestamp()

        initialInactivityTime = firstDetectionWaitTimeInSeconds

        val speechParams = this.methodTypeData.params as? SpeechParams

        // A locale such as "en_US" becomes "en-US". It falls back to "en-US" when no language is
        // given.
        language = speechParams?.language?.replace("_", "-") ?: "en-US"

        val extendableTime =
            if (speechParams != null) {
                // A negative extendable time means an unlimited extension, so DURATION_MAX is used
                // and the clamp below caps the sum.
                if (speechParams.extendableTimeInMillis < 0L) {
                    DURATION_MAX
                } else {
                    speechParams.extendableTimeInMillis
                }
            } else {
                defaultExtendableTime.toMillisecondsTimestamp()
            }

        variableListening = speechParams?.variableListening ?: false

        // In variable listening the microphone stays open up to maxMicOpen and silenceDuration can
        // end it sooner. Otherwise silenceDuration itself is the whole window.
        if (variableListening) {
            detectDuration = InteractivityManager.configInteractiveAd.maxMicOpen
            duration = InteractivityManager.configInteractiveAd.maxMicOpen.toMillisecondsTimestamp()
            silenceDuration = speechParams?.silenceDuration
        } else {
            duration = speechParams?.silenceDuration ?: DURATION_MAX
            silenceDuration = null
        }

        duration += extendableTime

        // Example: silenceDuration 5000 plus extendable 2000 gives 7000. Silence 5000 with a
        // negative extendable gives 3605000, which is clamped to 3600000.
        duration = duration.clampedBetween(DURATION_MIN, DURATION_MAX)


        recognizer = SpeechRecognizerWrapper(
            AdSDK.applicationContext,
            language,
            duration,
            silenceDuration,
            variableListening,
            InteractivityManager.configInteractiveAd.ignoreSilenceDuration
        ).apply {
            // A weak reference, so the recognizer does not keep this detector reachable.
            listener = WeakReference(this@SpeechDetector)
        }

        (methodTypeData.params as? SpeechParams)?.triggerKeyword?.let {
            keywordsById[ACTION_ID] = it
        }

        (methodTypeData.params as? SpeechParams)?.multipleKeywords?.forEach { keywords ->
            keywordsById[keywords.id] = keywords.triggerKeyword
        }
    }

    companion object {
        const val DURATION_MIN = 0L
        const val DURATION_MAX = 3600000L
        const val ACTION_ID = 0

        const val DETECTION_KEYWORD = "aw_0_awz.triggerKeyword"
    }

    // Detector methods

    override fun start() {
        // The watch listener is added before the start message is launched, so the watch's replies
        // have a receiver.
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).addListener(watchMessageListener)
        }

        GlobalScope.launch {
            // The Boolean flags are encoded as 1 or 0 longs for the watch message.
            watchMessageSender?.sendMessage("/start-detector", null,
                WearableMessageSpeechToWatch(detectorName, language, duration,
                    silenceDuration ?: -1L,
                (if (variableListening) 1 else 0).toLong(),
                    (if (InteractivityManager.configInteractiveAd.ignoreSilenceDuration) 1 else 0).toLong()
                )
            )
        }

        // The recognizer calls are made on the main dispatcher, which Android's SpeechRecognizer
        // requires.
        CoroutineScope(Dispatchers.Main).launch {
            recognizer.start()
        }
    }

    override fun stop() {
        GlobalScope.launch {
            watchMessageSender?.sendMessage("/stop-detector", null,
                WearableMessageSpeechToWatch(detectorName)
            )
        }

        CoroutineScope(Dispatchers.Main).launch {
            recognizer.stop()
        }
    }

    override fun pause() {
        GlobalScope.launch {
            watchMessageSender?.sendMessage("/pause-detector", null,
                WearableMessageSpeechToWatch(detectorName)
            )
        }

        CoroutineScope(Dispatchers.Main).launch {
            recognizer.pause()
        }
    }

    override fun resume() {
        GlobalScope.launch {
            watchMessageSender?.sendMessage("/resume-detector", null,
                WearableMessageSpeechToWatch(detectorName)
            )
        }

        CoroutineScope(Dispatchers.Main).launch {
            recognizer.resume()
        }
    }

    // DetectorAlgorithm methods

    override fun onDetected(detectorAlgorithm: DetectorAlgorithm, hypothesis: List<String>?) {
        handleSpeechResults(hypothesis, onPhone = true)
    }

    override fun onPause(detectorAlgorithm: DetectorAlgorithm) {
        listener?.get()?.didPause(this)
    }

    override fun onResume(detectorAlgorithm: DetectorAlgorithm) {
        listener?.get()?.didResume(this)
    }

    override fun onStart(detectorAlgorithm: DetectorAlgorithm) {
        listener?.get()?.didStart(this)
    }

    override fun onError(detectorAlgorithm: DetectorAlgorithm, error: Any) {
        // -1 stands for an unknown error
        val errorMessage = (error as? Int) ?: -1

        // A non-Int error becomes -1. No-match and speech-timeout are treated as "no speech" and
        // passed to evaluateOutcomes rather than reported as failures.
        if (listOf(SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_SPEECH_TIMEOUT)
            .contains(errorMessage)) {

            hasDetectedAnythingOnPhone = Outcome.NO_SPEECH

            evaluateOutcomes()

        } else {

            hasDetectedAnythingOnPhone = Outcome.ERROR
            handleError(errorMessage)
            hasReported = true

        }
    }

    override fun onStop(detectorAlgorithm: DetectorAlgorithm) {
        listener?.get()?.didStop(this)
    }

    /**
     * The watch listener is removed here and not in stop, so watch results still count until
     * cleanup.
     */
    override fun onCleanup(detectorAlgorithm: DetectorAlgorithm) {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).removeListener(watchMessageListener)
        }

        super.cleanUp()
    }

    // Private methods

    private fun reportNotDetected(d: Pair<String, String>? = null) {
        // hasReported is set before notifying, so a re-entrant call from the listener returns
        // early.
        if (hasReported) return

        hasReported = true

        listener?.get()?.didNotDetect(this)

        var detectData: MutableMap<String, String>? = null
        d?.let {
            // The optional pair becomes the whole tracking data map, for example the watch tag.
            detectData = mutableMapOf(d)
        }

        listener?.get()?.detectionTrackingEvents(
            this,
            DetectionEvent.NOT_DETECTED,
            detectData
        )

        finish()
    }

    private fun handleError(errorMessage: Int, d: Pair<String, String>? = null) {
        if (hasReported) return

        // The tracking event separates the no-speech errors from other errors, while the Error
        // passed to didFail carries the raw code.
        val trackingEvent =
            if (errorMessage in listOf(SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_SPEECH_TIMEOUT)) {
                DetectionEvent.NO_SPEECH
            } else {
                DetectionEvent.ERROR
            }

        var detectData: MutableMap<String, String>? = null
        d?.let {
            detectData = mutableMapOf(d)
        }

        val error = when (errorMessage) {
            -1 -> {
                Error("Unknown error")
            }

            else -> {
                Error("SpeechRecognizer error number $errorMessage")
            }
        }

        listener?.get()?.didFail(this, error)

        listener?.get()?.detectionTrackingEvents(
            this,
            trackingEvent,
            detectData
        )

        finish()
    }

    private fun handleSpeechResults(hypothesis: List<String>?, onPhone: Boolean,
                                    d: Pair<String, String>? = null) {
        // A hypothesis matches when it contains any keyword, ignoring case. For example, "Yes
        // please" matches the keyword "yes". The first match found, in hypothesis order and then
        // in map order, decides the action id.
        hypothesis?.forEach { string ->
            this.keywordsById.forEach { keywords ->
                keywords.value.forEach {
                    if (string.contains(it, ignoreCase = true)) {

                        if (onPhone) {
                            hasDetectedAnythingOnPhone = Outcome.POSITIVE_OUTCOME
                        } else {
                            hasDetectedAnythingOnWear = Outcome.POSITIVE_OUTCOME
                        }

                        val actionId = keywords.key
                        if (hasReported.not()) {
                            hasReported = true

                            // The phone vibrates unless SpeechParams sets vibrate to false. It
                            // also vibrates when the params are not SpeechParams.
                            val shouldVibrate = (methodTypeData.params as? SpeechParams)?.vibrate ?: true

                            if (shouldVibrate) {
                                vibrateOnce()
                            }

                            listener?.get()?.didDetect(this, actionId)
                            // Tracking data records the matched keyword and, for watch results,
                            // the watch tag.
                            val detectData = mutableMapOf(DETECTION_KEYWORD to it)

                            d?.let {
                                detectData[it.first] = it.second
                            }

                            listener?.get()?.detectionTrackingEvents(
                                this,
                                DetectionEvent.DETECTED,
                                detectData
                            )


                            finish()
                        }
                        // The method returns on any match, even one already reported, so a
                        // matching device is never marked negative.
                        return
                    }
                }
            }
        }

        // A null hypothesis or one with no matching keyword marks this device negative, and the
        // combined outcome is then checked.
        if (onPhone) {
            hasDetectedAnythingOnPhone = Outcome.NEGATIVE_OUTCOME
        } else {
            hasDetectedAnythingOnWear = Outcome.NEGATIVE_OUTCOME
        }

        evaluateOutcomes()
    }

    // Reports once both phone and connected wearables (if any) have a final outcome
    private fun evaluateOutcomes() {
        // With a wearable connected, a result is reported only when both devices have finished
        // without a match. Both negative, or phone negative with watch no-speech, report
        // not-detected. Any NOT_FINISHED or ERROR side reports nothing here.
        if ((connectedWearables?.size ?: 0) > 0) {
            if (hasDetectedAnythingOnPhone == Outcome.NEGATIVE_OUTCOME &&
                hasDetectedAnythingOnWear == Outcome.NEGATIVE_OUTCOME) {

                reportNotDetected()
            }

            if (hasDetectedAnythingOnPhone == Outcome.NEGATIVE_OUTCOME &&
                hasDetectedAnythingOnWear == Outcome.NO_SPEECH) {

                reportNotDetected()
            }

            if (hasDetectedAnythingOnPhone == Outcome.NO_SPEECH &&
                hasDetectedAnythingOnWear == Outcome.NEGATIVE_OUTCOME) {

                // Phone no-speech with watch negative reports not-detected with the watch tag.
                reportNotDetected(Pair("aw_0_awz.wsdk", "1"))
            }

            // When neither device heard speech, the timeout is reported once untagged and once
            // with the watch tag.
            if (hasDetectedAnythingOnPhone == Outcome.NO_SPEECH &&
                hasDetectedAnythingOnWear == Outcome.NO_SPEECH &&
                hasReported.not()) {

                handleError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT)
                handleError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT, Pair("aw_0_awz.wsdk", "1"))
                hasReported = true
            }
        } else {
            // Without wearables, only the phone outcome decides the result.
            if (hasDetectedAnythingOnPhone == Outcome.NEGATIVE_OUTCOME) {
                reportNotDetected()
            }

            if (hasDetectedAnythingOnPhone == Outcome.NO_SPEECH &&
                hasReported.not()) {
                handleError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT)
                hasReported = true
            }
        }

    }

    // Internal enums

    enum class Outcome {
        /**
         * The initial state, until the device returns a result or an error.
         */
        NOT_FINISHED,
        /**
         * A keyword matched.
         */
        POSITIVE_OUTCOME,
        /**
         * Speech was heard but no keyword matched.
         */
        NEGATIVE_OUTCOME,
        /**
         * No-match or speech-timeout error.
         */
        NO_SPEECH,
        /**
         * Any other recognizer error. Once this is set, evaluateOutcomes makes no further report.
         */
        ERROR;
    }
}
