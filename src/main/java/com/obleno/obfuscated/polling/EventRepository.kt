/*
 * Sends a device profile to a remote "profile" endpoint. The base URL and profile settings come
 * first from initialize and are then replaced each time ZCManager delivers an event to the inner
 * listener. makeProfileCall checks that config and fetches advertising settings. It then has the
 * companion build headers and a JSON or protobuf body on the IO dispatcher, and POSTs them. Start,
 * finish or error is reported to DataCollectorManager, and the outcome goes back through a Boolean
 * callback. cleanup unregisters the listener and resets the config to defaults.
 */
package com.obleno.obfuscated.polling

import android.os.Build
import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.AdvertisementSettings
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.log.DefaultLogger
import com.obleno.core.OblenoCoreManager
import com.obleno.core.zc.ZCEventType
import com.obleno.core.zc.ZCManager
import com.obleno.core.zc.ZCManagerListener
import com.obleno.core.zc.model.ZCConfig
import com.obleno.datacollector.DataCollectorManager
import com.obleno.datacollector.config.ConfigDataCollector
import com.obleno.datacollector.config.ConfigProfile
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.HeaderFieldsModel
import com.obleno.datacollector.internal.model.PrivacyRegulationsModel
import com.obleno.datacollector.internal.model.ProfileEndpointModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EventRepository {

    @VisibleForTesting
    internal var baseURL: String? = null

    @VisibleForTesting
    internal var zcConfigProfile: ConfigProfile = ConfigProfile()

    private val zcListener = ZcEventListener()
    inner class ZcEventListener : ZCManagerListener {
        override fun onReceiveZCEvent(zcConfig: ZCConfig, eventType: ZCEventType) {
            // If the modules map has no entry for this module, or the entry is another type, a
            // fresh ConfigDataCollector is applied, resetting both fields to its defaults.
            applyConfig(zcConfig.modules[DataCollectorManager.moduleId] as? ConfigDataCollector ?: ConfigDataCollector())
        }
    }

    private fun applyConfig(collector: ConfigDataCollector) {
        DefaultLogger.d("Collector", "profile enabled:${collector.enabled}")
        // May be null; makeProfileCall then logs MALFORMED_URL and skips the request.
        baseURL = collector.baseURL
        zcConfigProfile = collector.endpoints.profile
    }

    fun cleanup() {
        ZCManager.removeListener(zcListener)
        baseURL = null
        zcConfigProfile = ConfigProfile()        // Default values
    }

    fun initialize(configDataCollector: ConfigDataCollector) {
        // Applied before registering, so later ZC events overwrite this initial config.
        applyConfig(configDataCollector)
        ZCManager.addListener(zcListener)
    }

    fun makeCall() {
        // The success flag is ignored here.
        makeProfileCall { }
    }

    @VisibleForTesting
    internal fun makeProfileCall(completionBlock: (Boolean) -> Unit) {
        // baseURL and enabled are read once up front, but zcConfigProfile.dataFormat is read again
        // inside the settings callback.
        val baseURL = this.baseURL
        val enabled = zcConfigProfile.enabled

        val finalBase: String
        if (baseURL != null) {
            if (enabled) {
                // Adds a trailing slash, so base "api" becomes "api/" and the request goes to
                // "api/profile". A base ending in '/' is kept as is, and an empty base gives plain
                // "profile".
                finalBase = if (baseURL.isNotEmpty() && baseURL.last() != '/') {
                    "$baseURL/"
                } else {
                    baseURL
                }
            } else {
                // A disabled profile ends quietly with false; nothing is logged, unlike the
                // null-URL case.
                completionBlock(false)
                return
            }
        } else {
            DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.MALFORMED_URL, "profile")
            completionBlock(false)
            return
        }

        DataCollectorManager.analyticsLogStart("profile")

        AdvertisementSettings.getAdvertisingSettings { installationId, limitAdTracking ->
            constructHeadersAndBodyTask(installationId, limitAdTracking, zcConfigProfile.dataFormat) { isSuccess, headers, body ->
                if (isSuccess) {
                    // POSTs the built headers and body to the base plus "profile", passing 60000
                    // as the timeout argument.
                    URLDataTask(finalBase + "profile", Utils.HttpMethodEnum.POST, headers, body, 60000).execute { _, result ->
                        if (result is ResultIO.Success) {
                            DataCollectorManager.analyticsLogFinish("profile")
                            completionBlock(true)
                        } else {
                            // When the failure is not an SDKError, the logged error code is null.
                            DataCollectorManager.analyticsLogError((result.failure as? SDKError)?.sdkErrorCode, "profile")
                            completionBlock(false)
                        }
                    }
                } else {
                    // Reached when header or body construction threw.
                    DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, "profile")
                    completionBlock(false)
                }
            }
        }
    }

    companion object {
        /**
         * Built once and shared by every call.
         */
        private val profileModelAdapter = Moshi.Builder().build().adapter(ProfileEndpointModel::class.java)

        // Headers and body are built on the IO dispatcher; the callback runs on the main thread.
        @VisibleForTesting
        internal fun constructHeadersAndBodyTask(installationId: String?, limitAdTracking: Boolean, dataFormat: DataFormatEnum, blockCallback: (Boolean, Map<String, String>, ByteArray) -> Unit) {
            // A new scope is created on each call, and cleanup does not cancel it.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val newVal = withContext(Dispatchers.IO) {
                        // Version name falls back from the sdk BuildConfig to the core one, then
                        // to "UNKNOWN".
                        val customSdkName = Utils.getBuildVersionName("com.obleno.sdk.BuildConfig") ?: Utils.getBuildVersionName("com.ad.core.BuildConfig") ?: "UNKNOWN"
                        // One timestamp feeds both the Timestamp header and the header model, so
                        // they always match.
                        val timeStampTimeInterval = System.currentTimeMillis()
                        val gdprValue = OblenoCoreManager.gdprConsent.rawValue
                        val ccpaValueResult: String = OblenoCoreManager.ccpaConfig.stringValue()

                        val appInfo = AdSDK.applicationContext?.let {
                            "${Utils.getPackageVersionName(it)}:${Utils.getPackageVersionCode(it)}"
                        }
                        // Headers mirror the HeaderFieldsModel values: missing ids become "" and a
                        // missing player id becomes "UNKNOWN". The schema version is the string
                        // "2" here and the integer 2 in the model.
                        val pairs = listOf(
                            "ListenerID" to (installationId ?: ""),
                            "LimitAdTracking" to limitAdTracking.toString(),
                            "PlayerID" to (OblenoCoreManager.playerId ?: "UNKNOWN"),
                            "InstallationID" to (ZCManager.installationId ?: ""),
                            "SchemaVersion" to "2",
                            "ClientVersion" to customSdkName,
                            "Timestamp" to timeStampTimeInterval.toString(),
                            "GDPRConsentValue" to gdprValue,
                            "CCPAConsentValue" to ccpaValueResult,
                            "Content-Type" to "application/json"
                        )
                        val headers = pairs.toMap()
                        val headerFieldsModel = HeaderFieldsModel(
                            installationId ?: "",
                            limitAdTracking,
                            OblenoCoreManager.playerId ?: "UNKNOWN",
                            ZCManager.installationId ?: "",
                            2,
                            customSdkName,
                            timeStampTimeInterval,
                            PrivacyRegulationsModel(gdprValue, ccpaValueResult)
                        )

                        // applicationContext may be null; it is passed unchanged to each
                        // AlarmScreen helper, and package name and appInfo are then null.
                        val profileEndpointModel = ProfileEndpointModel(
                            headerFieldsModel,
                            AdSDK.applicationContext?.packageName,
                            appInfo,
                            null,
                            AlarmScreen.getStorageInfoModel(AdSDK.applicationContext),
                            AlarmScreen.getBatteryModel(AdSDK.applicationContext),
                            AlarmScreen.getBluetoothModel(AdSDK.applicationContext),
                            AlarmScreen.getWifiModel(AdSDK.applicationContext),
                            AlarmScreen.getCarrierModel(AdSDK.applicationContext),
                            AlarmScreen.getLocaleModel(AdSDK.applicationContext),
                            AlarmScreen.getBrightness(AdSDK.applicationContext),
                            Build.DEVICE,
                            AlarmScreen.getAudioOutput(AdSDK.applicationContext),
                            AlarmScreen.getMicrophoneStatus(AdSDK.applicationContext),
                            Build.MODEL,
                            Build.MANUFACTURER,
                            Build.BOARD,
                            Build.BRAND,
                            Build.PRODUCT,
                            Build.VERSION.RELEASE,
                            AlarmScreen.getSensorModelList(AdSDK.applicationContext),
                            null
                        )
                        val data: ByteArray = when (dataFormat) {
                            DataFormatEnum.JSON -> profileModelAdapter.toJson(profileEndpointModel).toByteArray(Charsets.UTF_8)
                            // A null protoStructure yields an empty body, which is still reported
                            // as success.
                            DataFormatEnum.PROTOBUF -> { profileEndpointModel.protoStructure?.toByteArray() ?: "".toByteArray(Charsets.UTF_8) }
                        }

                        headers to data
                    }
                    val headerss = newVal.first
                    val data = newVal.second
                    // Runs on the main thread, because withContext returns to the launching
                    // dispatcher.
                    blockCallback(true, headerss, data)
                } catch (e: Exception) {
                    // Any exception while building gives false with an empty map and byte array.
                    // makeProfileCall logs that as BAD_DATA_AFTER_SERIALIZATION.
                    blockCallback(false, mapOf(), byteArrayOf())
                }
            }
        }
    }
}
