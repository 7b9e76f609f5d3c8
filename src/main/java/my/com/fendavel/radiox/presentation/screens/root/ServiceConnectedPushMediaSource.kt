/*
 * Forwards a pair of PlayableMedia and a nullable String to rootActivity.mediaWithTitleSubject as
 * one value. A null String stays inside the pair, so subscribers must handle the missing text
 * themselves.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal class ServiceConnectedPushMediaSource(private val rootActivity: RootActivity) : kotlin.jvm.functions.Function1<kotlin.Pair<my.com.fendavel.radiox.core.models.PlayableMedia, kotlin.String?>, kotlin.Unit> {
    private fun pushMediaSource(pair: kotlin.Pair<my.com.fendavel.radiox.core.models.PlayableMedia, kotlin.String?>): kotlin.Unit {
        return rootActivity.mediaWithTitleSubject.onNext(pair)
    }

    override fun invoke(p1: kotlin.Pair<my.com.fendavel.radiox.core.models.PlayableMedia, kotlin.String?>): kotlin.Unit {
        return pushMediaSource(p1)
    }
}
