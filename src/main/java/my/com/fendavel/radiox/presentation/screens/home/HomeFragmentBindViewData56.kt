/*
 * Receives a Throwable and returns Unit, with no logging or state change.
 */
package my.com.fendavel.radiox.presentation.screens.home

class HomeFragmentBindViewData56 : Function1<Throwable, Unit> {
    override fun invoke(p0: Throwable) {
        // ignore error
    }
}
