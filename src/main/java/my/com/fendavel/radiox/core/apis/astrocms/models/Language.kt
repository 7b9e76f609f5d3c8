/*
 * Describes one selectable CMS language and adapts it to LanguageModel, exposing the numeric id as
 * a string.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import com.google.gson.annotations.SerializedName
import my.com.fendavel.radiox.core.models.LanguageModel

data class Language(
    @SerializedName("displayTitle")
    override val displayText: String,

    @SerializedName("isDefault")
    val isDefault: Boolean,

    @SerializedName("id")
    val languageID: Int,

    @SerializedName("languageKey")
    val languageKey: String,

    @SerializedName("title")
    override val title: String,

) : LanguageModel {

    override val id: String
        get() = languageID.toString()

    override val key: String
        get() = languageKey

    /**
     * The id is read as a Double, so 3.0 becomes 3, and a missing id becomes -1.
     */
    constructor(map: Map<String, Any>) : this(
        displayText = (map["displayTitle"] as String?).orEmpty(),
        isDefault = (map["isDefault"] as Boolean?) ?: false,
        languageID = (map["id"] as Double?)?.toInt() ?: -1,
        languageKey = (map["languageKey"] as String?).orEmpty(),
        title = (map["title"] as String?).orEmpty()
    )

    /**
     * Declared outside the constructor, so it starts false, is left out of equals, and resets on
     * copy.
     */
    override var isSelected: Boolean = false
}
