/*
 * Forwards each PlayableMedia unchanged to rootActivity.mediaSubject. The invoke method only
 * delegates to the private pushCurrentMedia, which makes one onNext call for each item, with no
 * filtering.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal class ServiceConnectedPushCurrentMedia(private val rootActivity: RootActivity) : kotlin.jvm.functions.Function1<my.com.fendavel.radiox.core.models.PlayableMedia, kotlin.Unit> {
    private fun pushCurrentMedia(media: my.com.fendavel.radiox.core.models.PlayableMedia): kotlin.Unit {
        return rootActivity.mediaSubject.onNext(media)
    }

    override fun invoke(p1: my.com.fendavel.radiox.core.models.PlayableMedia): kotlin.Unit {
        return pushCurrentMedia(p1)
    }
}
