/*
 * Schedules podcast file downloads through WorkManager and relays their progress to weakly held
 * listeners. startDownloadFile builds a one-time work request whose unique name is the destination
 * string, has the worker write to a ".part" sibling, and attaches a DownloadProgressObserver to
 * that work's LiveData. The observer turns progress data and terminal states into listener
 * callbacks and the caller's completion, renames the part file on success, and detaches itself
 * once the work finishes. stopDownloadFile and deleteDownloadFile cancel by the same unique name,
 * so they must receive the same destination Uri.
 */
package com.obleno.obfuscated.podcast

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.ad.core.podcast.AdPodcastManager
import com.ad.core.podcast.AdPodcastManagerDownloadListener
import com.ad.core.podcast.DownloadCondition
import com.ad.core.podcast.DownloadState
import com.ad.core.podcast.DownloadableAsset
import com.ad.core.podcast.internal.DownloadWorker
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

internal class PodcastDownloadManager constructor(
    context: Context,
    private var podcastManager: AdPodcastManager,
    var conditions: Set<DownloadCondition>?
) {

    var context: Context = context
    /**
     * Weak references keep registration from holding listeners alive; the copy-on-write list lets
     * observers iterate while listeners are added or removed, and removing during iteration does
     * not throw.
     */
    private var listeners = CopyOnWriteArrayList<WeakReference<AdPodcastManagerDownloadListener>>()

    fun startDownloadFile(url: Uri, decoratedUrl: Uri, to: Uri, completion: (Boolean) -> Unit) {

        // The destination string doubles as the unique work name, and the worker writes to
        // "<to>.part" until the rename on success.
        val file = to.toString()
        val data = Data.Builder()
            .putString("from", decoratedUrl.toString())
            .putString("to", file + ".part")
            .build()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
        // With null conditions only a connected network is required; each listed condition
        // switches on its constraint, and NotRoaming replaces CONNECTED with NOT_ROAMING.
        conditions?.let {
            constraints
                .setRequiresBatteryNotLow(it.contains(DownloadCondition.BatteryNotLow))
                .setRequiresCharging(it.contains(DownloadCondition.OnlyWhenCharging))
                .setRequiresStorageNotLow(it.contains(DownloadCondition.StorageNotLow))
            if (it.contains(DownloadCondition.NotRoaming)) {
                constraints.setRequiredNetworkType(NetworkType.NOT_ROAMING)
            }
        }
        val downloadWorkRequest = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setConstraints(constraints.build())
            .setInitialDelay(0, TimeUnit.SECONDS)
            .setInputData(data)
            .build()
        // content URIs ask the ContentResolver for the type, while other URIs guess it from the
        // file extension; either path can yield null, which falls back to "unknown" below.
        val mimeType = if (url.scheme == "content") {
            val cr = this.context.contentResolver
            cr.getType(url)
        } else {
            val extension = MimeTypeMap.getFileExtensionFromUrl(url.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        // expectedContentLength starts at 0 and is filled in later from progress data.
        val asset = DownloadableAsset(url, mimeType ?: "unknown", 0, DownloadState.downloading, to)
        // REPLACE cancels any pending work for the same destination before this request is
        // enqueued.
        WorkManager.getInstance(this.context).enqueueUniqueWork(file, ExistingWorkPolicy.REPLACE, downloadWorkRequest)
        val id = downloadWorkRequest.id
        val liveData = WorkManager.getInstance(this.context).getWorkInfoByIdLiveData(id)
        // observeForever has no lifecycle owner, so the observer stays registered until it removes
        // itself once the work reaches a finished state.
        liveData.observeForever(
            DownloadProgressObserver(
                liveData,
                this,
                asset,
                completion,
                file
            )
        )
    }

    /**
     * Removing through the list instead of the iterator works because copy-on-write iterators walk
     * a snapshot.
     */
    fun pruneClearedListeners() {
        val iterator = this.listeners.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            if (reference.get() == null) {
                this.listeners.remove(reference)
            }
        }
    }

    /**
     * Prunes cleared entries first, then ignores a listener whose referent is already registered,
     * compared with ==.
     */
    fun addListener(listener: AdPodcastManagerDownloadListener) {
        this.pruneClearedListeners()
        for (reference in this.listeners) {
            if (reference.get() == listener) {
                return
            }
        }
        this.listeners.add(WeakReference(listener))
    }

    fun cleanup() {
        this.listeners.clear()
    }

    /**
     * Cancels the work, then deletes the partial file and the final file if either exists; the Uri
     * string is used directly as a filesystem path.
     */
    fun deleteDownloadFile(location: Uri) {
        var file = location.toString()
        WorkManager.getInstance(this.context).cancelUniqueWork(file)
        file = "$location.part"
        if (File(file).exists()) {
            File(file).delete()
        }
        file = location.toString()
        if (File(file).exists()) {
            File(file).delete()
        }
    }

    fun removeListener(listener: AdPodcastManagerDownloadListener) {
        this.pruneClearedListeners()
        val iterator = this.listeners.iterator()
        while (iterator.hasNext()) {
            val reference = iterator.next()
            if (reference.get() == listener) {
                this.listeners.remove(reference)
            }
        }
    }

    /**
     * Only cancels the work; any partial file stays on disk.
     */
    fun stopDownloadFile(location: Uri) {
        var file = location.toString()

        WorkManager.getInstance(this.context).cancelUniqueWork(file)
    }

    /**
     * One observer per started download; it mutates the shared asset and reports to the manager's
     * current listeners.
     */
    class DownloadProgressObserver(
        private val liveData: LiveData<WorkInfo>,
        private val manager: PodcastDownloadManager,
        private val asset: DownloadableAsset,
        private val completion: (Boolean) -> Unit,
        private val s: String
    ) : Observer<WorkInfo> {
        override fun onChanged(t: WorkInfo?) {
            // A null WorkInfo is ignored.
            t ?: return

            val data = t.progress

            //check error
            val error = data.getString("status")
            if (error == "error") {
                val error = data.getString("error")
                this.asset.state = DownloadState.failed
                this.asset.expectedContentLength = data.getLong("total", 0)
                this.manager.listeners.forEach {
                    it.get()?.didReceive(this.manager.podcastManager, Error(error), this.asset)
                }
            } else if (error == "success") {
                this.asset.state = DownloadState.downloading
                this.asset.expectedContentLength = data.getLong("fileLength", 0)
                this.manager.listeners.forEach {
                    it.get()?.didDownload(
                        this.manager.podcastManager,
                        data.getLong("total", 0),
                        data.getLong("fileLength", 0),
                        this.asset
                    )
                }
            }

            // CANCELLED and FAILED mark the asset failed and complete with false, SUCCEEDED marks
            // it ready and completes with true, and running or queued states do nothing here.
            when (t.state) {
                WorkInfo.State.CANCELLED -> {
                    this.asset.state = DownloadState.failed
                    this.completion(false)
                    this.manager.listeners.forEach {
                        it.get()?.didReceive(
                            this.manager.podcastManager,
                            Error("download canceled"),
                            this.asset
                        )
                    }
                }
                WorkInfo.State.SUCCEEDED -> {
                    this.asset.state = DownloadState.ready
                    // The finished part file is moved to the destination path before
                    // completion(true) and the listener callbacks.
                    val fromFile = File("${this.s}.part")
                    val toFile = File(this.s)
                    fromFile.renameTo(toFile)
                    this.completion(true)
                    this.manager.listeners.forEach {
                        it.get()?.didFinishDownload(this.manager.podcastManager, this.asset)
                    }
                }
                WorkInfo.State.FAILED -> {
                    this.asset.state = DownloadState.failed
                    this.completion(false)
                    this.manager.listeners.forEach {
                        it.get()?.didReceive(
                            this.manager.podcastManager,
                            Error("download failed"), this.asset
                        )
                    }
                }
                else -> {
                }
            }
            // SUCCEEDED, FAILED and CANCELLED count as finished, so the forever-observer is
            // detached after its last report.
            if (t.state.isFinished) {
                this.liveData.removeObserver(this)
            }
        }
    }

    companion object {
        const val TAG = "AdPodcastDownloadManager"

    }

}
