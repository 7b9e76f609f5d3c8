/*
 * Maps a Long pair to a triple holding both values plus formatNearestQuartile's text, converting
 * each Long with toInt, which truncates out-of-range values.
 */
package my.com.fendavel.radiox.presentation.services.player

import app.ui.formatNearestQuartile

object PairToTripleMapper : (Pair<Long, Long>) -> Triple<Long, Long, String> {
    override fun invoke(it: Pair<Long, Long>): Triple<Long, Long, String> =
        Triple(it.first, it.second, it.first.toInt().formatNearestQuartile(it.second.toInt()))

}
