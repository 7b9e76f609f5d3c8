/*
 * Swallows any throwable passed to it; nothing is logged or rethrown.
 */
package my.com.fendavel.radiox.presentation.screens.games

object IgnoredSetError37 : (Throwable) -> Unit {
            override fun invoke(e: Throwable) {
            }

}
