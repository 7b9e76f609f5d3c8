/*
 * Holds one download's mutable state. A new item starts QUEUED at progress 0.0, with no id, URL or
 * local file path.
 */
package my.com.fendavel.radiox.core.models

data class DownloadItem(
    val contentIdentifier: String,
    var downloadId: Long? = null,
    var downloadUrl: String? = null,
    var progress: Double = 0.0,
    var status: DownloadItemStatus? = DownloadItemStatus.QUEUED,
    var localFilePath: String? = null,
)
