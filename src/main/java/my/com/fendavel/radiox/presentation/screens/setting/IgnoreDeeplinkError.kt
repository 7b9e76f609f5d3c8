/*
 * Error callback with an empty body; the throwable is never logged or rethrown.
 */
package my.com.fendavel.radiox.presentation.screens.setting

internal object IgnoreDeeplinkError : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        // errors are ignored
    }
}
