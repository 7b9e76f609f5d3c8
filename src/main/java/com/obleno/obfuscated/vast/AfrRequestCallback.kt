/*
 * Acts as the completion handler of a URL task: it has the manager log the request with the stored
 * URL and parameters, then passes the same result on to the wrapped callback.
 */
package com.obleno.obfuscated.vast

import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.core.podcast.OblenoAdPodcastManager

class AfrRequestCallback(
    private val manager: OblenoAdPodcastManager,
    private val afrUrl: String,
    private val afrParams: String,
    private val callback: (ResultIO) -> Unit
) : (URLDataTask, ResultIO) -> Unit {
    override fun invoke(task: URLDataTask, result: ResultIO) {
        manager.logAfrRequest(afrUrl, afrParams, manager.adBreakManager)
        callback(result)
    }
}
