/*
 * Language option contract that converts to the CMS Language type and to a two-letter ISO 639-1
 * code.
 */
package my.com.fendavel.radiox.core.models

import my.com.fendavel.radiox.core.apis.astrocms.models.Language

interface LanguageModel {
    val displayText: String
    val id: String
    val key: String
    val title: String
    var isSelected: Boolean

    /**
     * Throws NumberFormatException when id is not a decimal integer.
     */
    fun toLanguage(): Language =
        Language(displayText, false, id.toInt(), key, title)

    /**
     * Unrecognized keys fall back to "en".
     */
    fun toISOLanguageCode(): String =
        when(this.key) {
            "english" -> "en"
            "malay" -> "ms"
            "tamil" -> "ta"
            "mandarin" -> "zh"
            else -> "en"
        }
}
