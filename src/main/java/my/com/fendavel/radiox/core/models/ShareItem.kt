/*
 * Holds shareable content and builds its link, optionally with a playback-time fragment.
 */
package my.com.fendavel.radiox.core.models

data class ShareItem(
    val title: String,
    val description: String,
    val imageUrl: String,
    val shareUrl: String,
    val timePlayedMillis: Long = -1
) {
    /**
     * Example: timePlayedMillis 95500 with withTimeStamp true gives shareUrl#t=95 by integer
     * division, while the default -1, or 0 or 1, returns the plain shareUrl.
     */
    fun generateShareString(withTimeStamp: Boolean = false): String {
        return if (withTimeStamp && timePlayedMillis > 1L) {
            "$shareUrl#t=${(timePlayedMillis / 1000L).toInt()}"
        } else {
            shareUrl
        }
    }
}
