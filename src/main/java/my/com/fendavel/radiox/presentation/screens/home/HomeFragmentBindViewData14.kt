/*
 * Takes a Throwable and discards it, so the caller sees no effect.
 */
package my.com.fendavel.radiox.presentation.screens.home

class HomeFragmentBindViewData14 : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        // intentionally empty
    }
}
