/*
 * Error callback that discards whatever Throwable it receives.
 */
package my.com.fendavel.radiox.presentation.screens.games

internal object IgnoreClaimCountError : Function1<Throwable, Unit> {
    // Errors are deliberately ignored.
    override fun invoke(throwable: Throwable) {
    }
}
