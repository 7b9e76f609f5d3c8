/*
 * Sends one Throwable to two sinks in order: first the subject returned by
 * RootActivity.getErrorSubject, then rootActivity.errorRelay.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal class ServiceConnectedPushError(private val rootActivity: RootActivity) : kotlin.jvm.functions.Function1<kotlin.Throwable, kotlin.Unit> {
    override fun invoke(e: kotlin.Throwable) {
        RootActivity.getErrorSubject(rootActivity).onNext(e)
        rootActivity.errorRelay.onNext(e)
    }
}
