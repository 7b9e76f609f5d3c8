/*
 * Holds a user profile that Gson builds from JSON, mapping the snake_case keys in each
 * @SerializedName onto the UlmProfileModel properties. epuId and puId also accept their upper-case
 * key spellings.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.UlmProfileModel

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Any key missing
 * from the JSON then keeps its empty string, zero or false value.
 */
data class UlmProfile(
    @SerializedName("sub")
    override val subId: String = "",
    @SerializedName("name")
    override val name: String = "",
    @SerializedName("preferred_username")
    override val username: String = "",
    @SerializedName("updated_at")
    override val timestamp: Long = 0L,
    @SerializedName("email")
    override val email: String = "",
    @SerializedName("email_verified")
    override val isUserEmailVerified: Boolean = false,
    @SerializedName("phone_number")
    override val phoneNumber: String = "",
    @SerializedName("phone_number_verified")
    override val isUserPhoneNumberVerified: Boolean = false,
    @SerializedName(value = "epuid", alternate = ["EPUID"])
    override val epuId: String = "",
    @SerializedName(value = "puid", alternate = ["PUID"])
    override val puId: String = "",
    @SerializedName("access_token")
    override val ulmAccessToken: String = "",
    @SerializedName("refresh_token")
    override val ulmRefreshToken: String = "",
) : UlmProfileModel {

    companion object {
        val EMPTY_OBJECT = UlmProfile()
        /**
         * Sample profile with only name, username and puId set.
         */
        val TEST_OBJECT = UlmProfile(
            name = "name",
            username = "testName",
            puId = "testId"
        )
    }
}
