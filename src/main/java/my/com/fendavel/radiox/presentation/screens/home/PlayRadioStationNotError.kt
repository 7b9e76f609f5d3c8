/*
 * Uses the same rule as PlayRadioStationItemNotError: the result is true unless the station equals
 * Station.ERROR_MODEL.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.apis.radioactive.models.Station

object PlayRadioStationNotError : Function1<Station, Boolean> {

  override fun invoke(it: Station) = it != Station.ERROR_MODEL
}
