/*
 * Error handler that drops every throwable it receives.
 */
package my.com.fendavel.radiox.presentation.screens.ecouponpopup

internal object IgnorePopupError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Unit
}
