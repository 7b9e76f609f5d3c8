/*
 * Error callback whose invoke ignores its argument and has no effect.
 */
package my.com.fendavel.radiox.presentation.screens.homecontainer

object HomeContainerFragmentBindViewData27 : Function1<Throwable, Unit> {

   override fun invoke(e: Throwable) {}
}
