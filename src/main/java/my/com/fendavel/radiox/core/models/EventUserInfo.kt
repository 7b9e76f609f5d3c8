/*
 * User profile for events, deserialized by Gson with several JSON keys renamed. The ID type
 * arrives twice: as a nullable enum from the key idTypeEnum, and as a raw string from the key
 * idType.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class EventUserInfo(
    val id: Int,
    val name: String,
    val email: String,
    @SerializedName("idNumber")
    val idNo: String,
    @SerializedName("idTypeEnum")
    val idType: EventUserInfoIdType?,
    @SerializedName("idType")
    val idTypeString : String,
    @SerializedName("dateOfBirth")
    val dateOfBirth: String,
    val gender: String,
    @SerializedName("phoneNumber")
    val mobilePh: String
) {
    companion object {
        /**
         * Fixed sample profile with id -1 and the IC_NUMBER type.
         */
        val FAKE_DATA = EventUserInfo(
            id         = -1,
            name       = "Test User",
            email      = "test.user@mail.example",
            idNo       = "1231231321323",
            idType     = EventUserInfoIdType.IC_NUMBER,
            idTypeString     = "ic",
            dateOfBirth= "01/01/2000",
            gender     = "male",
            mobilePh   = "0100000000"
        )

        /**
         * Blank profile with id -99, but idType and idTypeString still default to IC_NUMBER and
         * "ic", which agree under EventUserInfoIdType.convertToString.
         */
        val EMPTY_OBJECT = EventUserInfo(
            id = -99,
            name = "",
            email = "",
            idNo = "",
            idType = EventUserInfoIdType.IC_NUMBER,
            idTypeString = "ic",
            dateOfBirth = "",
            gender = "",
            mobilePh = ""
        )
    }
}
