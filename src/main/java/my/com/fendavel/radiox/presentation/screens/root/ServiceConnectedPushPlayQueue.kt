/*
 * Forwards the whole List of PlayableMedia to rootActivity.playlistSubject as one emission. An
 * empty list is emitted like any other. The invoke method only delegates to pushPlayQueue.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal class ServiceConnectedPushPlayQueue(private val rootActivity: RootActivity) : kotlin.jvm.functions.Function1<kotlin.collections.List<my.com.fendavel.radiox.core.models.PlayableMedia>, kotlin.Unit> {
    private fun pushPlayQueue(list: kotlin.collections.List<my.com.fendavel.radiox.core.models.PlayableMedia>): kotlin.Unit {
        return rootActivity.playlistSubject.onNext(list)
    }

    override fun invoke(p1: kotlin.collections.List<my.com.fendavel.radiox.core.models.PlayableMedia>): kotlin.Unit {
        return pushPlayQueue(p1)
    }
}
