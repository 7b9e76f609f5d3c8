/*
 * Maps a language model's key to an analytics label, so "tamil" gives "Language Tamil"; any other
 * key gives an empty string.
 */
package my.com.fendavel.radiox.core.services.analytics

import my.com.fendavel.radiox.core.models.LanguageModel

fun LanguageModel.toAnalyticsLabel(): String {
    return when (key) {
        "english" -> "Language English"
        "malay" -> "Language Malay"
        "tamil" -> "Language Tamil"
        "mandarin" -> "Language Mandarin"
        else -> ""
    }
}
