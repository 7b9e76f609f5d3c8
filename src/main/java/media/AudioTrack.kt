package media

/**
 * One audio track of the current stream, one per language. rendererIndex, groupIndex and
 * trackIndex locate it in ExoPlayer's mapped track info; formatId matches the playing format.
 */
data class AudioTrack(
    val language: String?,
    val name: String?,
    val rendererIndex: Int,
    val groupIndex: Int,
    val trackIndex: Int,
    val formatId: String?,
    val isDefault: Boolean,
    val autoSelect: Boolean
)
