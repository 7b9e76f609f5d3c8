/*
 * Once a session id is known, it fetches the VAST text, saves it for the podcast and starts the
 * file download. When the download ends, it saves the location, parses the VAST and plays it. A
 * missing session id, missing VAST text or unparsable VAST reports false with an exception to the
 * context callback.
 */
package com.obleno.obfuscated.vast

import android.net.Uri
import com.ad.core.adFetcher.model.VastContainer

class SessionIdCallback(
    private val context: VastFetchContext,
    private val uri: Uri
) : (String?) -> Unit {
    override fun invoke(sessionId: String?) {
        // Fetch the VAST file, store it and start the download before handing the VAST to the manager
        sessionId?.let {
            context.manager.fetchVastFileWithContinuation(context.uri, it) { xmlString ->
                xmlString?.let { vastString ->
                    context.manager.saveVastFile(vastString, context.podcastUri)
                    // With no download manager, the VAST is saved but the context callback is
                    // never called.
                    context.manager.adDownloadManager?.startDownloadFile(
                        context.uri,
                        uri,
                        context.podcastUri
                    ) { result ->
                        context.manager.saveLocationToPreference(context.podcastUri)
                        VastContainer.Builder().vastXMLContentString(vastString)
                            .acceptInvalidPayload(true)
                            .build()?.let {
                                // Events for all ads are sent before the download result goes to
                                // the callback; a null break manager still triggers the callback.
                                context.manager.playVast(it, true) { breakManager ->
                                    breakManager?.sendEventsForAllAds()
                                    context.callback?.invoke(result, null)
                                }
                            } ?: context.callback?.invoke(
                            false,
                            Exception("Could not parse VAST information")
                        )
                    }
                } ?: context.callback?.invoke(
                    false,
                    Exception("Could not fetch VAST information")
                )
            }
        } ?: context.callback?.invoke(false, Exception("Could not generate session Id"))
    }
}
