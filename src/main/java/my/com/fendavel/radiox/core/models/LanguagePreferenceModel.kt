/*
 * Holds the language list and derives selected or full key lists, comma-joined key strings and
 * comma-joined ISO codes from it, recomputed on every call.
 */
package my.com.fendavel.radiox.core.models

class LanguagePreferenceModel() {
    var languageModels: List<LanguageModel> = mutableListOf()

    fun getSelectedLanguagesList(): List<String> =
        languageModels.filter {
            it.isSelected
        }.map {
            it.key
        }

    fun getSelectedLanguagesString(): String =
        languageModels.filter {
            it.isSelected
        }.joinToString(",") {
            it.key
        }

    /**
     * Keeps list order, so selected english and tamil give "en,ta", and none selected gives an
     * empty string.
     */
    val selectedIsoLanguageCodeString: String get() =
        languageModels.filter {
            it.isSelected
        }.joinToString(",") {
            it.toISOLanguageCode()
        }

    fun getAllLanguagesString(): String =
        languageModels.joinToString(",") {
            it.key
        }

    fun getAllLanguagesIsoLanguageCodeString(): String =
        languageModels.joinToString(",") {
            it.toISOLanguageCode()
        }
}
