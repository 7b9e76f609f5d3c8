/*
 * Describes one sticker entry, read from a map where a missing value becomes an empty string or
 * false.
 */
package my.com.fendavel.radiox.core.apis.astrocms.models

import my.com.fendavel.radiox.core.models.StickerConfigModel

data class StickerConfig(
    override val title: String,
    override val key: String,
    override val imageUrl: String,
    override val isEnabled: Boolean
) : StickerConfigModel {
    /**
     * The enabled flag is read from the "isEnable" key, not "isEnabled".
     */
    constructor(map: Map<String, Any?>) : this(
        title = map["title"] as String? ?: "",
        key = map["key"] as String? ?: "",
        imageUrl = map["imageUrl"] as String? ?: "",
        isEnabled = map["isEnable"] as Boolean? ?: false
    )
}
