/*
 * Joins the station lists of all given groups into one new list. The groups keep their input
 * order, and so do the stations inside each group.
 */
package my.com.fendavel.radiox.presentation.services.car

import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStation
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup

internal object FlattenFavoriteRadioStreamGroups : (List<RadioStreamGroup>) -> List<RadioStation> {
    override fun invoke(radioStreamGroups: List<RadioStreamGroup>): List<RadioStation> {
        return ArrayList<RadioStation>().apply {
            radioStreamGroups.forEach { radioStreamGroup ->
                val radioStations = radioStreamGroup.radioStations ?: emptyList()
                // Duplicates are kept. Groups [A, B] and [C] give [A, B, C].
                addAll(radioStations)
            }
        }
    }
}
