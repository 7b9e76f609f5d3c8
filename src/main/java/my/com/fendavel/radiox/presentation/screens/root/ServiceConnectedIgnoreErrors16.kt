/*
 * Receives a Throwable and drops it, returning Unit with no effect.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal object ServiceConnectedIgnoreErrors16 : kotlin.jvm.functions.Function1<kotlin.Throwable, kotlin.Unit> {
    override fun invoke(p1: kotlin.Throwable) {
    }
}
