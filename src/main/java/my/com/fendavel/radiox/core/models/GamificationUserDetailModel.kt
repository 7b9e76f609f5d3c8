/*
 * Gson-serializable GamificationUserDetail in which icNo and contactNo use JSON keys icNumber and
 * contactNumber, while the other properties keep their own names.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationUserDetailModel(
    override val name: String,
    @SerializedName("icNumber") override val icNo: String,
    @SerializedName("contactNumber") override val contactNo: String,
    override val email: String,
    override val address: String
) : GamificationUserDetail {
    companion object {
        val EMPTY = GamificationUserDetailModel(
            "", "", "", "", ""
        )
    }
}
