/*
 * Holds one CarPlay entry's key, title and image URL, read by Gson or from a map such as those
 * CarPlay passes in.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models.feature

import com.google.gson.annotations.SerializedName

data class CarPlayData(
    @SerializedName("key")
    val key: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("imageUrl")
    val imageUrl: String)
{
    /**
     * Missing or null keys become empty strings.
     */
    constructor(hashItems: Map<String, Any?>) : this(
        hashItems.get("key") as String? ?: "",
        hashItems.get("title") as String? ?: "",
        hashItems.get("imageUrl") as String? ?: "")
}
