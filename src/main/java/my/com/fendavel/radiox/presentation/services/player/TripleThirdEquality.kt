/*
 * Reports two triples as equal when their third Int values match, ignoring both Long fields
 * entirely.
 */
package my.com.fendavel.radiox.presentation.services.player

object TripleThirdEquality : (Triple<Long, Long, Int>, Triple<Long, Long, Int>) -> Boolean {
    override fun invoke(p1: Triple<Long, Long, Int>, p2: Triple<Long, Long, Int>): Boolean =
        p1.third == p2.third
}
