/*
 * Sealed states of a one-time-password flow; most carry the entered code, a message or a
 * resend-timer flag.
 */
package my.com.fendavel.radiox.core.models

sealed class OtpState {
    object VerifyOtpState : OtpState()
    class OtpSent(val otp: String): OtpState()
    class ResendOtp(val timerTextShouldShow: Boolean):OtpState()
    class InvalidOtp(val otp: String,val message: String):OtpState()
    class OtpVerified(val otp:String):OtpState()
}
