/*
 * Lists the states a download item can be in; DownloadItem defaults to QUEUED.
 */
package my.com.fendavel.radiox.core.models

enum class DownloadItemStatus {
    QUEUED,
    DOWNLOADING,
    DOWNLOADED,
    FAILED,
    NONE,
}
