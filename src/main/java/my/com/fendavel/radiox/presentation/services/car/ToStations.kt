/*
 * Converts every radio station with toStation into a new list of the same length and order. Empty
 * input gives empty output.
 */
package my.com.fendavel.radiox.presentation.services.car

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.Station

internal object ToStations : (List<RadioStation>) -> List<Station> {
    override fun invoke(radioStations: List<RadioStation>): List<Station> =
        radioStations.map { radioStation -> radioStation.toStation() }
}
