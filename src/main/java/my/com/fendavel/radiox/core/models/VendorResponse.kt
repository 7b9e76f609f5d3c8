/*
 * Maps a JSON body whose vendor list arrives under the key items, plus an optional cursor.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

data class VendorResponse(
    @SerializedName("items")
    val data: List<VendorDataModel>,
    val cursor: String?
) {
    companion object {
        /**
         * Holds no vendors and a null cursor.
         */
        val EMPTY_MODEL = VendorResponse(emptyList(), null)
    }
}
