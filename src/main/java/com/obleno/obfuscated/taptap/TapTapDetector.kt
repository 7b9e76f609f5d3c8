/*
 * Connects a local tap-tap detection algorithm with a paired watch and passes the algorithm's
 * lifecycle callbacks on to this detector's listener. start, stop, pause and resume each add or
 * remove a Wearable message listener, send a matching command to the watch in a coroutine when a
 * sender is set, and then drive the local algorithm. A result can come from the local algorithm or
 * from the watch, and both paths end in notifyDetected or notifyFailed. Those methods report to
 * the listener and then call finishDetection.
 */
package com.obleno.obfuscated.taptap

import androidx.annotation.VisibleForTesting

import com.ad.core.AdSDK
import com.ad.core.utils.common.ParcelableUtils
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.ad.core.wear.communication.WatchMessageSender
import com.obleno.interactivead.detection.DetectorAlgorithm
import com.obleno.interactivead.detection.taptap.TapTapAlgorithm
import com.obleno.interactivead.helper.messages.WearableMessageTapTapFromWatch
import com.obleno.interactivead.helper.messages.WearableMessageTapTapToWatch
import com.obleno.interactivead.internal.detection.Detector
import com.obleno.interactivead.internal.model.DetectorParams
import com.obleno.interactivead.internal.model.MethodTypeData
import com.obleno.interactivead.internal.model.TapTapParams
import com.obleno.obfuscated.detector.BaseDetector
import com.obleno.obfuscated.tracking.DetectionEvent
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable

import java.lang.ref.WeakReference

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TapTapDetector(override val methodTypeData: MethodTypeData) : BaseDetector(), DetectorAlgorithm.Listener {

    override var defaultExtendableTime: Double = 10.0
    /**
     * This is null when params are not DetectorParams or have no inactivity value; otherwise the
     * millisecond value is converted with toSecondsTimestamp.
     */
    override var initialInactivityTime: Double? = (methodTypeData.params as? DetectorParams)?.initialInactivityTimeInMillis?.toSecondsTimestamp()

    private val algorithm = TapTapAlgorithm(AdSDK.applicationContext)
    private val detectorName = "TapTapDetector"
    private var watchMessageSender: WatchMessageSender? = null

    init {
        // The weak reference means the algorithm's hold on this detector does not by itself keep
        // the detector reachable.
        algorithm.setListener(WeakReference(this))
    }

    override fun onStart(detectorAlgorithm: DetectorAlgorithm) {
        listener?.get()?.didStart(this)
    }

    override fun onPause(detectorAlgorithm: DetectorAlgorithm) {
        listener?.get()?.didPause(this)
    }

    override fun onResume(detectorAlgorithm: DetectorAlgorithm) {
        listener?.get()?.didResume(this)
    }

    override fun onStop(detectorAlgorithm: DetectorAlgorithm) {
        listener?.get()?.didStop(this)
    }

    /**
     * Only String errors reach notifyFailed; errors of any other type produce no callback.
     */
    override fun onError(detectorAlgorithm: DetectorAlgorithm, e: Any) {
        (e as? String)?.let { notifyFailed(it, null) }
    }

    /**
     * keyList is ignored, and every local detection is reported under ACTION_ID with no extra
     * analytics pair.
     */
    override fun onDetected(detectorAlgorithm: DetectorAlgorithm, keyList: List<String>?) {
        notifyDetected(ACTION_ID, null)
    }

    /**
     * The watch listener is removed before base cleanup, so no watch message can trigger a
     * notification during or after teardown.
     */
    override fun onCleanup(detectorAlgorithm: DetectorAlgorithm) {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).removeListener(watchMessageListener)
        }

        super.cleanUp()
    }

    override fun start() {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).addListener(watchMessageListener)
        }

        // The send runs asynchronously, so the watch command may go out after algorithm.start()
        // has already returned; nothing is sent while watchMessageSender is null.
        GlobalScope.launch {
            watchMessageSender?.let {
                val message = WearableMessageTapTapToWatch(
                    detectorName = detectorName
                )
                it.sendMessage(
                    path = "/start-detector",
                    data = null,
                    event = message
                )
            }
        }

        algorithm.start()
    }

    /**
     * Removing the listener here and in pause means watch results that arrive while stopped or
     * paused are dropped; start and resume add it back.
     */
    override fun stop() {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).removeListener(watchMessageListener)
        }

        GlobalScope.launch {
            watchMessageSender?.let {
                val message = WearableMessageTapTapToWatch(
                    detectorName = detectorName
                )
                it.sendMessage(
                    path = "/stop-detector",
                    data = null,
                    event = message
                )
            }
        }

        algorithm.stop()
    }

    override fun pause() {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).removeListener(watchMessageListener)
        }

        GlobalScope.launch {
            watchMessageSender?.let {
                val message = WearableMessageTapTapToWatch(
                    detectorName = detectorName
                )
                it.sendMessage(
                    path = "/pause-detector",
                    data = null,
                    event = message
                )
            }
        }

        algorithm.pause()
    }

    override fun resume() {
        AdSDK.applicationContext?.let {
            Wearable.getMessageClient(it).addListener(watchMessageListener)
        }

        GlobalScope.launch {
            watchMessageSender?.let {
                val message = WearableMessageTapTapToWatch(
                    detectorName = detectorName
                )
                it.sendMessage(
                    path = "/resume-detector",
                    data = null,
                    event = message
                )
            }
        }

        algorithm.resume()
    }

    fun notifyDetected(actionId: Int, analytics: Pair<String, String>?) {
        // Vibration happens unless params are TapTapParams with vibrate set to false, so other
        // param types or a null flag still vibrate.
        if ((methodTypeData.params as? TapTapParams)?.vibrate != false) {
            vibrateOnce()
        }

        listener?.get()?.didDetect(this, actionId)

        // The elapsed time is multiplied by 1000 and truncated, for example 2.3456 becomes 2345.
        val elapsedTimeInMillis = (startTimeLogic.elapsedTime * 1000).toLong()
        var analyticsMap = mutableMapOf<String, String>(DETECTION_TIME_OFFSET_IN_MILLIS to elapsedTimeInMillis.toString())
        // The extra pair is added beside the time offset and would replace it only if it used the
        // same key.
        analytics?.let { analyticsMap[it.first] = it.second }

        listener?.get()
            ?.detectionTrackingEvents(this, DetectionEvent.DETECTED, analyticsMap)

        // Stopping first removes the watch listener and sends the stop command before the
        // detection is finished.
        stop()
        finishDetection()
    }

    fun notifyFailed(errorMessage: String, analytics: Pair<String, String>?) {
        // With no analytics pair the map is null, so error tracking carries no time offset.
        val analyticsMap: Map<String, String>? = analytics?.let { mutableMapOf(it) }

        listener?.get()?.didFail(this, Error(errorMessage))
        listener?.get()?.detectionTrackingEvents(this, DetectionEvent.ERROR, analyticsMap)

        finishDetection()
    }

    // Handles detection results and errors reported by the paired watch for this detector.
    @VisibleForTesting
    internal var watchMessageListener: MessageClient.OnMessageReceivedListener = object : MessageClient.OnMessageReceivedListener {
        override fun onMessageReceived(messageEvent: MessageEvent) {
            val data = messageEvent.data

            // If unmarshalling returns null, or the message names another detector, the event is
            // ignored.
            ParcelableUtils.unmarshall(data, WearableMessageTapTapFromWatch.CREATOR)?.let { message ->
                if (message.detectorName == detectorName) {

                    // Paths other than these two are ignored.
                    when (messageEvent.path) {
                        "/did-detect" -> {
                            // Watch-originated results add this analytics pair with value "1",
                            // while local detections pass null.
                            notifyDetected(ACTION_ID, Pair("aw_${ACTION_ID}_awz.wsdk", "1"))
                        }

                        "/on-error" -> {
                            // A missing error message falls back to "Unknown Error".
                            notifyFailed((message.errorMessage ?: "Unknown Error"), Pair("aw_${ACTION_ID}_awz.wsdk", "1"))
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Every detection, whether local or from the watch, is reported with this same action id.
         */
        const val ACTION_ID = 0
        const val DETECTION_TIME_OFFSET_IN_MILLIS = "tapTapTimeOffset"
    }

}
