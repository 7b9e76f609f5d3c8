/*
 * Downloads episode files through Android's DownloadManager into the public Podcasts directory and
 * exposes each download as an RxJava BehaviorSubject, plus one combined list of all items. enqueue
 * and cancel maintain activeItems, the subjects still being tracked. registerDownloadItem
 * subscribes to each subject and mirrors every emission into items, which itemsSubject
 * republishes. updateDownloads polls the system manager once a second on the main looper while
 * activeItems is non-empty; it pushes status and progress onto each subject and drops finished
 * ones. The completion broadcast receiver triggers an extra poll. The lists are plain mutable
 * collections with no locking.
 */
package my.com.fendavel.radiox.core.services.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import my.com.fendavel.radiox.core.models.DownloadItem
import my.com.fendavel.radiox.core.models.DownloadItemStatus

class DefaultDownloadManager(
    private val context: Context,
    private val downloadManager: DownloadManager
) : DownloadController {

    /**
     * Subjects still being polled; one leaves this list when it reaches DOWNLOADED or FAILED, or
     * when it is cancelled.
     */
    private var activeItems: MutableList<BehaviorSubject<DownloadItem>> = mutableListOf()
    /**
     * Each emission is the same items list instance, so subscribers also see later changes made to
     * it.
     */
    private var itemsSubject: BehaviorSubject<List<DownloadItem>> = BehaviorSubject.create()
    /**
     * Holds one entry per contentIdentifier, which is replaced in place on each emission.
     */
    private var items: MutableList<DownloadItem> = mutableListOf()

    /**
     * Bound to the main looper, so every scheduled poll runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val pollRunnable = Runnable {
        updateDownloads()
    }

    private val completeReceiver = DownloadCompleteReceiver()

    override fun enqueue(
        contentIdentifier: String,
        title: String,
        url: String
    ): Observable<DownloadItem> {
        // An id already being polled returns its existing subject, and no second request is
        // enqueued.
        val downloadedObservable = activeItems.firstOrNull { subject ->
            subject.value?.let { item ->
                item.contentIdentifier == contentIdentifier
            } ?: false
        }

        val newItem = DownloadItem(
            contentIdentifier = contentIdentifier,
            downloadUrl = url
        )

        downloadedObservable?.let { return it }

        // If a file already exists at the target path, no system request is made and the item
        // reports DOWNLOADED right away.
        val localFile = File(buildFilePath(contentIdentifier))
        if (localFile.exists()) {
            newItem.localFilePath = localFile.absolutePath
            newItem.status = DownloadItemStatus.DOWNLOADED
            val subject = BehaviorSubject.createDefault(newItem)
            activeItems.add(subject)
            registerDownloadItem(subject)
            updateDownloads()
            return subject
        } else {
            // Saves to Podcasts/SYOK/<id>.mp3, the same file buildFilePath checks, so a later
            // enqueue for that id finds the finished file.
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_PODCASTS,
                    buildRelativePath(contentIdentifier)
                )

            // The subject holds this same newItem object, so assigning downloadId on the next line
            // is visible through subject.value.
            val subject = BehaviorSubject.createDefault(newItem)
            newItem.downloadId = downloadManager.enqueue(request)
            activeItems.add(subject)
            registerDownloadItem(subject)
            updateDownloads()

            // Routes completion broadcasts to completeReceiver, which matches them by downloadId.
            context.applicationContext.registerReceiver(
                completeReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
            return subject
        }
    }

    /**
     * For an unknown id, a fresh NONE subject is created and registered, so the items list gains a
     * NONE entry for it. In every case NONE is emitted, the subject leaves polling, and the system
     * download is removed if it has an id.
     */
    override fun cancel(contentIdentifier: String) {
        var downloadItemSubject = activeItems.firstOrNull { subject ->
            subject.value?.let { item ->
                item.contentIdentifier == contentIdentifier
            } ?: false
        } ?: BehaviorSubject.createDefault(
            DownloadItem(
                contentIdentifier = contentIdentifier,
                status = DownloadItemStatus.NONE
            )
        ).also {
            registerDownloadItem(it)
        }

        downloadItemSubject.value?.let { item ->
            item.status = DownloadItemStatus.NONE
            downloadItemSubject.onNext(item)
            activeItems.remove(downloadItemSubject)
            item.downloadId?.let { downloadManager.remove(it) }
        } ?: return
    }

    /**
     * Returns Observable.never() once a download has left activeItems (finished, failed or
     * cancelled); observeItems still lists such items.
     */
    override fun observe(contentIdentifier: String): Observable<DownloadItem> {
        return activeItems.firstOrNull { subject ->
            subject.value?.let { item ->
                item.contentIdentifier == contentIdentifier
            } ?: false
        } ?: Observable.never()
    }

    /**
     * Each emission replaces the entry with the same contentIdentifier or appends one. With items
     * [A, B], an emission for B overwrites index 1, while one for C appends at index 2.
     */
    private fun registerDownloadItem(observable: Observable<DownloadItem>) {
        observable.subscribe { item ->
            val existingItem = items.firstOrNull { mItem ->
                mItem.contentIdentifier == item.contentIdentifier
            }

            val index = existingItem?.let {
                items.indexOf(it)
            } ?: -1

            if (index != -1) {
                items[index] = item
            } else {
                items.add(item)
            }

            itemsSubject.onNext(items)
        }
    }

    /**
     * Absolute form of buildRelativePath under the public Podcasts directory; both must name the
     * same file.
     */
    private fun buildFilePath(podcastId: String): String =
        "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS)?.path}/SYOK/$podcastId.mp3"

    private fun buildRelativePath(podcastId: String): String = "SYOK/$podcastId.mp3"

    // Polls the download manager for the active items and reschedules itself every second.
    private fun updateDownloads() {
        // With nothing left to track, any pending poll is cancelled and no new one is scheduled.
        if (activeItems.isEmpty()) {
            handler.removeCallbacks(pollRunnable)
            return
        }

        var iter = activeItems.iterator()

        while (iter.hasNext()) {
            var downloadItemSubject = iter.next()
            val item: DownloadItem = downloadItemSubject.value ?: return

            val downloadId = item.downloadId
            val contentIdentifier = item.contentIdentifier

            val localFile = File(buildFilePath(contentIdentifier))
            var isRemovable = false
            // A null status counts as QUEUED.
            var currentStatus = item.status ?: DownloadItemStatus.QUEUED

            if (currentStatus == DownloadItemStatus.DOWNLOADED ||
                currentStatus == DownloadItemStatus.FAILED
            ) {
                iter.remove()
                return
            }

            // Without a system download id, only the file's presence decides the status:
            // DOWNLOADED and dropped from polling if the file exists, otherwise QUEUED.
            if (downloadId == null) {
                val newStatus = (if (localFile.exists()) {
                    DownloadItemStatus.DOWNLOADED
                } else {
                    DownloadItemStatus.QUEUED
                })
                item.status = newStatus
                downloadItemSubject.onNext(item)
                if (newStatus == DownloadItemStatus.DOWNLOADED) {
                    iter.remove()
                }
                return
            }

            // Queries the single row for this download id; the cursor is closed in finally whether
            // or not the query throws.
            val query = DownloadManager.Query().setFilterById(downloadId)
            var cursor: Cursor? = null

            try {
                cursor = downloadManager.query(query)

                if (cursor.moveToFirst()) {
                    val downloaded: Int =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    val total: Int =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    val status: Int =
                        cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                    // For 2,500,000 of 10,000,000 bytes this gives 0.25, stored as 25.0. It is
                    // applied only while RUNNING and total > 0, because the total size is -1 until
                    // it is known.
                    val progress: Double = downloaded.toDouble() / total

                    // Paused and pending both map to QUEUED. Failed, successful and unrecognised
                    // statuses are terminal and mark the item for removal.
                    currentStatus = when (status) {
                        DownloadManager.STATUS_FAILED -> DownloadItemStatus.FAILED.also {
                            isRemovable = true
                        }
                        DownloadManager.STATUS_PAUSED -> DownloadItemStatus.QUEUED
                        DownloadManager.STATUS_PENDING -> DownloadItemStatus.QUEUED
                        DownloadManager.STATUS_RUNNING -> {
                            if (total > 0) {
                                item.progress = progress * 100
                            }
                            DownloadItemStatus.DOWNLOADING
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            item.localFilePath = localFile.absolutePath
                            DownloadItemStatus.DOWNLOADED.also {
                                isRemovable = true
                            }
                        }
                        else -> DownloadItemStatus.FAILED.also {
                            isRemovable = true
                        }
                    }
                } else {
                    // No row means the system no longer knows this id, for example after a
                    // removal, so the item counts as failed.
                    currentStatus = DownloadItemStatus.FAILED
                    isRemovable = true
                }
            } catch (e: Exception) {
                currentStatus = DownloadItemStatus.FAILED
                isRemovable = true
            } finally {
                cursor?.close()
            }

            // Emitted on every pass, even when unchanged, so observers and the items list get
            // progress once a second.
            item.status = currentStatus
            downloadItemSubject.onNext(item)

            if (isRemovable) {
                iter.remove()
            }
        }

        // Removing before posting keeps at most one pending poll, even though enqueue and the
        // receiver also call updateDownloads.
        handler.removeCallbacks(pollRunnable)
        handler.postDelayed(pollRunnable, 1000)
    }

    /**
     * Because this is a BehaviorSubject, new subscribers get the latest list at once; it emits
     * nothing until the first item is registered.
     */
    override fun observeItems(): Observable<List<DownloadItem>> = itemsSubject

    private inner class DownloadCompleteReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                // Long.MAX_VALUE is the fallback when the extra is missing, and it is compared
                // against the tracked ids.
                val downloadId: Long =
                    intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, Long.MAX_VALUE)

                val activeDownloadSubject = activeItems.firstOrNull { subject ->
                    subject.value?.let { item ->
                        item.downloadId != null && item.downloadId == downloadId
                    } ?: false
                }

                // When the broadcast matches no tracked download, the receiver still runs a poll.
                if (activeDownloadSubject == null) {
                    updateDownloads()
                    return
                }

                activeDownloadSubject.value?.let { item ->
                    val localFile = File(buildFilePath(item.contentIdentifier))
                    // A completion with no file at the expected path sets NONE; the poll below
                    // still queries the system status and may overwrite it.
                    if (!localFile.exists()) {
                        item.status = DownloadItemStatus.NONE
                        activeDownloadSubject.onNext(item)
                    }
                } ?: return

                updateDownloads()
            }
        }
    }
}
