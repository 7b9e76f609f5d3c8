/*
 * Forwards each String unchanged to rootActivity.messageSubject through the private pushMessage,
 * which invoke calls directly.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal class ServiceConnectedPushMessage(private val rootActivity: RootActivity) : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    private fun pushMessage(s: kotlin.String): kotlin.Unit {
        return rootActivity.messageSubject.onNext(s)
    }

    override fun invoke(p1: kotlin.String): kotlin.Unit {
        return pushMessage(p1)
    }
}
