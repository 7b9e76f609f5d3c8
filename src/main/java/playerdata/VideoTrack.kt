package playerdata

/**
 * One video quality of the current stream. A track built from a playing format alone has no
 * position in the mapped track info (-1 indices).
 */
data class VideoTrack(
    val width: Int,
    val height: Int,
    val bitrate: Int,
    val id: String?,
    val trackIndex: Int = -1,
    val groupIndex: Int = -1,
    val rendererIndex: Int = -1
)
