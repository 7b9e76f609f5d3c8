/*
 * Error callback that discards every Throwable it receives, returning Unit.
 */
package my.com.fendavel.radiox.presentation.services.car

@Suppress("UNCHECKED_CAST")
internal object ServiceConnectedIgnoreError6 : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
    }
}
