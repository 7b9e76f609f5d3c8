/*
 * Declares what a scanner view must do: show loading and show a text message.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponQR

interface CouponQRScannerView {
    fun showLoading()
    fun showMessage(text: String)
}
