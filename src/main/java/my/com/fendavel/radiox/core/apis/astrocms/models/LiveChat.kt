/*
 * Holds live chat settings (reactions, message count, rate limits and a sensitive-data warning),
 * built by Gson through the serialized names or from a loosely typed map.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName
import java.util.Collections
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.Reaction

data class LiveChat(
    @SerializedName("reactionList")
    val reactions: List<Reaction>,
    @SerializedName("chatMessageCount")
    val chatMessageCount: Int,
    @SerializedName("messageLimitIntervalInSeconds")
    val messageLimitIntervalInSeconds: Double,
    @SerializedName("messageLimitCountWithinInterval")
    val messageLimitCountWithinInterval: Int,
    @SerializedName("messageLimitRetryIntervalInSeconds")
    val messageLimitRetryIntervalInSeconds: Double,
    @SerializedName("sensitiveDataCommentWarningMessage")
    val sensitiveDataCommentWarningMessage: String
) {

    /**
     * Expects JSON numbers as Double, so counts are truncated with toInt (3.0 becomes 3). A
     * missing key yields an empty list, 0, 0.0 or an empty string, and a value of another type
     * throws ClassCastException.
     */
    constructor(map: Map<String, Any?>) : this(
        (map["reactionList"] as List<*>?)?.
            map { Reaction(it as Map<String, Any?>) } ?: Collections.emptyList<Reaction>(),
        (map["chatMessageCount"] as Double?)?.toInt() ?: 0,
        (map["messageLimitIntervalInSeconds"] as Double?) ?: 0.0,
        (map["messageLimitCountWithinInterval"] as Double?)?.toInt() ?: 0,
        (map["messageLimitRetryIntervalInSeconds"] as Double?) ?: 0.0,
        (map["sensitiveDataCommentWarningMessage"] as String?).orEmpty()
    )

    companion object {
        // Uses -1 for both counts, unlike the 0 the map constructor gives for absent keys.
        val EMPTY_MODEL = LiveChat(emptyList(), -1, 0.0,
            -1, 0.0, "")
    }
}
