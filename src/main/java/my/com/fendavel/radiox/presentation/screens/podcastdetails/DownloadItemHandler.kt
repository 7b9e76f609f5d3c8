/*
 * Records each download item the view model reports and republishes the state. New items are
 * appended to model.downloadItems only if an equal one is not already there. A FAILED item is also
 * sent to failedDownloadSubject, and the whole list is always emitted afterwards, even for a
 * duplicate.
 */
package my.com.fendavel.radiox.presentation.screens.podcastdetails

import my.com.fendavel.radiox.core.models.DownloadItem
import my.com.fendavel.radiox.core.models.DownloadItemStatus

private class DownloadItemHandler(
    private val model: DefaultPodcastDetailsViewModel
) : (DownloadItem) -> Unit {
    override fun invoke(downloadItem: DownloadItem) {
        if (!model.downloadItems.contains(downloadItem)) {
            model.downloadItems.add(downloadItem)
        }

        if (downloadItem.status == DownloadItemStatus.FAILED) {
            model.failedDownloadSubject.onNext(downloadItem)
        }
        model.downloadItemsSubject.onNext(model.downloadItems)
    }
}
