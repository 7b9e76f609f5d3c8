/*
 * Turns each call into one emission of Unit on rootActivity.refreshSubject. The incoming argument
 * is never read; only the fact that invoke ran matters.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal class ServiceConnectedSignalRefresh(private val rootActivity: RootActivity) : kotlin.jvm.functions.Function1<kotlin.Unit, kotlin.Unit> {
    private fun signalRefresh(unit: kotlin.Unit): kotlin.Unit {
        return rootActivity.refreshSubject.onNext(Unit)
    }

    override fun invoke(p1: kotlin.Unit): kotlin.Unit {
        return signalRefresh(p1)
    }
}
