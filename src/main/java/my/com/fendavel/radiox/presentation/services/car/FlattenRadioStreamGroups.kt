/*
 * Builds one new list from the station lists of all groups, in group order, keeping duplicates.
 */
package my.com.fendavel.radiox.presentation.services.car

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup

internal object FlattenRadioStreamGroups : (List<RadioStreamGroup>) -> List<RadioStation> {
    override fun invoke(radioStreamGroups: List<RadioStreamGroup>): List<RadioStation> {
        return ArrayList<RadioStation>()
            .apply {
                radioStreamGroups.forEach { radioStreamGroup ->
                    val radioStations = radioStreamGroup.radioStations ?: emptyList()
                    // Groups [A] and [B, C] give [A, B, C]. An empty input returns an empty list.
                    addAll(radioStations)
                }
            }
    }
}
