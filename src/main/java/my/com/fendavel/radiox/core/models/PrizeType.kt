/*
 * Two prize kinds; Gson reads the JSON strings TOP_PRIZE and DEFAULT_PRIZE into these constants.
 */
package my.com.fendavel.radiox.core.models

import com.google.gson.annotations.SerializedName

enum class PrizeType {
    @SerializedName("TOP_PRIZE")
    TopPrize,
    @SerializedName("DEFAULT_PRIZE")
    DefaultPrize
}
