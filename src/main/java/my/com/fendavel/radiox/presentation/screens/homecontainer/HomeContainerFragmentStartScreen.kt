/*
 * Ignores its Unit input and returns whether the fragment's canStartScreen reports the screen can
 * start.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

class HomeContainerFragmentStartScreen(private val fragment: HomeContainerFragment) : Function1<Unit, Boolean> {
   override fun invoke(it: Unit): Boolean =
      fragment.canStartScreen()

}
