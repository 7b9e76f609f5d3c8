/*
 * One spin item deserialized by Gson, where only backgroudColor may be null.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class GamificationSpinItemModel(
    @SerializedName("displayText")
    val displayText: String,
    @SerializedName("itemId")
    val itemId: String,
    @SerializedName("backgroudColor")
    val backgroudColor: String?,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("isDefault")
    val isDefault: Boolean
) {
    companion object {
        /**
         * Sentinel with "empty" in the text fields, an empty image URL and isDefault set.
         */
        val EMPTY_MODEL = GamificationSpinItemModel("empty", "empty", "empty", "", true)
    }
}
