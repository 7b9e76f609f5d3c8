package my.com.fendavel.radiox.core.models

interface ThemeItemModel {
    val key: String
    val title: String
    val subtitle: String
    val link: String
    val contentType: String

    /** The title, or null when it is empty. */
    val itemTitle: String?

    /** The subtitle, or null when it is empty. */
    val itemSubtitle: String?
}
