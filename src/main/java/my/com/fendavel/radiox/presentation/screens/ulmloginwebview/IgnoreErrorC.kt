/*
 * Error callback whose body is empty, so every Throwable is ignored.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

object IgnoreErrorC : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
    }
}
