/*
 * Reduces a list of selected language names to the single language mode the app should use.
 */
package app.adapters

class LanguageResolver {
    companion object {
        fun resolveLanguage(selectedLanguages: List<String>): String {
            // Order and duplicates are dropped, so [malay, english] and [english, malay, malay]
            // both match setOf("english", "malay").
            val selectedSet = selectedLanguages.toSet()
            val englishMode = "english"

            // All 15 combinations of the four names are listed. Most sets that contain english map
            // to english, but english, malay and tamil maps to malay.
            val languageMap: Map<Set<String>, String> = mapOf(
                setOf("english") to englishMode,
                setOf("english", "malay") to englishMode,
                setOf("english", "mandarin") to englishMode,
                setOf("english", "tamil") to englishMode,
                setOf("english", "malay", "mandarin") to englishMode,
                setOf("english", "mandarin", "tamil") to englishMode,
                setOf("english", "malay", "mandarin", "tamil") to englishMode,
                setOf("malay") to "malay",
                setOf("malay", "tamil") to "malay",
                setOf("malay", "mandarin") to "malay",
                setOf("malay", "tamil", "english") to "malay",
                setOf("malay", "tamil", "mandarin") to "malay",
                setOf("mandarin") to "mandarin",
                setOf("mandarin", "tamil") to "mandarin",
                setOf("tamil") to "tamil"
            )

            // Reached only for an empty list, an unknown name or a different case such as English.
            return languageMap[selectedSet] ?: englishMode // Default fallback
        }
    }
}
