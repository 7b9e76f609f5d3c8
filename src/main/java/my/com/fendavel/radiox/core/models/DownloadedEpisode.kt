/*
 * Room entity for the DOWNLOADED_EPISODE table; creating one writes its local file path onto the
 * wrapped episode model.
 */
package my.com.fendavel.radiox.core.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "DOWNLOADED_EPISODE")
data class DownloadedEpisode(
    @PrimaryKey val id: String,
    val podcastEpisode: AudioClipModel,
    val localFilePath: String,
    val directory: String = "/AppFolders/Downloads/"
) {
    init {
        podcastEpisode.localFilePath = localFilePath
    }
}
