/*
 * Forwards each pair of Long values unchanged to rootActivity.timeRangeSubject. The invoke method
 * delegates to the private pushPlaybackPosition, which makes one onNext call for each pair.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal class ServiceConnectedPushPlaybackPosition(private val rootActivity: RootActivity) : kotlin.jvm.functions.Function1<kotlin.Pair<kotlin.Long, kotlin.Long>, kotlin.Unit> {
    private fun pushPlaybackPosition(pair: kotlin.Pair<kotlin.Long, kotlin.Long>): kotlin.Unit {
        return rootActivity.timeRangeSubject.onNext(pair)
    }

    override fun invoke(p1: kotlin.Pair<kotlin.Long, kotlin.Long>): kotlin.Unit {
        return pushPlaybackPosition(p1)
    }
}
