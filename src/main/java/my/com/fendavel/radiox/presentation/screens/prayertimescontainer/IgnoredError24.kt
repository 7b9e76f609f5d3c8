/*
 * Discards any Throwable passed in, without logging or rethrowing it.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimescontainer

internal object IgnoredError24 : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {}
}
