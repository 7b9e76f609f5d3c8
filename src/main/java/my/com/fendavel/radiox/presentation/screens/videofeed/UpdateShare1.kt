/*
 * Success callback that takes an Int result and ignores it.
 */
package my.com.fendavel.radiox.presentation.screens.videofeed

internal object UpdateShare1 : (Int) -> Unit {
    override fun invoke(t: Int) {

    }
}
