/*
 * Takes a Throwable and ignores it; no state is touched.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal object BindViewDataIgnoreErrors14 : kotlin.jvm.functions.Function1<kotlin.Throwable, kotlin.Unit> {
    override fun invoke(p1: kotlin.Throwable) {
    }
}
