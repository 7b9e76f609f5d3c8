package my.com.fendavel.radiox.core.models

data class DefaultLanguageModel(
    var name: String,
    override var isSelected: Boolean,
    var label: String
) : LanguageModel {

    /**
     * Matching is case-sensitive. Any name other than these three exact values maps to "english".
     */
    override fun getKey(): String = when (name) {
        "TAMIL" -> "tamil"
        "CHINESE" -> "mandarin"
        "BAHASA" -> "malay"
        else -> "english"
    }

    override fun getDisplayText(): String = label

    override fun getTitle(): String = getDisplayText()

    override fun getId(): String = name
}
