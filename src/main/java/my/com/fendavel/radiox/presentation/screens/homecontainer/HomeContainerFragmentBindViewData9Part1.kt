/*
 * Holds an enabled flag fixed at construction and passes it, with each incoming PlayableMedia, to
 * the fragment's updatePlayableMediaState.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

import my.com.fendavel.radiox.core.models.PlayableMedia

class HomeContainerFragmentBindViewData9Part1(private val fragment: HomeContainerFragment,private val enabled: Boolean) : Function1<PlayableMedia, Unit> {
   override fun invoke(media: PlayableMedia) =
      fragment.updatePlayableMediaState(enabled , media)

}
