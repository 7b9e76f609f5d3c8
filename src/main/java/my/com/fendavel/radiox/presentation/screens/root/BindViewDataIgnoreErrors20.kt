/*
 * Receives a Throwable and ignores it, touching no shared state.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal object BindViewDataIgnoreErrors20 : kotlin.jvm.functions.Function1<kotlin.Throwable, kotlin.Unit> {
    override fun invoke(p1: kotlin.Throwable) {
    }
}
