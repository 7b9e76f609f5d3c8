/*
 * Nests a pair of flags with a third flag as ((first, second), third), keeping argument order.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

import kotlin.Pair

internal object StatePairCombiner : Function2<Pair<Boolean, Boolean>, Boolean, Pair<Pair<Boolean, Boolean>, Boolean>> {
    override fun invoke(p1: Pair<Boolean, Boolean>, p2: Boolean): Pair<Pair<Boolean, Boolean>, Boolean> = Pair(p1, p2)
}
