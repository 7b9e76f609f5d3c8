/*
 * Checks a fetched VAST response before a download goes on. The body reaches the callback only
 * when the VAST builder, accepting invalid payloads, produces a container. An unparsable body or a
 * failed task is logged as a VAST fetch error against the URI and reported as null.
 */
package com.obleno.obfuscated.vast

import android.net.Uri
import com.ad.core.adFetcher.model.VastContainer
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.core.podcast.OblenoAdPodcastManager

class VastDownloadHandler(
    private val manager: OblenoAdPodcastManager,
    private val callback: (String?) -> Unit,
    private val uri: Uri
) : (URLDataTask, ResultIO) -> Unit {
    override fun invoke(task: URLDataTask, result: ResultIO) {
        when (result) {
            is ResultIO.Success -> {
                result.let {
                    it.success.let {
                        // A success with a null payload or body never calls the callback.
                        it?.second?.let {
                            // The built container is discarded, and only the raw text is handed on
                            // as a string.
                            if (VastContainer.Builder().vastXMLContentString(it)
                                    .acceptInvalidPayload(true)
                                    .build() != null
                            ) {
                                callback(it)
                            } else {
                                manager.logErrorFetchingVast(
                                    uri.toString(),
                                    "Download stopped due to an error in receiving the VAST file from AIS. In this situation the ads inserted are not monetised, that is the reason for stopping the download."
                                )
                                callback(null)
                            }
                        }
                    }
                }
            }
            else -> {
                result.failure.let {
                    val error = it as? Error
                    var message =
                        "Download stopped due to an error in receiving the VAST file from AIS. In this situation the ads inserted are not monetised, that is the reason for stopping the download."
                    // Example: a failure carrying Error("timeout") logs the fixed text followed by
                    // " / timeout"; a failure of any other type ends with " / null".
                    message += " / ${error?.message}"
                    manager.logErrorFetchingVast(
                        uri.toString(),
                        message
                    )
                    callback(null)
                }
            }
        }
    }
}
