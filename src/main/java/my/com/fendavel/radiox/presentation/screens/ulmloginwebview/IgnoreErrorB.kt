/*
 * Error callback that drops any Throwable it receives, doing nothing.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

object IgnoreErrorB : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
    }
}
