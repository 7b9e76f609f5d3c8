/*
 * Accepts any Throwable and discards it; invoke has an empty body.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal object ServiceConnectedIgnoreErrors18 : kotlin.jvm.functions.Function1<kotlin.Throwable, kotlin.Unit> {
    override fun invoke(p1: kotlin.Throwable) {
    }
}
