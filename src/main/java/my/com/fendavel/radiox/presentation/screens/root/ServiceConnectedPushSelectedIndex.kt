/*
 * Forwards a nullable Int to rootActivity.pageSubject. A null is passed on as it is and is not
 * replaced by a default index.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal class ServiceConnectedPushSelectedIndex(private val rootActivity: RootActivity) : kotlin.jvm.functions.Function1<kotlin.Int?, kotlin.Unit> {
    private fun pushSelectedIndex(integer: kotlin.Int?): kotlin.Unit {
        return rootActivity.pageSubject.onNext(integer)
    }

    override fun invoke(p1: kotlin.Int?): kotlin.Unit {
        return pushSelectedIndex(p1)
    }
}
