/*
 * Throwable callback that takes the error and does nothing with it.
 */
package my.com.fendavel.radiox.presentation.screens.games

object SpinAndWheelFragmentBindViewData36 : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {

    }
}
