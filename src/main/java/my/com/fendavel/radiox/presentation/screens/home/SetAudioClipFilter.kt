/*
 * Keeps only media whose runtime type is AudioClipModel or a subtype of it. Any other
 * PlayableMedia gives false.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.PlayableMedia

object SetAudioClipFilter : Function1<PlayableMedia, Boolean> {

  override fun invoke(it: PlayableMedia) = it is AudioClipModel
}
