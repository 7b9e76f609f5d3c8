/*
 * Language option whose key maps upper-case names to lowercase keys and falls back to english for
 * any unrecognised name; for example, CHINESE gives mandarin.
 */
package my.com.fendavel.radiox.core.models

data class DefaultLanguageModel(
    var name: String,
    override var isSelected: Boolean,
    var label: String
) : LanguageModel {

    override val key: String get() = when (name) {
        "TAMIL" -> "tamil"
        "CHINESE" -> "mandarin"
        "BAHASA" -> "malay"
        else -> "english"
    }

    override val displayText: String get() = label

    override val title: String get() = displayText

    override val id: String get() = name
}
