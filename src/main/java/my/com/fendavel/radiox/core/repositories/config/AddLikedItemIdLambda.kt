/*
 * Copies the given id list into a new mutable list and appends the captured itemId, so the input
 * list stays unchanged.
 */
package my.com.fendavel.radiox.core.repositories.config

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class AddLikedItemIdLambda(
    private val itemId: Int
) : Lambda<List<Int>>(1), Function1<List<Int>, List<Int>> {

    override fun invoke(it: List<Int>): List<Int> =
        it.toMutableList().apply {
            // No duplicate check is made: for example, [3] with itemId 3 gives [3, 3].
            add(itemId)
        }
}
