/*
 * Receives a Response<String> and hands it to the private onRemoveSuccess; the handler returns
 * Unit, so nothing flows downstream.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response

internal object RemoveFollowedPodcastSuccessHandler : (Response<String>) -> Unit {
    override fun invoke(it: Response<String>) {
        onRemoveSuccess(it)
    }

    private fun onRemoveSuccess(it: Response<String>) {

    }
}
