/*
 * Looks up a device advertising identifier, a limit-tracking flag and the source that supplied
 * them. getAdvertisingSettingsWithIfaType runs on the IO dispatcher. It tries Google Play Services
 * first, then the Amazon secure settings, then falls back to a random UUID, and reports the result
 * on the main dispatcher. getAdvertisingSettings wraps it and drops the source.
 * getAdvertisingIdSync queries only Play Services and returns null when that fails.
 */
package com.ad.core

import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

object AdvertisementSettings {
    enum class AdvertisingIdSource(val rawValue: String) {
        UNKNOWN("unknown"),
        RANDOM("random"),
        GOOGLE_PLAY_SERVICES("androidGMS"),
        AMAZON_DEVICE("fireOS"),
        HUAWEI("harmonyOS")
    }

    /**
     * Created once per process and reused by every fallback, so the RANDOM identifier stays the
     * same until the process ends.
     */
    private val localAdvertisingId: String by lazy {
        UUID.randomUUID().toString()
    }

    suspend fun getAdvertisingIdSync(): String? {
        // Uses the second-process context when AdSDK has none, and returns null if neither is set.
        val context = AdSDK.applicationContext ?: AdSDKSecondProcess.applicationContext ?: return null

        return withContext(Dispatchers.IO) {
            try {
                // This call should be done in background thread
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                adInfo?.id
            } catch (e: Exception) {
                null
            }
        }
    }

    fun getAdvertisingSettings(completionBlock: (String, Boolean) -> Unit) {
        getAdvertisingSettingsWithIfaType { advertisingID, trackingLimited, _ ->
            completionBlock(advertisingID, trackingLimited)
        }
    }

    fun getAdvertisingSettingsWithIfaType(completionBlock: (String, Boolean, AdvertisingIdSource) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            var advertisingIdentifier = ""
            var trackingLimited = false
            var source = AdvertisingIdSource.UNKNOWN

            val context: Context? = AdSDK.applicationContext

            // Without a context the defaults are still reported
            if (context != null) {
                try {
                    val adInfo: AdvertisingIdClient.Info? = AdvertisingIdClient.getAdvertisingIdInfo(context)

                    // A null Info still marks the source as Play Services, with tracking limited
                    // and an empty id. The Amazon lookup is then skipped, and the empty id falls
                    // through to the random fallback.
                    trackingLimited = adInfo?.isLimitAdTrackingEnabled ?: true
                    advertisingIdentifier = adInfo?.id ?: ""
                    source = AdvertisingIdSource.GOOGLE_PLAY_SERVICES
                } catch (ex: Exception) {
                    // Continue to try Amazon
                }

                if (source != AdvertisingIdSource.GOOGLE_PLAY_SERVICES) {
                    try {
                        // A missing key throws before any assignment, leaving the earlier values
                        // and source unchanged.
                        trackingLimited = Settings.Secure.getInt(context.contentResolver, "limit_ad_tracking") != 0
                        advertisingIdentifier = Settings.Secure.getString(context.contentResolver, "advertising_id")
                        source = AdvertisingIdSource.AMAZON_DEVICE
                    } catch (ex: Settings.SettingNotFoundException) {
                        // Continue with other checks
                    }
                }

                // An id containing eight consecutive zeros is treated as unusable and replaced;
                // trackingLimited keeps its looked-up value.
                if (advertisingIdentifier.isNullOrEmpty() || advertisingIdentifier.contains("00000000")) {
                    advertisingIdentifier = localAdvertisingId
                    source = AdvertisingIdSource.RANDOM
                }
            }

            // Also runs without a context, reporting an empty id, false and UNKNOWN.
            withContext(Dispatchers.Main) {
                completionBlock(advertisingIdentifier, trackingLimited, source)
            }
        }
    }
}
