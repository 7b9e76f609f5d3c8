/*
 * Passes a station list through unchanged, but throws on an empty list, so no stations counts as a
 * failed fetch.
 */
package my.com.fendavel.radiox.core.repositories.radio

import my.com.fendavel.radiox.core.apis.radioactive.models.Station

object StationsValidator: (List<Station>) -> List<Station> {
    override fun invoke(stations: List<Station>): List<Station> {
        if (stations.isEmpty()) {
            throw Exception("Failed to fetch stations data.")
        }
        return stations
    }
}
