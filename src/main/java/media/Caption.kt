package media

/**
 * A subtitle track offered with a video: its file URL, language and whether it is shown first.
 */
data class Caption(
    val url: String,
    val language: String?,
    val label: String?,
    val isDefault: Boolean = false
)
