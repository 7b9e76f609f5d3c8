/*
 * Combiner that packs a group list and an index into a Pair unchanged, the shape
 * RadioStreamGroupsLoadedHandler reads as first and second.
 */
package my.com.fendavel.radiox.presentation.screens.home

import kotlin.Pair
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup

internal object RadioStreamGroupsWithIndex :
    (List<RadioStreamGroup>, Int) -> Pair<List<RadioStreamGroup>, Int> {

    override fun invoke(radioStreamGroups: List<RadioStreamGroup>, index: Int): Pair<List<RadioStreamGroup>, Int> {
        return Pair(radioStreamGroups, index)
    }
}
