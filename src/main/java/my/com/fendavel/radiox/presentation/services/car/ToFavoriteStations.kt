/*
 * Maps each radio station to a Station through toStation. Order and size are preserved, and an
 * empty list gives an empty list.
 */
package my.com.fendavel.radiox.presentation.services.car

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.Station

internal object ToFavoriteStations : (List<RadioStation>) -> List<Station> {
    override fun invoke(radioStations: List<RadioStation>): List<Station> =
        radioStations.map { radioStation -> radioStation.toStation() }
}
