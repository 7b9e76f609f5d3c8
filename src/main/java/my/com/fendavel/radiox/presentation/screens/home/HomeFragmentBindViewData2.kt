/*
 * Accepts any Throwable and returns at once, leaving all state unchanged.
 */
package my.com.fendavel.radiox.presentation.screens.home

class HomeFragmentBindViewData2 : Function1<Throwable, Unit> {
    override fun invoke(p0: Throwable) {
        // errors are ignored
    }
}
