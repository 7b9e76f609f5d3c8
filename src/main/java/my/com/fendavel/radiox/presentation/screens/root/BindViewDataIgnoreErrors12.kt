/*
 * Accepts any Throwable and returns Unit without acting on it.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal object BindViewDataIgnoreErrors12 : kotlin.jvm.functions.Function1<kotlin.Throwable, kotlin.Unit> {
    override fun invoke(p1: kotlin.Throwable) {
    }
}
