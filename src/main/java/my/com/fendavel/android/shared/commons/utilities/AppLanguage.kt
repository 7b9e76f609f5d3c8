package my.com.fendavel.android.shared.commons.utilities

/**
 * The app's content languages; [language] is the code the app stores and sends (see LanguageModel).
 */
enum class AppLanguage(val language: String) {
    ENGLISH("en"),
    BAHASA("ms"),
    CHINESE("zh"),
    TAMIL("ta")
}
