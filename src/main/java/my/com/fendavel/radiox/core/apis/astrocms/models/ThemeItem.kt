/*
 * Describes one theme item that Gson can fill through the @SerializedName keys, or that can be
 * built from a plain map. Title and subtitle are exposed as null when they are empty.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.ThemeItemModel

class ThemeItem(
    @SerializedName("key")
    override val key: String,
    @SerializedName("title")
    override val title: String,
    @SerializedName("subtitle")
    override val subtitle: String,
    @SerializedName("link")
    override val link: String,
    @SerializedName("contentType")
    override val contentType: String
) : ThemeItemModel {
    /**
     * Not a data class, so two items with equal fields are still unequal unless they are the same
     * instance.
     */
    companion object {
        val EMPTY_MODEL = ThemeItem("", "", "", "", "")
    }

    /**
     * Every missing or null entry becomes an empty string, which makes itemTitle and itemSubtitle
     * report null.
     */
    constructor(map: Map<String, Any?>) : this(
        key = map["key"] as String? ?: "",
        title = map["title"] as String? ?: "",
        subtitle = map["subtitle"] as String? ?: "",
        link = map["link"] as String? ?: "",
        contentType = map["contentType"] as String? ?: ""
    )
    override val itemTitle: String?
        get() = if (title.isNotEmpty()) title else null
    override val itemSubtitle: String?
        get() = if (subtitle.isNotEmpty()) subtitle else null
}
