/*
 * Keeps every Station that is not equal, by equals, to Station.ERROR_MODEL.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import my.com.fendavel.radiox.core.apis.radioactive.models.Station

private object PlayRadioStationFilter : (Station) -> Boolean {
    override fun invoke(it: Station): Boolean = it != Station.ERROR_MODEL
}
