/*
 * Sends a self-declared payload to a configured collector endpoint. Settings arrive once through
 * initialize, then again on every ZCManager event, and each time they overwrite the base URL and
 * endpoint config. A call first checks those settings. It then builds the headers and a JSON or
 * protobuf body on an IO thread, posts them, and reports the outcome through DataCollectorManager
 * analytics and a completion callback. Until a config with a non-null baseURL and an enabled
 * endpoint is applied, every call fails without any network request. cleanup unregisters the
 * listener that initialize added.
 */
package com.obleno.obfuscated.polling

import androidx.annotation.VisibleForTesting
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
import com.obleno.datacollector.config.ConfigSelfDeclared
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.HeaderFieldsModel
import com.obleno.datacollector.internal.model.PrivacyRegulationsModel
import com.obleno.datacollector.internal.model.SelfDeclaredEndpointModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SelfDeclaredCollector {

    /**
     * Stays null until a config supplies a URL. While it is null, makeSelfDeclaredCall logs
     * MALFORMED_URL and reports failure.
     */
    @VisibleForTesting
    internal var baseURL: String? = null

    /**
     * Its enabled flag, together with a non-null baseURL, decides whether a request is attempted,
     * and its dataFormat picks JSON or protobuf encoding.
     */
    @VisibleForTesting
    internal var zcConfigSelfDeclared: ConfigSelfDeclared = ConfigSelfDeclared()

    fun initialize(configDataCollector: ConfigDataCollector) {
        // The config is applied before the listener is registered, so the fields are set even if
        // no ZC event ever arrives.
        applyConfig(configDataCollector)
        com.obleno.core.zc.ZCManager.addListener(zcListener)
    }

    fun cleanup() {
        com.obleno.core.zc.ZCManager.removeListener(zcListener)
    }

    fun makeCall(selfDeclaredUrlString: String, listenerId: String?, limitAdTracking: Boolean) {
        // Fire-and-forget: the empty block discards the success result, though analytics are still
        // logged.
        makeSelfDeclaredCall(selfDeclaredUrlString, listenerId, limitAdTracking) { }
    }

    private val zcListener = object : ZCManagerListener {
        override fun onReceiveZCEvent(zcConfig: ZCConfig, eventType: ZCEventType) {
            // If the modules map has no entry for this module, or the entry is another type, a
            // default ConfigDataCollector is applied. That replaces the earlier baseURL and
            // endpoint settings rather than keeping them.
            val configDataCollector = zcConfig.modules[DataCollectorManager.moduleId] as? ConfigDataCollector
                ?: ConfigDataCollector()
            applyConfig(configDataCollector)
        }
    }

    fun applyConfig(configDataCollector: ConfigDataCollector) {
        // This logs the collector-wide enabled flag, but requests are gated only by the endpoint's
        // own enabled flag and the base URL.
        DefaultLogger.d("Collector", "self_declared enabled:${configDataCollector.enabled}")
        baseURL = configDataCollector.baseURL
        zcConfigSelfDeclared = configDataCollector.endpoints.selfDeclared
    }

    @VisibleForTesting
    internal fun makeSelfDeclaredCall(selfDeclaredUrlString: String, listenerId: String?, limitAdTracking: Boolean, completionBlock: (Boolean) -> Unit) {
        // A local copy lets the null check smart-cast, and a config update arriving mid-call
        // cannot change the URL being used.
        val baseURL = baseURL

        if (baseURL != null && zcConfigSelfDeclared.enabled) {
            DataCollectorManager.analyticsLogStart("selfDeclared")

            val urlString = if (baseURL.isNotEmpty() && baseURL.last() != '/') "$baseURL/" else baseURL

            constructHeadersAndBodyTask(
                listenerId,
                limitAdTracking,
                selfDeclaredUrlString,
                zcConfigSelfDeclared.dataFormat
            ) { success, headers, body ->
                if (success) {
                    val request = URLDataTask(
                        urlString = "${urlString}selfDeclared",
                        httpMethod = Utils.HttpMethodEnum.POST,
                        headers = headers,
                        body = body,
                        requestTimeout = 60000
                    )
                    request.execute { _, result ->
                        when (result) {
                            is ResultIO.Success -> {
                                DataCollectorManager.analyticsLogFinish("selfDeclared")
                                completionBlock.invoke(true)
                            }
                            else -> {
                                // A failure that is not an SDKError is logged with a null error
                                // code.
                                DataCollectorManager.analyticsLogError(
                                    (result.failure as? SDKError)?.sdkErrorCode,
                                    "selfDeclared"
                                )
                                completionBlock.invoke(false)
                            }
                        }
                    }

                } else {
                    // This is reached when building the headers or body threw an exception.
                    DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION, "selfDeclared")
                    completionBlock.invoke(false)
                }
            }

        } else {
            // A non-null URL with the endpoint disabled fails without logging any error.
            if (baseURL == null) DataCollectorManager.analyticsLogError(
                SDKError.SDKErrorCode.MALFORMED_URL,
                "selfDeclared"
            )
            completionBlock.invoke(false)
        }
    }

    companion object {

        /**
         * Built once and shared by every call, so each JSON body comes from the same adapter
         * instance.
         */
        private val selfDeclaredAdapter =
            Moshi.Builder().build().adapter(SelfDeclaredEndpointModel::class.java)

        @VisibleForTesting
        internal fun constructHeadersAndBodyTask(listenerId: String?, limitAdTracking: Boolean, selfDeclaredUrlString: String, dataFormat: DataFormatEnum, blockCallback: (success: Boolean, headers: Map<String, String>, body: ByteArray) -> Unit) {

            // A fresh, never-cancelled scope on Main is created per call, so blockCallback, and
            // with it the URLDataTask creation, runs on the main thread.
            val scope = CoroutineScope(Dispatchers.Main)

            scope.launch {

                try {

                    // The version lookups, consent reads and serialization run off the main
                    // thread. The pair of headers and body returns to Main.
                    val result = withContext(Dispatchers.IO) {
                        // Tries the SDK's BuildConfig first, then the core one, and falls back to
                        // "UNKNOWN" if neither yields a name.
                        val clientVersion = Utils.getBuildVersionName("com.obleno.sdk.BuildConfig")
                            ?: Utils.getBuildVersionName("com.ad.core.BuildConfig") ?: "UNKNOWN"
                        val timestamp = System.currentTimeMillis()
                        val gdprConsentValue: String =
                            OblenoCoreManager.gdprConsent.rawValue
                        val ccpaConsentValue: String =
                            OblenoCoreManager.ccpaConfig.stringValue()
                        val playerId: String = OblenoCoreManager.playerId ?: "UNKNOWN"
                        val installationId: String = com.obleno.core.zc.ZCManager.installationId ?: ""

                        // The same values appear both as HTTP headers and inside the body's
                        // headerFields. The schema version is 2 in both places.
                        val headers = mapOf(
                            "ListenerID" to (listenerId ?: ""),
                            "LimitAdTracking" to limitAdTracking.toString(),
                            "PlayerID" to playerId,
                            "InstallationID" to installationId,
                            "SchemaVersion" to 2.toString(),
                            "ClientVersion" to clientVersion,
                            "Timestamp" to timestamp.toString(),
                            "GDPRConsentValue" to gdprConsentValue,
                            "CCPAConsentValue" to ccpaConsentValue,
                            "Content-Type" to "application/json"
                        )

                        // playerId and installationId are read again here instead of reusing the
                        // locals above.
                        val headerModel = HeaderFieldsModel(
                            listenerId = listenerId.orEmpty(),
                            limitAdTracking = limitAdTracking,
                            playerId = OblenoCoreManager.playerId ?: "UNKNOWN",
                            installationId = ZCManager.installationId ?: "",
                            schemaVersion = 2,
                            clientVersion = clientVersion,
                            timeStamp = timestamp,
                            privacyRegulations = PrivacyRegulationsModel(
                                gdprConsentValue = gdprConsentValue,
                                ccpaConsentValue = ccpaConsentValue
                            )
                        )

                        val selfDeclaredModel = SelfDeclaredEndpointModel(
                            headerFields = headerModel,
                            requestContent = selfDeclaredUrlString
                        )

                        val body: ByteArray = when (dataFormat) {
                            DataFormatEnum.JSON -> {
                                selfDeclaredAdapter.toJson(selfDeclaredModel).toByteArray()
                            }
                            DataFormatEnum.PROTOBUF -> {
                                // A null proto structure yields an empty body, yet the block still
                                // reports success.
                                selfDeclaredModel.getProtoStructure()?.toByteArray() ?: "".toByteArray()
                            }
                        }
                        headers to body
                    }
                    // Success only means no exception was thrown; the body may still be empty.
                    blockCallback(true, result.first, result.second)
                } catch (e: Exception) {
                    // Any exception becomes success=false with empty headers and body, and the
                    // caller turns that into BAD_DATA_AFTER_SERIALIZATION.
                    blockCallback(false, emptyMap(), ByteArray(0))
                }
            }
        }
    }
}
