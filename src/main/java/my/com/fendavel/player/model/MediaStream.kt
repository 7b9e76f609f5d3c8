package my.com.fendavel.player.model

/**
 * One rendition of a video offered to a player: its stream URL and the quality it is labelled
 * with.
 */
data class MediaStream(
    val url: String,
    val quality: String?
)
