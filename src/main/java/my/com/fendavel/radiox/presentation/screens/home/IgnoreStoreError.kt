/*
 * Error callback that discards any Throwable without logging or rethrowing it.
 */
package my.com.fendavel.radiox.presentation.screens.home

object IgnoreStoreError : (Throwable) -> Unit {
    override fun invoke(data: Throwable) {
        //do nothing
    }
}
