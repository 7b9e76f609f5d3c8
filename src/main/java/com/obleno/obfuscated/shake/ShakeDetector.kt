/*
 * Runs shake detection from two sources: a local ShakeAlgorithm and messages sent by a paired
 * wearable through the Wearable MessageClient. Each lifecycle call (start, resume, pause, stop)
 * adds or removes the watch listener, sends a matching path message to the watch on a coroutine,
 * and then forwards the call to the algorithm. Algorithm callbacks and watch messages both end in
 * notifyDetected or notifyError. These report to the listener, emit a tracking event, and then
 * stop and finish detection.
 */
package com.obleno.obfuscated.shake

import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.utils.common.ParcelableUtils
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.interactivead.detection.DetectorAlgorithm
import com.obleno.interactivead.detection.shake.ShakeAlgorithm
import com.obleno.interactivead.detection.shake.ShakeDetectorSettings
import com.obleno.interactivead.helper.messages.WearableMessageShakeFromWatch
import com.obleno.interactivead.helper.messages.WearableMessageShakeToWatch
import com.obleno.interactivead.internal.detection.Detector
import com.obleno.interactivead.internal.model.DetectorParams
import com.obleno.interactivead.internal.model.MethodTypeData
import com.obleno.interactivead.internal.model.ShakeParams
import com.obleno.obfuscated.detector.BaseDetector
import com.obleno.obfuscated.tracking.DetectionEvent
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Wearable
import java.lang.ref.WeakReference
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShakeDetector(override val methodTypeData: MethodTypeData, shakeDetectorSettings: ShakeDetectorSettings) : BaseDetector(), DetectorAlgorithm.Listener {

    companion object {
        /**
         * Every detection that this class reports itself passes this id to didDetect.
         */
        const val ACTION_ID = 0
        /**
         * Key in the detection tracking map. Its value is the elapsed detection time in
         * milliseconds.
         */
        const val DETECTION_TIME_OFFSET_IN_MILLIS = "shakeTimeOffset"
    }

    internal override var defaultExtendableTime: Double = 10.0
    /**
     * Converts the milliseconds value with toSecondsTimestamp. It stays null when params is not
     * DetectorParams or the field is absent.
     */
    internal override var initialInactivityTime : Double? = (methodTypeData.params as? DetectorParams)?.initialInactivityTimeInMillis?.toSecondsTimestamp()

    private val shakeAlgorithm = ShakeAlgorithm(shakeDetectorSettings, AdSDK.applicationContext)

    // helpers related to the communication with the wearable
    private var detectorName = "ShakeDetector"
    @VisibleForTesting
    internal var watchMessageListener: MessageClient.OnMessageReceivedListener = MessageClient.OnMessageReceivedListener { messageEvent ->
        val messageJson = messageEvent.data
        // The message payload is unmarshalled as WearableMessageShakeFromWatch whatever its path.
        val message = ParcelableUtils.unmarshall(messageJson, WearableMessageShakeFromWatch.CREATOR)
        // Messages meant for a detector with a different name are ignored.
        if (message.detectorName == detectorName) {
            // Any path other than these two is ignored.
            when (messageEvent.path) {
                "/did-detect" -> {
                    // Passes an extra tracking pair, so a detection from the watch is tagged,
                    // while an algorithm detection passes null.
                    notifyDetected(ACTION_ID, Pair("aw_0_awz.wsdk", "1"))
                }
                "/on-error" -> {
                    notifyError(message.errorMessage ?: "Unknown Error", Pair("aw_0_awz.wsdk", "1"))
                }
            }
        }
    }

    init {
        // The algorithm gets only a WeakReference to this detector, and its callbacks arrive
        // through the overrides below.
        shakeAlgorithm.setListener(WeakReference(this))
    }

    override fun onCleanup(detectorAlgorithm: DetectorAlgorithm) {
        removeWatchListener()
        // Unregisters from the MessageClient before the base cleanup runs.
        super.cleanUp()
    }

    override fun onDetected(detectorAlgorithm: DetectorAlgorithm, detectedActions: List<String>) {
        notifyDetected(ACTION_ID, null)
    }

    override fun onPause(detectorAlgorithm: DetectorAlgorithm) {
        (listener?.get() as? Detector.Listener)?.didPause(this)
    }

    override fun onResume(detectorAlgorithm: DetectorAlgorithm) {
        (listener?.get() as? Detector.Listener)?.didResume(this)
    }

    override fun onStart(detectorAlgorithm: DetectorAlgorithm) {
        (listener?.get() as? Detector.Listener)?.didStart(this)
    }

    override fun onStop(detectorAlgorithm: DetectorAlgorithm) {
        (listener?.get() as? Detector.Listener)?.didStop(this)
    }

    override fun onError(detectorAlgorithm: DetectorAlgorithm, error: Any) {
        // An error that is not a String is dropped without any report.
        val errorStr = error as? String ?: return
        notifyError(errorStr, null)
    }

    override fun pause() {
        removeWatchListener()
        // The send runs asynchronously, so it may finish after the local algorithm has paused.
        // Nothing is sent while watchMessageSender is null.
        GlobalScope.launch {
            watchMessageSender?.sendMessage("/pause-detector", null, WearableMessageShakeToWatch(detectorName))
        }
        shakeAlgorithm.pause()
    }

    override fun resume() {
        AdSDK.applicationContext?.let {
            // The listener is registered only in start and resume and removed in pause and stop,
            // so watch messages are handled only while detection runs.
            Wearable.getMessageClient(it).addListener(watchMessageListener)
        }
        GlobalScope.launch {
            watchMessageSender?.sendMessage("/resume-detector", null, WearableMessageShakeToWatch(detectorName))
        }
        shakeAlgorithm.resume()
    }

    override fun start() {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).addListener(watchMessageListener)
        }
        GlobalScope.launch {
            watchMessageSender?.sendMessage("/start-detector", null, WearableMessageShakeToWatch(detectorName))
        }
        shakeAlgorithm.start()
    }

    override fun stop() {
        removeWatchListener()
        GlobalScope.launch {
            watchMessageSender?.sendMessage("/stop-detector", null, WearableMessageShakeToWatch(detectorName))
        }
        shakeAlgorithm.stop()
    }

    internal fun removeWatchListener() {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).removeListener(watchMessageListener)
        }
    }

    fun notifyDetected(actionId: Int, tEvent : Pair<String, String>?) {
        // Vibrates by default when params is not ShakeParams or vibrate is null.
        val shouldVibrate = (methodTypeData.params as? ShakeParams)?.vibrate ?: true
        if (shouldVibrate) {
            vibrateOnce()
        }
       (listener?.get() as? Detector.Listener)?.didDetect(this, actionId)
        // Converts seconds to whole milliseconds. For example, 2.5 becomes 2500.
        val elapsedTime = (startTimeLogic.elapsedTime * 1000).toLong()
        val trackingEvent = mutableMapOf(Pair(DETECTION_TIME_OFFSET_IN_MILLIS,elapsedTime.toString()))
        tEvent?.let {
            // If the extra pair uses the time-offset key, it overwrites the offset.
            trackingEvent[it.first] = it.second
        }
        (listener?.get() as? Detector.Listener)?.detectionTrackingEvents(this, DetectionEvent.DETECTED, trackingEvent)
        // Stopping removes the watch listener and tells the watch to stop, and only then does
        // finishDetection run.
        stop()
        finishDetection()
    }

    fun notifyError(error: String, tEvent: Pair<String, String>?) {
        // The map is null when no extra pair is given. Unlike a detection, an error carries no
        // time offset.
        val trackingEvent = tEvent?.let{
            mutableMapOf(it)
        }

        (listener?.get() as? Detector.Listener)?.didFail(this, Error(error))
        (listener?.get() as? Detector.Listener)?.detectionTrackingEvents(this, DetectionEvent.ERROR, trackingEvent)
        stop()
        finishDetection()
    }


}
