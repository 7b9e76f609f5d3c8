/*
 * Turns a VAST response into playback. A successful body that the VAST builder parses, accepting
 * invalid payloads, is passed to playVast along with the callback, which expects a break manager.
 * Unparsable bodies and failed tasks are logged as VAST fetch errors against the URI, and the
 * callback receives null.
 */
package com.obleno.obfuscated.vast

import android.net.Uri
import com.ad.core.adFetcher.model.VastContainer
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.core.podcast.OblenoAdPodcastManager
import com.obleno.obfuscated.podcast.AdPodcastBreakManager

class VastResponseHandler(
    private val manager: OblenoAdPodcastManager,
    private val callback: (AdPodcastBreakManager?) -> Unit,
    private val uri: Uri
) : (URLDataTask, ResultIO) -> Unit {
    override fun invoke(task: URLDataTask, result: ResultIO) {
        when (result) {
            is ResultIO.Success -> {
                result.let {
                    it.success.let {
                        // With a null payload or body, nothing is logged and the callback is never
                        // invoked.
                        it?.second?.let {
                            // On a successful parse, the callback is handed to playVast instead of
                            // being called here.
                            VastContainer.Builder().vastXMLContentString(it)
                                .acceptInvalidPayload(true)
                                .build()?.let { vastContainer ->
                                    manager.playVast(vastContainer, true, callback)
                                } ?: run {
                                manager.logErrorFetchingVast(
                                    uri.toString(),
                                    "Playback stopped due to an error in receiving the VAST file from AIS. In this situation the ads inserted are not monetised, that is the reason for stopping the playback."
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
                        "Playback stopped due to an error in receiving the VAST file from AIS. In this situation the ads inserted are not monetised, that is the reason for stopping the playback."
                    // Only an Error failure supplies its message; for any other throwable the
                    // appended part reads " / null".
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
