/*
 * Returns true for any station that is not equal to Station.ERROR_MODEL, so those error entries
 * fail the test.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.apis.radioactive.models.Station

object PlayRadioStationItemNotError : Function1<Station, Boolean> {

  override fun invoke(it: Station) = it != Station.ERROR_MODEL
}
