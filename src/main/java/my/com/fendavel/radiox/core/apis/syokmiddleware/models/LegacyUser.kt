/*
 * Holds a legacy user's tokens and a profile that may be null and can be replaced later through
 * setUlmProfile.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.UlmProfileModel
import my.com.fendavel.radiox.core.models.UserModel

data class LegacyUser(
        @SerializedName("token") override val token: String,
        @SerializedName("refreshToken") override val refreshToken: String,
        @SerializedName("ulm") private var ulmProfile: UlmProfile?
) : UserModel {

    companion object {
        val EMPTY_OBJECT = LegacyUser("", "", UlmProfile.EMPTY_OBJECT)
    }

    fun getRawUlmProfile() = ulmProfile

    /**
     * Unlike getRawUlmProfile, this never returns null: a missing profile becomes
     * UlmProfile.EMPTY_OBJECT.
     */
    override fun getUlmProfile(): UlmProfileModel {
        return ulmProfile ?: UlmProfile.EMPTY_OBJECT
    }

    fun setUlmProfile(ulmProfile: UlmProfile?) {
        this.ulmProfile = ulmProfile
    }
}
