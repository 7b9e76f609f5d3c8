/*
 * Maps any Response<String> to a fixed empty string, whatever the response contains.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response

internal object UpdatePodcastFollowModelSuccessHandler : (Response<String>) -> String {
    override fun invoke(it: Response<String>): String {
        return ""
    }
}
