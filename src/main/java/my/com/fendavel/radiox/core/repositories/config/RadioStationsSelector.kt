/*
 * Extracts the list of radio station models from a Config, returning what getRadioStations gives
 * with no filtering or mapping.
 */
package my.com.fendavel.radiox.core.repositories.config

import my.com.fendavel.radiox.core.apis.astrocms.models.Config
import my.com.fendavel.radiox.core.models.RadioStationModel

internal object RadioStationsSelector: (Config) -> List<RadioStationModel> {
    override fun invoke(it: Config): List<RadioStationModel> {
        return it.getRadioStations()
    }
}
