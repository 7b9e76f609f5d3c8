/*
 * Swallows any Throwable passed to it, returning Unit without logging or rethrowing.
 */
package my.com.fendavel.radiox.presentation.screens.podcast

private object SetErrorHandler34 : kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {
    override fun invoke(e: Throwable) { }
}
