/*
 * Returns true for any station not equal to Station.ERROR_MODEL, compared with equals.
 */
package my.com.fendavel.radiox.presentation.services.car

import my.com.fendavel.radiox.core.apis.radioactive.models.Station

internal object IsNotErrorStation : (Station) -> Boolean {

    override fun invoke(station: Station): Boolean = station != Station.ERROR_MODEL
}
