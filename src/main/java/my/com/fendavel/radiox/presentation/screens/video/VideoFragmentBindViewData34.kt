/*
 * A singleton function object that accepts a Throwable and does nothing, so any error passed to it
 * is dropped.
 */
package my.com.fendavel.radiox.presentation.screens.video

internal object VideoFragmentBindViewData34 : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {

    }
}
