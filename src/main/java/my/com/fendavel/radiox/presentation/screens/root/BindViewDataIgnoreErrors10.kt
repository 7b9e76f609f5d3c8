/*
 * Receives a Throwable and discards it, doing nothing and returning Unit.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal object BindViewDataIgnoreErrors10 : kotlin.jvm.functions.Function1<kotlin.Throwable, kotlin.Unit> {
    override fun invoke(p1: kotlin.Throwable) {
    }
}
