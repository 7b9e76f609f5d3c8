/*
 * Defines two callbacks: one receiving a finished OTP string, one for clearing.
 */
package my.com.fendavel.radiox.presentation.commons.view

interface OtpCallback {
    fun onOtpComplete(otp: String)
    fun onClear()
}
