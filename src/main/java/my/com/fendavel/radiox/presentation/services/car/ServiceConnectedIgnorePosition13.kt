/*
 * Callback that accepts a pair of Long values and ignores both, returning Unit.
 */
package my.com.fendavel.radiox.presentation.services.car

@Suppress("UNCHECKED_CAST")
internal object ServiceConnectedIgnorePosition13 : Function1<kotlin.Pair<kotlin.Long, kotlin.Long>, Unit> {
    override fun invoke(p1: kotlin.Pair<kotlin.Long, kotlin.Long>) {
    }
}
