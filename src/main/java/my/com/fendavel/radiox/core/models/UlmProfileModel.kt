package my.com.fendavel.radiox.core.models

/**
 * The signed-in user's identity profile, with the tokens of the session.
 */
interface UlmProfileModel {
    val subId: String
    val name: String
    val username: String
    val timestamp: Long
    val email: String
    val isUserEmailVerified: Boolean
    val phoneNumber: String
    val isUserPhoneNumberVerified: Boolean
    val epuId: String
    val puId: String
    val ulmAccessToken: String
    val ulmRefreshToken: String
}
