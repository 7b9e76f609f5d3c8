/*
 * Immutable, Gson-mapped record of a user's basic profile that implements
 * GamificationBasicUserDetail. Of its properties, only deviceId is a var and can be reassigned
 * after construction.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationBasicUserDetailModel(
    override val email: String,
    override val displayName: String,
    override val contactNo: String,
    override val firstName: String,
    override val lastName: String,
    override val gender: String,
    override val dateOfBirth: String,
    @SerializedName(IC_NUMBER)
    override val icNo: String,
    override var deviceId: String,
    override val id: String,
    override val address: String,
    override val idType: String?
) : GamificationBasicUserDetail {
    companion object {
        /**
         * IC_NUMBER is also the Gson serialized name of icNo, so changing it changes that JSON
         * key.
         */
        const val IC_NUMBER = "icNumber"
        const val PASSPORT = "passport"
        const val OTHER = "others"

        /**
         * EMPTY fills all twelve fields with empty strings, so idType here is "" rather than null.
         */
        val EMPTY = GamificationBasicUserDetailModel(
            "", "", "",
            "", "", "", "",
            "", "",
            "", "", ""
        )
    }
}
