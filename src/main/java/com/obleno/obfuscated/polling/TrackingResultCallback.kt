package com.obleno.obfuscated.polling

import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.SDKError
import com.obleno.datacollector.DataCollectorManager

/**
 * Callback passed to the URL data task; reports the outcome of the tracking request
 */
class TrackingResultCallback(private val callback:TrackingRequestCallback): (URLDataTask, ResultIO) -> Unit {
  /**
   * Only ResultIO.Success counts as success.
   */
  override fun invoke(urlDataTask: URLDataTask, resultIO: ResultIO) {
    if (resultIO is ResultIO.Success) {
      DataCollectorManager.analyticsLogFinish("tracking")
      callback.settingsCallback.completionBlock(true)
    } else {
      // The logged code is null when the failure is not an SDKError.
      DataCollectorManager.analyticsLogError((resultIO.getFailure() as? SDKError)?.sdkErrorCode, "tracking")
      callback.settingsCallback.completionBlock(false)
    }
  }
}
