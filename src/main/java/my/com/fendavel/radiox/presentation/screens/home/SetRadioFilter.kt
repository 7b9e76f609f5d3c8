/*
 * Passes media whose isRadio property is true and drops everything else.
 */
package my.com.fendavel.radiox.presentation.screens.home

import my.com.fendavel.radiox.core.models.PlayableMedia

object SetRadioFilter : Function1<PlayableMedia, Boolean> {

  override fun invoke(it: PlayableMedia) = it.isRadio
}
