/*
 * Predicate, the inverse of IsAudioClipPair, that is true when the paired media is not an
 * AudioClipModel.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia

/**
 * Check if it is not a clip
 */
internal object IsNotAudioClipPair : (Pair<PlayableMedia, String>) -> Boolean {
    /**
     * The string half of the pair plays no part in the result.
     */
    override fun invoke(mediaPair: Pair<PlayableMedia, String>): Boolean = mediaPair.first !is AudioClipModel
}
