/*
 * Holds a background picture's id and URL; the companion supplies a fixed instance with id 1.
 */
package my.com.fendavel.radiox.core.models

data class BackgroundPicture(
    val id: Int,
    val url: String
) {
    companion object {
        val EMPTY_MODEL = BackgroundPicture(
            id = 1,
            url = "url"
        )
    }
}
