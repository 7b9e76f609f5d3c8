/*
 * Describes a video category exposed through VideoCategoryModel, filled by Gson from matching
 * field names or from an untyped map with the same keys.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.VideoCategoryModel

data class VideoCategory(@SerializedName("color") val color: String,
                         @SerializedName("imageUrl") override val imageUrl: String,
                         @SerializedName("key") val key: String,
                         @SerializedName("name") override val name: String
) : VideoCategoryModel {
    /**
     * Absent or null entries become empty strings, so an empty map yields a category with all four
     * fields blank.
     */
    constructor(hashItems: Map<String, Any?>) : this(
        hashItems.get("color") as String? ?: "",
        hashItems.get("imageUrl") as String? ?: "",
        hashItems.get("key") as String? ?: "",
        hashItems.get("name") as String? ?: "")
}
