/*
 * Models a reaction with an id, name, icons and mutable count, built either by Gson from JSON or
 * from a loose key-value map.
 */
package my.com.fendavel.radiox.core.apis.syokmiddleware.models

import com.google.gson.annotations.SerializedName

data class Reaction(
    @SerializedName("reactionId")
    val id: String,
    val name: String?,
    val icons: Icons?,
    var count: Int?
) {

    /**
     * Missing keys fall back to an empty string, an empty icons map or a count of 0, so id, name
     * and count are never null here.
     */
    constructor(map: Map<String, Any?>) : this(
        id = map["reactionId"] as String? ?: "",
        name = map["name"] as String? ?: "",
        icons = Icons(map["icons"] as Map<String, Any>? ?: HashMap()),
        count = map["count"] as Int? ?: 0
    )

    companion object {
        const val KEY_REACTION_TOTAL_COUNT = "total_count"
    }
}
