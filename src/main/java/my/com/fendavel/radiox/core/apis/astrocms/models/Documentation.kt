/*
 * A documentation entry that implements DocumentationModel. Gson fills it by field name, or the
 * secondary constructor builds it from an untyped map.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.DocumentationModel

data class Documentation(
    @SerializedName("content")
    override val content: String,
    @SerializedName("key")
    override val key: String,
    @SerializedName("enable")
    override val enable: Boolean,
    @SerializedName("link")
    override val link: String,
    @SerializedName("title")
    override val title: String
) : DocumentationModel {
    /**
     * Missing or null entries become an empty string or false. A present value of the wrong type
     * throws ClassCastException.
     */
    constructor(map: Map<String, Any?>) : this(
        content = (map["content"] as String?) ?: "",
        key = (map["key"] as String?) ?: "",
        enable = (map["enable"] as Boolean?) ?: false,
        link = (map["link"] as String?) ?: "",
        title = (map["title"] as String?) ?: ""
    )
}
