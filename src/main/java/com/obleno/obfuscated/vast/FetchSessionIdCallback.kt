/*
 * Reads a session id from the response headers of a URL task and hands it, or null, to a callback.
 * A success that has a Set-Cookie header reports the first AISSessionId value found. A missing
 * header or a failed task is logged through the manager against the request URI and reported as
 * null.
 */
package com.obleno.obfuscated.vast

import android.net.Uri
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.core.podcast.OblenoAdPodcastManager

class FetchSessionIdCallback(
    private val manager: OblenoAdPodcastManager,
    private val callback: (String?) -> Unit,
    private val uri: Uri
) : (URLDataTask, ResultIO) -> Unit {
    override fun invoke(task: URLDataTask, result: ResultIO) {
        when (result) {
            is ResultIO.Success -> {
                result.let {
                    it.success.let {
                        // If the success payload or its header map is null, nothing is logged and
                        // the callback is never called.
                        it?.first?.let {
                            if (it.containsKey("Set-Cookie")) {
                                it["Set-Cookie"]?.let {
                                    // The first Set-Cookie header holding AISSessionId reports its value, or null when none has it
                                    it.mapNotNull {
                                        // Example: the header "AISSessionId=abc; Path=/" splits
                                        // into "AISSessionId=abc" and " Path=/", and the first
                                        // part yields "abc".
                                        it.split(";")
                                            .firstOrNull { it.startsWith("AISSessionId=") }
                                            ?.split("=")?.get(1)
                                    }.firstOrNull().let(callback)
                                }
                            } else {
                                manager.logErrorFetchingSessionId(
                                    uri.toString(),
                                    "Fetch Session Id failed: Response is missing 'Set-Cookie' header"
                                )
                                callback(null)
                            }
                        }
                    }
                }
            }
            else -> {
                result.failure.let {
                    // Only an Error failure supplies a message; any other throwable is logged with
                    // a null message.
                    val error = it as? Error
                    manager.logErrorFetchingSessionId(
                        uri.toString(),
                        error?.message
                    )
                    callback(null)
                }
            }
        }
    }
}
