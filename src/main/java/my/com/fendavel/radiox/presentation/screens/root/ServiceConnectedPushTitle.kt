/*
 * Forwards a nullable String to rootActivity.searchQuerySubject unchanged, null included. It does
 * this through the private pushTitle, which invoke calls directly.
 */
package my.com.fendavel.radiox.presentation.screens.root

internal class ServiceConnectedPushTitle(private val rootActivity: RootActivity) : kotlin.jvm.functions.Function1<kotlin.String?, kotlin.Unit> {
    private fun pushTitle(s: kotlin.String?): kotlin.Unit {
        return rootActivity.searchQuerySubject.onNext(s)
    }

    override fun invoke(p1: kotlin.String?): kotlin.Unit {
        return pushTitle(p1)
    }
}
