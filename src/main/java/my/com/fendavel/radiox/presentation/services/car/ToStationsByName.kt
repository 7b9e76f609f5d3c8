/*
 * Turns each radio station into a Station via toStation, without sorting, so order and size match
 * the input.
 */
package my.com.fendavel.radiox.presentation.services.car

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.Station

internal object ToStationsByName : (List<RadioStation>) -> List<Station> {
    override fun invoke(radioStations: List<RadioStation>): List<Station> =
        radioStations.map { radioStation -> radioStation.toStation() }
}
