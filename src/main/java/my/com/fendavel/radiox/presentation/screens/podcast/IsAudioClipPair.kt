/*
 * Predicate that tests whether the media in a media and string pair is an AudioClipModel.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia

/**
 * Check if it is a clip
 */
internal object IsAudioClipPair : (Pair<PlayableMedia, String>) -> Boolean {
    /**
     * Only the first element is checked, and the string is ignored.
     */
    override fun invoke(mediaPair: Pair<PlayableMedia, String>): Boolean = mediaPair.first is AudioClipModel
}
