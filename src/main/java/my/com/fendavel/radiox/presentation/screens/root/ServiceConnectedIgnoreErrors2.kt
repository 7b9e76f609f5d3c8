/*
 * Takes a Throwable, does nothing with it, and returns Unit.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal object ServiceConnectedIgnoreErrors2 : kotlin.jvm.functions.Function1<kotlin.Throwable, kotlin.Unit> {
    override fun invoke(p1: kotlin.Throwable) {
    }
}
