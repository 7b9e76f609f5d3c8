/*
 * Treats two Long pairs as equal when their first elements match, ignoring the second.
 */
package my.com.fendavel.radiox.presentation.services.player

object LongPairFirstEquality : (Pair<Long, Long>, Pair<Long, Long>) -> Boolean {
    override fun invoke(p1: Pair<Long, Long>, p2: Pair<Long, Long>): Boolean = p1.first == p2.first
}
