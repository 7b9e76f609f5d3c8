/*
 * Returns true for every Station except one equal to Station.ERROR_MODEL under equals-based
 * comparison.
 */
package my.com.fendavel.radiox.presentation.services.player

import my.com.fendavel.radiox.core.apis.radioactive.models.Station

object StationNotErrorFilter : (Station) -> Boolean {
    override fun invoke(it: Station): Boolean = it != Station.ERROR_MODEL
}
