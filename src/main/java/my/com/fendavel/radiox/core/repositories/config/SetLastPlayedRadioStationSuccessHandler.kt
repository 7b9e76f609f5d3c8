/*
 * Receives a Response holding a list of RadioStation and passes it to the private
 * onLastPlayedSaved; the Unit return value carries nothing downstream.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.RadioStation
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Response

internal object SetLastPlayedRadioStationSuccessHandler : (Response<List<RadioStation>>) -> Unit {
    override fun invoke(it: Response<List<RadioStation>>) {
        onLastPlayedSaved(it)
    }

    private fun onLastPlayedSaved(it: Response<List<RadioStation>>) {

    }
}
