/*
 * Zero-argument callback whose invoke calls an empty method, so it does nothing.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

object HomeContainerFragmentBindViewData11Part1 : Function0<Unit> {

   fun doNothing() { }

   override fun invoke() = doNothing()
}
