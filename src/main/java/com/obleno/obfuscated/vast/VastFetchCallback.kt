/*
 * Given a session id, fetches the VAST for the URI, installs the returned break manager on the
 * manager and starts playback of the URI. A null session id or a null break manager does nothing.
 */
package com.obleno.obfuscated.vast

import android.net.Uri

class VastFetchCallback(
    private val context: ManagerContext,
    private val uri: Uri
) : (String?) -> Unit {
    override fun invoke(sessionId: String?) {
        sessionId?.let {
            context.manager.fetchVastFile(uri, it) { breakManager ->
                breakManager?.let {
                    context.manager.adBreakManager = it
                    context.manager.play(uri)
                }
            }
        }
    }
}
