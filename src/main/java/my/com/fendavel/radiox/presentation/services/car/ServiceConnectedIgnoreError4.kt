/*
 * Error callback that discards every Throwable it receives, returning Unit.
 */
package my.com.fendavel.radiox.presentation.services.car

internal object ServiceConnectedIgnoreError4 : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
    }
}
