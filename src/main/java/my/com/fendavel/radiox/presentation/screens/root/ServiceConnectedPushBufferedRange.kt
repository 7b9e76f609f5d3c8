/*
 * Forwards each pair of Long values unchanged to rootActivity.progressSubject. The invoke method
 * delegates to the private pushBufferedRange, which makes one onNext call for each pair.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal class ServiceConnectedPushBufferedRange(private val rootActivity: RootActivity) : kotlin.jvm.functions.Function1<kotlin.Pair<kotlin.Long, kotlin.Long>, kotlin.Unit> {
    private fun pushBufferedRange(pair: kotlin.Pair<kotlin.Long, kotlin.Long>): kotlin.Unit {
        return rootActivity.progressSubject.onNext(pair)
    }

    override fun invoke(p1: kotlin.Pair<kotlin.Long, kotlin.Long>): kotlin.Unit {
        return pushBufferedRange(p1)
    }
}
