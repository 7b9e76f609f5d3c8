/*
 * Passes each incoming PlayableMedia unchanged to the fragment's handlePlayableMedia method.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import my.com.fendavel.radiox.core.models.PlayableMedia

class HomeContainerFragmentBindViewData9Part3(private val fragment: HomeContainerFragment) : Function1<PlayableMedia, Unit> {
   override fun invoke(media: PlayableMedia) =
      fragment.handlePlayableMedia(media)

}
