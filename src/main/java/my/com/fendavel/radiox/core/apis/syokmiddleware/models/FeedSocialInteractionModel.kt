/*
 * Gson-mapped JSON pair holding a feed object's id and its interaction count.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName

data class FeedSocialInteractionModel(
    @SerializedName("objectId") val objectId: String,
    @SerializedName("count") val count: Int
)
