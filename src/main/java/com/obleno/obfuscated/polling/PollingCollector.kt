/*
 * Periodically posts a snapshot of device state and ad context to a configured polling endpoint.
 * The base URL and polling settings are read from ZCManager at construction, and a listener
 * refreshes them on every ZC event. Setting isActive to true schedules pollingRunnable on a
 * main-thread Handler. Each run fires makePoolingCall and then reschedules itself with the
 * interval for the current ad-break type. makePoolingCall builds the URL, has
 * constructHeadersAndBodyTask gather headers and a JSON or protobuf body on the IO dispatcher,
 * then POSTs it and logs analytics start, finish or error. cleanup detaches the listener and
 * cancels pending runs.
 */
package com.obleno.obfuscated.polling

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.module.AdDataForModules
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.log.DefaultLogger
import com.obleno.core.OblenoCoreManager
import com.obleno.core.adFetcher.PermissionsEncoder
import com.obleno.core.zc.ZCEventType
import com.obleno.core.zc.ZCManager
import com.obleno.core.zc.ZCManagerListener
import com.obleno.core.zc.model.ZCConfig
import com.obleno.datacollector.DataCollectorManager
import com.obleno.datacollector.config.ConfigDataCollector
import com.obleno.datacollector.config.ConfigPolling
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.AdInfoModel
import com.obleno.datacollector.internal.model.HeaderFieldsModel
import com.obleno.datacollector.internal.model.PollingEndpointModel
import com.obleno.datacollector.internal.model.PrivacyRegulationsModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor values are read again at each poll, so reassigning them changes what the next
 * request sends.
 */
internal class PollingCollector(
    // `var` for testing
    @VisibleForTesting internal var currentAd: AdDataForModules?,
    @VisibleForTesting internal var advertisingId: String?,
    @VisibleForTesting internal var isLimitAdTrackingEnabled: Boolean,
    @VisibleForTesting internal var type: PollingCollectorManager.AdBreakState
) {
    companion object {

        /**
         * Built once and shared by every instance; it is used only when the data format is JSON.
         */
        private val poolingDataAdapter =
            Moshi.Builder().build().adapter(PollingEndpointModel::class.java)

        /**
         * The callback always runs on the main thread. On success it receives the headers and the
         * serialized body; if anything throws while collecting or serializing, it receives false,
         * an empty map and an empty byte array. The scope is created per call and is not tied to
         * the collector, so cleanup does not cancel work already launched.
         */
        @VisibleForTesting
        internal fun constructHeadersAndBodyTask(
            currentAd: AdDataForModules?,
            advertisingId: String?,
            limitAdTrackingEnabled: Boolean,
            dataFormat: DataFormatEnum,
            blockCallback: (
                success: Boolean,
                headers: Map<String, String>,
                body: ByteArray
            ) -> Unit
        ) {
            // Launching on Main lets the callback run on the UI thread, while the collection below
            // is moved to IO.
            CoroutineScope(Dispatchers.Main).launch {
                try {

                    // Do work
                    val (headersData, bodyPolling) = withContext(Dispatchers.IO) {
                        // Looks up the SDK's build version first and falls back to the core's,
                        // then to "UNKNOWN" if neither is found.
                        val sdkVersion = Utils.getBuildVersionName("com.obleno.sdk.BuildConfig")
                            ?: Utils.getBuildVersionName("com.ad.core.BuildConfig") ?: "UNKNOWN"
                        // A single timestamp feeds the header, the header fields model and the ad
                        // info, so all three agree.
                        val timestamp = System.currentTimeMillis()
                        val gdprState = OblenoCoreManager.gdprConsent.rawValue
                        val ccpaState = OblenoCoreManager.ccpaConfig.stringValue()
                        val playerId = OblenoCoreManager.playerId ?: "UNKNOWN"
                        val installationId = ZCManager.installationId ?: ""

                        // Ad info is only sent when the current ad has a duration
                        val adInfoModel = currentAd?.let { ad ->
                            val adId = ad.id
                            // The duration is scaled by 1000 and truncated, so 15.5 gives 15500. A
                            // missing ad id is sent as "unknown".
                            ad.duration?.let { AdInfoModel((it * 1000.0).toLong(), adId ?: "unknown", timestamp) }
                        }
                        val appContext = AdSDK.applicationContext
                        // Without an application context, the permissions string stays null.
                        val oblenoPermissionsString = appContext?.let { PermissionsEncoder.getOblenoPermissionsString() }

                        // The same values also go into the body through HeaderFieldsModel, but
                        // there limitAdTracking is a Boolean and schemaVersion an Int rather than
                        // strings.
                        val headers: Map<String, String> = mapOf(
                            "ListenerID" to (advertisingId ?: ""),
                            "LimitAdTracking" to limitAdTrackingEnabled.toString(),
                            "PlayerID" to playerId,
                            "InstallationID" to installationId,
                            "SchemaVersion" to "2",
                            "ClientVersion" to sdkVersion,
                            "Timestamp" to timestamp.toString(),
                            "GDPRConsentValue" to gdprState,
                            "CCPAConsentValue" to ccpaState,
                            "Content-Type" to "application/json"
                        )

                        val headerFieldsModel = HeaderFieldsModel(
                            listenerId = advertisingId ?: "",
                            limitAdTracking = limitAdTrackingEnabled,
                            playerId = playerId,
                            installationId = installationId,
                            schemaVersion = 2,
                            clientVersion = sdkVersion,
                            timestamp = timestamp,
                            privacyRegulations = PrivacyRegulationsModel(gdprState, ccpaState)
                        )

                        // Every provider getter receives appContext, which may be null. customData
                        // is null when no transitionManager is set.
                        val pollingEndPointModel = PollingEndpointModel(
                            headerFields = headerFieldsModel,
                            wifi = GpsDataProvider.getWifiModel(appContext),
                            microphoneStatus = GpsDataProvider.getMicrophoneStatus(appContext),
                            audioOutput = GpsDataProvider.getAudioOutput(appContext),
                            battery = GpsDataProvider.getBatteryModel(appContext),
                            bluetooth = GpsDataProvider.getBluetoothModel(appContext),
                            adInfo = adInfoModel,
                            brightness = GpsDataProvider.getBrightness(appContext),
                            uiMode = GpsDataProvider.getUiMode(appContext),
                            audioSession = GpsDataProvider.getAudioSession(appContext),
                            customData = DataCollectorManager.transitionManager?.dataForPolling,
                            oblenoPermissionsString = oblenoPermissionsString
                        )

                        // Returns a tuple of headers and pollingData
                        Pair(
                            headers,
                            when (dataFormat) {
                                DataFormatEnum.JSON -> poolingDataAdapter.toJson(pollingEndPointModel).toByteArray()
                                // A null proto structure yields an empty body instead of an
                                // exception, so the request still counts as a success here.
                                DataFormatEnum.PROTOBUF -> pollingEndPointModel.getProtoStructure()?.toByteArray() ?: "".toByteArray()
                            }
                        )
                    }

                    // Call block within UI context
                    blockCallback(
                        true,
                        headersData,
                        bodyPolling
                    )

                } catch (e: Exception) {
                    // Call block within UI context
                    blockCallback(
                        false,
                        mapOf(),
                        ByteArray(0)
                    )
                }
            }
        }
    }

    /**
     * Holds defaults until init calls updateConfig, and is replaced as a whole on each ZC event.
     */
    @VisibleForTesting
    internal var zcConfigPolling: ConfigPolling = ConfigPolling()

    /**
     * Stays null when the module config gives no base URL, which makes makePoolingCall log
     * MALFORMED_URL.
     */
    @VisibleForTesting
    internal var baseURL: String? = null

    internal var isActive: Boolean = false
    set(value) {
        // Assigning the current value does nothing, so repeated activation does not restart the
        // timer.
        if (field == value) {
            return
        }
        field = value
        // Any real change first cancels pending runs. Activation then waits one full interval
        // before the first poll instead of polling at once.
        handler.removeCallbacks(pollingRunnable)
        if (value) {
            // For any state other than REGULAR or SHORT, nothing is scheduled, although isActive
            // is still true.
            val interval = when (type) {
                PollingCollectorManager.AdBreakState.REGULAR -> zcConfigPolling.uploadInterval
                PollingCollectorManager.AdBreakState.SHORT -> zcConfigPolling.adBreakInterval
                else -> return
            }
            // The interval is multiplied by 1000 for postDelayed's milliseconds, so an interval of
            // 30 gives a 30000 ms delay.
            handler.postDelayed(pollingRunnable, (interval * 1000).toLong())
        }
    }

    private val zcListener = object : ZCManagerListener {
        override fun onReceiveZCEvent(zcConfig: ZCConfig, eventType: ZCEventType) {
            // A missing or wrongly typed module entry falls back to a default ConfigDataCollector,
            // which also resets baseURL and the polling settings.
            val zcConfigModule = zcConfig.modules[DataCollectorManager.moduleId] as? ConfigDataCollector ?: ConfigDataCollector()
            updateConfig(zcConfigModule)
        }
    }

    /**
     * Scheduling and cancelling both happen on the main looper.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    private val pollingRunnable: Runnable = object : Runnable {
        override fun run() {
            // The poll is started without waiting for its result. The next run is timed from now,
            // so a slow request can overlap the next one.
            makePoolingCall { }
            // The interval is read again on each run, so config updates take effect at the next
            // reschedule. An unknown type ends the chain.
            val interval = when (type) {
                PollingCollectorManager.AdBreakState.REGULAR -> zcConfigPolling.uploadInterval
                PollingCollectorManager.AdBreakState.SHORT -> zcConfigPolling.adBreakInterval
                else -> return
            }
            handler.postDelayed(this, (interval * 1000).toLong())
        }
    }

    /**
     * Only the polling settings are stored, and the module-level enabled flag is just logged. A
     * pending run is not rescheduled here, so a new interval applies after the current delay.
     */
    private fun updateConfig(zcConfigCollector: ConfigDataCollector) {
        DefaultLogger.d("Collector", "polling enabled:" + zcConfigCollector.enabled)
        baseURL = zcConfigCollector.baseURL
        zcConfigPolling = zcConfigCollector.endpoints.polling
    }

    /**
     * Current config is loaded before the listener is registered. The isActive setter refers to
     * handler and pollingRunnable, which are declared after it; this works because the setter is
     * not called during construction.
     */
    init {
        val zcConfigModule = ZCManager.zcConfig.modules[DataCollectorManager.moduleId] as? ConfigDataCollector ?: ConfigDataCollector()
        updateConfig(zcConfigModule)
        ZCManager.addListener(zcListener)
    }

    // Should be called before destruction for cleanup
    fun cleanup() {
        // Does not change isActive, and a request already in flight still completes.
        ZCManager.removeListener(zcListener)
        handler.removeCallbacks(pollingRunnable)
    }

    /**
     * completionBlock is called with false at once when the base URL is null or polling is
     * disabled. When polling is enabled, it is called later from the request or serialization
     * result.
     */
    @VisibleForTesting
    internal fun makePoolingCall(completionBlock: (success: Boolean) -> Unit) {

        // A local copy lets the null check smart-cast, and a config update during the call cannot
        // change the URL.
        val baseURL = baseURL

        if (baseURL != null) {
            // Disabled polling fails without reporting an error
            if (zcConfigPolling.enabled) {
                DataCollectorManager.analyticsLogStart("polling")
                // A slash is added only when one is missing, so base/api and base/api/ both become
                // base/api/polling. An empty base yields just "polling".
                val baseURLPolling = if (baseURL.isNotEmpty() && baseURL.last() != '/') {
                    "$baseURL/"
                } else {
                    baseURL
                } + "polling"
                constructHeadersAndBodyTask(
                        currentAd,
                        advertisingId,
                        isLimitAdTrackingEnabled,
                        zcConfigPolling.dataFormat
                    ) { success: Boolean, headers: Map<String, String>, body: ByteArray ->
                        if (success) {
                            URLDataTask(
                                baseURLPolling,
                                Utils.HttpMethodEnum.POST,
                                headers,
                                body,
                                60000
                            ).execute { _, result ->
                                if (result is ResultIO.Success) {
                                    DataCollectorManager.analyticsLogFinish("polling")
                                    completionBlock(true)
                                } else {
                                    // Failures that are not SDKError are logged with a null code.
                                    val sdkErrorCode: SDKError.SDKErrorCode? = (result.failure as? SDKError)?.sdkErrorCode
                                    DataCollectorManager.analyticsLogError(sdkErrorCode, "polling")
                                    completionBlock(false)
                                }
                            }
                        } else {
                            // Collection or serialization threw inside
                            // constructHeadersAndBodyTask.
                            DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, "polling")
                            completionBlock(false)
                        }
                    }
                return
            }
        } else {
            DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.MALFORMED_URL, "polling")
        }
        // Reached when the base URL is null and when polling is disabled; the disabled case logs
        // no error.
        completionBlock(false)
    }
}
