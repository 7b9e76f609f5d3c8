package com.obleno.obfuscated.polling

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.ad.core.AdSDK
import com.ad.core.AdvertisementSettings
import com.ad.core.utils.common.PermissionUtils
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.log.DefaultLogger
import com.obleno.core.OblenoCoreManager
import com.obleno.core.zc.ZCEventType
import com.obleno.core.zc.ZCManager
import com.obleno.core.zc.ZCManagerListener
import com.obleno.core.zc.model.ZCConfig
import com.obleno.core.zc.model.ZCConfigGeneral
import com.obleno.datacollector.DataCollectorManager
import com.obleno.datacollector.config.ConfigDataCollector
import com.obleno.datacollector.config.ConfigTracking
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.internal.model.HeaderFieldsModel
import com.obleno.datacollector.internal.model.PrivacyRegulationsModel
import com.obleno.datacollector.internal.model.TrackingEndpointModel
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Sends location data to the tracking endpoint.
class TrackingCollector {
  @VisibleForTesting
  internal var baseURL: String? = null

  private var active = false
  @VisibleForTesting
  internal val isActive get() = active

  @VisibleForTesting
  internal var zcConfigGeneral = ZCConfigGeneral()
  @VisibleForTesting
  internal var zcConfigTracking = ConfigTracking()

  private var locationManager: LocationManager? = null

  companion object {
    /**
     * One shared adapter, built once for all requests.
     */
    private val trackingModelAdapter = Moshi.Builder().build().adapter(TrackingEndpointModel::class.java)
    const val CHECK_TIME_MILLIS = 1000L

    @VisibleForTesting
    internal fun constructHeadersAndBodyTask(
      listenerId: String?,
      isLimitAdTracking: Boolean,
      lastLocation: Location,
      precisionDecimals: Int,
      dataFormat: DataFormatEnum,
      blockCallback: (Boolean, Map<String, String>, ByteArray) -> Unit
    ) {
      // Launched on Main so blockCallback always runs on the main thread, while the body is built
      // on IO. Any exception from the IO block ends in the catch, not in a crash.
      CoroutineScope(Dispatchers.Main).launch {
        try {
          // build the body and headers of the tracking request
          val result = withContext(Dispatchers.IO) {
            // SDK versions
            val playerVersion = Utils.getBuildVersionName("com.obleno.sdk.BuildConfig") ?: Utils.getBuildVersionName("com.ad.core.BuildConfig") ?: "UNKNOWN"
            val schemaVersion = 2
            val timestamp = System.currentTimeMillis()
            val GDPRConsentValue = OblenoCoreManager.gdprConsent.rawValue
            val CCPAConsentValue = OblenoCoreManager.ccpaConfig.stringValue()
            // These values are repeated in headerModel below; change both together. A null
            // listenerId becomes "", a missing playerId becomes "UNKNOWN".
            val headers = mapOf("ListenerID" to (listenerId?:""),
              "LimitAdTracking" to isLimitAdTracking.toString(),
              "PlayerID" to (OblenoCoreManager.playerId ?: "UNKNOWN"),
              "InstallationID" to (ZCManager.installationId ?: ""),
              "SchemaVersion" to schemaVersion.toString(),
              "ClientVersion" to playerVersion,
              "Timestamp" to timestamp.toString(),
              "GDPRConsentValue" to GDPRConsentValue,
              "CCPAConsentValue" to CCPAConsentValue,
              "Content-Type" to "application/json")
            val headerModel = HeaderFieldsModel(listenerId?:"", isLimitAdTracking, OblenoCoreManager.playerId ?: "UNKNOWN", ZCManager.installationId ?: "", schemaVersion, playerVersion, timestamp,
              PrivacyRegulationsModel(GDPRConsentValue, CCPAConsentValue)
            )
            val trackingEndpointModel = TrackingEndpointModel(headerModel, GpsDataProvider.getGpsModel(AdSDK.applicationContext, lastLocation, precisionDecimals))

            // calc body; this runs on a background thread
            val body = when (dataFormat) {
              DataFormatEnum.JSON -> trackingModelAdapter.toJson(trackingEndpointModel).toByteArray()
              // A null protoStructure yields an empty body, but it is still reported as success.
              DataFormatEnum.PROTOBUF -> trackingEndpointModel.protoStructure?.toByteArray() ?: "".toByteArray()
            }
            Pair(headers, body)
          }
          // send the result to the caller on the main thread
          blockCallback(true, result.first, result.second)
        } catch(e: Exception) {
          // On failure the caller gets false, an empty header map and a zero-length body.
          blockCallback(false,emptyMap(), ByteArray(0))
        }
      }
    }
  }

  fun initialize(configDataCollector: ConfigDataCollector) {
    DefaultLogger.d("Collector", "tracking enabled:${configDataCollector.enabled}")
    baseURL = configDataCollector.baseURL
    zcConfigGeneral = ZCManager.zcConfig.general
    zcConfigTracking = configDataCollector.endpoints.tracking
    ZCManager.addListener(zcListener)

    if (zcConfigGeneral.location.enabled) {
      // Reports a cached fix at once when one exists. Otherwise the first report waits for a
      // location update.
      GpsDataProvider.getLastLocation(AdSDK.applicationContext)?.let { lastLocation->
        // if there is a location then report it. Otherwise you'll have to wait for one to turn up
        makeTrackingCall(lastLocation) {}
      }
    }
    // Starts location updates only if both location and tracking are enabled in the current
    // config.
    setActive(true)
  }

  internal fun startLocationUpdates(): Boolean {
    val context = AdSDK.applicationContext
    // Either coarse or fine permission is enough to request updates.
    if ( context != null &&
      (PermissionUtils.checkCallingOrSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
       || PermissionUtils.checkCallingOrSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED))
    {
      try {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val criteria = Criteria()
        criteria.powerRequirement = Criteria.POWER_LOW
        criteria.accuracy = Criteria.ACCURACY_COARSE
        criteria.isSpeedRequired = true
        criteria.isAltitudeRequired = true
        criteria.isBearingRequired = false
        criteria.isCostAllowed = false
        locationManager?.requestLocationUpdates(
            (zcConfigTracking.minUploadInterval*1000.0).toLong(),
          1.0f,
          criteria,
          locationListener,
          Looper.getMainLooper()
        )
        return true
      } catch (_: Exception) {
        // eat the exception
      }
    }
    // wasn't able to get the updates. Schedule a check so this is picked back up later.
    handler.postDelayed(permissionPoller, CHECK_TIME_MILLIS)
    return false
  }

  /**
   * Stops a potentially running location updater
   */
  internal fun stopLocationUpdates() {
    // stop the timer
    handler.removeCallbacks(permissionPoller)
    // stop the location updater
    try {
      locationManager?.removeUpdates(locationListener)
    } catch (_: Exception) {
      // eat the exception
    }
    // Cleared so a later stop does not call removeUpdates on a manager no longer in use.
    locationManager = null
  }


  fun cleanup() {
    // Undoes the registration made in initialize. setActive(false) also stops updates and the
    // poller.
    ZCManager.removeListener(zcListener)
    setActive(false)
  }

  private val zcListener = object : ZCManagerListener {
    override fun onReceiveZCEvent(zcConfig: ZCConfig, eventType: ZCEventType) {
      // A missing or wrongly typed module entry falls back to a default ConfigDataCollector. New
      // values apply to the next tracking call. Running updates keep their old interval until
      // setActive runs again.
      val configDataCollector = zcConfig.modules[DataCollectorManager.moduleId] as? ConfigDataCollector ?: ConfigDataCollector()
      baseURL = configDataCollector.baseURL
      zcConfigGeneral = ZCManager.zcConfig.general
      zcConfigTracking = configDataCollector.endpoints.tracking
    }
  }

  @VisibleForTesting
  internal fun makeTrackingCall(lastLocation: Location, completionBlock: (success: Boolean) -> Unit) {
    // Copied to a local so the null check still holds if the ZC listener replaces baseURL.
    val baseUrl = baseURL
    if (baseUrl == null) {
      DataCollectorManager.analyticsLogError(SDKError.SDKErrorCode.MALFORMED_URL, "tracking")
      completionBlock(false)
    } else if (zcConfigTracking.enabled == false) {
      completionBlock(false)
    } else {
      DataCollectorManager.analyticsLogStart("tracking")
      var urlString = baseUrl
      // Ensures a trailing slash, e.g. "base" becomes "base/". An empty URL stays empty.
      if (urlString.isNotEmpty() && urlString.last() != '/') {
        urlString += "/"
      }

      // do the rest of the processing once the advertising settings are known
      AdvertisementSettings.getAdvertisingSettings(AdvertisingSettingsCallback(urlString, this, lastLocation, completionBlock))
    }
  } // end of makeTrackingCall

  /**
   * Receives the advertising settings and builds the tracking request for the given location.
   */
  internal class AdvertisingSettingsCallback(
    internal val urlString: String,
    internal val collector: TrackingCollector,
    internal val lastLocation: Location,
    internal val completionBlock: (success: Boolean) -> Unit
  ) : (String?, Boolean) -> Unit {
    override fun invoke(listenerId: String?, isLimitAdTracking: Boolean) {
      // Precision and data format are read when the advertising settings arrive, so a config
      // change made meanwhile is used.
      TrackingCollector.constructHeadersAndBodyTask(listenerId, isLimitAdTracking, lastLocation, collector.zcConfigGeneral.location.maxPrecisionDecimals, collector.zcConfigTracking.dataFormat, TrackingRequestCallback(this))
    }
  }


  /**
   * Sets the active state of the collector. Location updates are stopped, and started again only if the
   * current enablement data allows the collector to stay active.
   */
  internal fun setActive(newActiveState: Boolean){
    // Set before the checks so startLocationUpdates can run. It is lowered again below if config
    // forbids tracking.
    active = newActiveState
    // it's ok for this to be called even if it's not currently tracking
    stopLocationUpdates()
    if (active){
      // okay to turn the active state back on, but make sure current enablement data will support it
      if (zcConfigGeneral.location.enabled == false) {
        // you're not really active if this is disabled
        active = false
      } else if (zcConfigTracking.enabled == false) {
        // you're not really active if tracking is disabled
        active = false
      } else {
        // these are needed enablement and you're allowed to be active. Start location updates immediately
        startLocationUpdates()
      }
    }
  }

  /**
   * This is a location listener that will react to any location updates by sending a tracking call
   */
  private val locationListener = object : LocationListener{
    override fun onLocationChanged(location: Location) {
      // Every update sends a tracking call, and its outcome is ignored.
      makeTrackingCall(location){}
    }

    override fun onProviderEnabled(provider: String) { }
    override fun onProviderDisabled(provider: String) { }
    @Suppress("DEPRECATION")
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) { }
  }

  /**
   * This handler is used to constantly poll the state of permission to access the location. The location listener will not function without that permission.
   * If at some point the permission is added, then location updates will be started. It's started and looping when the location update request fails to start.
   */
  private val handler = Handler(Looper.getMainLooper())

  private val permissionPoller: Runnable = object : Runnable {
    override fun run() {
      val context = AdSDK.applicationContext
      if (context != null && (PermissionUtils.checkCallingOrSelfPermission(
          context,
          Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || PermissionUtils.checkCallingOrSelfPermission(
          context,
          Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)
      ) {
        // permission to track location has been granted. Make sure it's off (in case there was an old request somehow) and start it anew.
        stopLocationUpdates()
        startLocationUpdates()
      } else {
        // permission at the check time is not set, set the handler up to keep checking on it periodically
        handler.postDelayed(this, CHECK_TIME_MILLIS)
      }
    }
  }
}
