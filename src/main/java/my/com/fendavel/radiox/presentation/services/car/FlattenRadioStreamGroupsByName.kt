/*
 * Concatenates the station lists of all groups into one new list, in input order, with duplicates
 * kept.
 */
package my.com.fendavel.radiox.presentation.services.car

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup

internal object FlattenRadioStreamGroupsByName : (List<RadioStreamGroup>) -> List<RadioStation> {
    override fun invoke(radioStreamGroups: List<RadioStreamGroup>): List<RadioStation> =
        ArrayList<RadioStation>()
            .apply {
                // No sorting or filtering happens here, so the output order follows the groups as
                // passed in.
                radioStreamGroups.forEach { radioStreamGroup ->
                    val radioStations = radioStreamGroup.radioStations ?: emptyList()
                    addAll(radioStations)
                }
            }
}
