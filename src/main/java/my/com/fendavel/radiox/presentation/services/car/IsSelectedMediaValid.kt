/*
 * Checks that a position indexes an existing element of a non-empty media list.
 */
package my.com.fendavel.radiox.presentation.services.car

import my.com.fendavel.radiox.core.models.PlayableMedia

internal object IsSelectedMediaValid : (Pair<List<PlayableMedia>, Int>) -> Boolean {
    override fun invoke(pair: Pair<List<PlayableMedia>, Int>): Boolean {
        val (medias, selectedMediaPosition) = pair
        // With three medias, position 2 passes, while 3 or -1 fail.
        return medias.isNotEmpty() && selectedMediaPosition >= 0 && selectedMediaPosition < medias.size
    }
}
