/*
 * Accepts a Response<EmptyResponse> and hands it to the private onPreferenceSaved; returning Unit
 * means the response is not passed further along.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.EmptyResponse
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response

internal object SetLanguagePreferenceSuccessHandler : (Response<EmptyResponse>) -> Unit {
    override fun invoke(it: Response<EmptyResponse>) {
        onPreferenceSaved(it)
    }

    private fun onPreferenceSaved(it: Response<EmptyResponse>) {

    }
}
