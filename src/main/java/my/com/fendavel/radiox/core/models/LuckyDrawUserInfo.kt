/*
 * Carries a lucky draw entrant's record for Gson, where each SerializedName fixes the JSON key, so
 * icNo and phoneNo map to icNumber and phoneNumber. The companion object holds three preset
 * instances.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class LuckyDrawUserInfo(
    @SerializedName(value = "gameId")
    val gameId: String,
    @SerializedName(value = "id")
    val id: String,
    @SerializedName(value = "name")
    val name: String,
    @SerializedName(value = "email")
    val email: String,
    @SerializedName(value = "icNumber")
    val icNo: String,
    @SerializedName(value = "phoneNumber")
    val phoneNo: String,
    @SerializedName(value = "deviceId")
    val deviceId: String,
    @SerializedName(value = "userId")
    val userId: String,
    @SerializedName(value = "isPrizeClaimed")
    val isPrizeClaimed: Boolean = false
) {

    companion object {
        /**
         * Sentinel whose fields are all blank except the id "-1".
         */
        val NO_DATA =
            LuckyDrawUserInfo(
                "",
                "-1",
                "",
                "",
                "",
                "",
                "",
                "",
                false
            )
        /**
         * Has the same blanks as NO_DATA but the id "-2", so as data classes the two compare
         * unequal.
         */
        val EMPTY_DATA =
            LuckyDrawUserInfo(
                "",
                "-2",
                "",
                "",
                "",
                "",
                "",
                "",
                false
            )

        /**
         * Filled-in sample with name, email, IC and phone values, while gameId, id and userId stay
         * blank.
         */
        val TEST_DATA = LuckyDrawUserInfo(
            "",
            "",
            "name",
            "email",
            "121212121234",
            "+60",
            "09",
            "",
            false
        )
    }
}
