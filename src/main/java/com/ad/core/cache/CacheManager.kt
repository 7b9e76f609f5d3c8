/*
 * Precaches progressive ad media into a size-capped on-disk cache with ExoPlayer's
 * DownloadManager, and reports each download's progress to listeners and to analytics. On first
 * access the singleton's init builds a database provider, an LRU-evicting SimpleCache and a
 * DownloadManager that runs one download at a time. addAssetToCache records an optional per-asset
 * listener and queues a request keyed by the asset URI. State changes arrive in downloadListener,
 * which notifies per-asset listeners, then global listeners, then analytics.
 * getCacheDataSourceFactory reads from the same cache for playback, and cleanup releases
 * everything until reinit rebuilds it.
 */
package com.ad.core.cache

import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.annotation.VisibleForTesting
import com.ad.core.SdkCore
import com.ad.core.analytics.AnalyticsCollector
import com.ad.core.analytics.AnalyticsEvent
import com.obleno.common.SDKError
import com.obleno.obfuscated.logging.DebugLog
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A Kotlin object, so init runs once, on first access; after cleanup only reinit brings the cache
 * and manager back.
 */
object CacheManager {
    interface Listener {
        fun onDownloadStarted(assetUri: String)
        fun onDownloadCompleted(assetUri: String)
        fun onDownloadFailed(assetUri: String, error: Error)
    }

    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes; the LRU evictor drops the least recently used cached
     * data once the total would go past this.
     */
    private const val MAX_CACHE_SIZE = 30L * 1024 * 1024 // 30 MB
    private var downloadManager: DownloadManager? = null
    private var cache: Cache? = null
    private var databaseProvider: DatabaseProvider? = null
    /**
     * Evaluated once, at object initialization, so the SDK context should be available before
     * CacheManager is first touched; with a null filesDir, File treats the name as a relative
     * path.
     */
    private val cacheDir = File(SdkCore.instance.context()?.filesDir, "exampleads_downloads")
    private val buffer = ByteArray(1024)
    /**
     * Keyed by the asset URI string; listeners are held weakly, so registering one does not keep
     * it alive, and cleared references are skipped during dispatch.
     */
    @VisibleForTesting
    internal val listeners = mutableMapOf<String, CopyOnWriteArrayList<WeakReference<Listener>>>()
    internal val globalListenerList = CopyOnWriteArrayList<WeakReference<Listener>>()
    /**
     * Set to false on QUEUED and to true at the first DOWNLOADING event, then removed on
     * COMPLETED; a download seen as DOWNLOADING without an earlier QUEUED entry never reports
     * onDownloadStarted.
     */
    private val downloadStartedMap = mutableMapOf<String, Boolean>()

    /**
     * Serves playback from the cache and falls back to the HTTP upstream; with a null sink
     * factory, data fetched upstream here is not written back; flag 1 is FLAG_BLOCK_ON_CACHE.
     */
    fun getCacheDataSourceFactory(upstreamFactory: DefaultHttpDataSourceFactory): CacheDataSourceFactory {
        return CacheDataSourceFactory(
            cache,
            upstreamFactory,
            FileDataSourceFactory(),
            null,
            1,
            null
        )
    }

    /**
     * Cleared references are pruned first; a listener that is already present, by equality, is not
     * added a second time.
     */
    fun addGlobalListener(listener: Listener) {
        pruneGlobalListeners()
        if (globalListenerList.none { it.get() == listener }) {
            globalListenerList.add(WeakReference(listener))
        }
    }

    /**
     * Removing inside forEach is allowed because CopyOnWriteArrayList iterates over a snapshot.
     */
    fun removeGlobalListener(listener: Listener) {
        pruneGlobalListeners()
        globalListenerList.forEach { listenerRef ->
            if (listenerRef.get() == listener) {
                globalListenerList.remove(listenerRef)
            }
        }
    }

    // Trigger a cache to download for this progressive media
    fun addAssetToCache(assetUri: String, listener: Listener? = null) {
        // No duplicate check here, so the same listener registered twice for one asset gets each
        // callback twice.
        listener?.let {
            listeners.getOrPut(assetUri) { CopyOnWriteArrayList() }.add(WeakReference(it))
        }
        // Does nothing once cleanup has nulled the download manager.
        startDownload(assetUri)
    }

    /**
     * The !! throws if this is called after cleanup; the DownloadManager's record of the download
     * is left in place.
     */
    fun removeAssetFromCache(assetUri: String) {
        // Remove from cache
        cache!!.removeResource(assetUri)
        listeners[assetUri]?.clear()
    }

    // Remove a specific listener (only for listeners added to addAssetToCache)
    fun removeListener(assertUri: String, listener: Listener) {
        // The iterator walks a snapshot, so calling remove on the list during the loop does not
        // disturb it.
        val listenersList = listeners[assertUri]
        listenersList?.iterator()?.let { iterator ->
            while (iterator.hasNext()) {
                val listenerRef = iterator.next()
                if (listenerRef.get() == listener) listenersList.remove(listenerRef)
            }
        }
    }

    /**
     * Needs cache and databaseProvider to be set first; the cache!! below throws otherwise.
     */
    private fun initDownloadManager() {
        val dataSourceFactory = DefaultDataSourceFactory(SdkCore.instance.context(),
            DefaultHttpDataSourceFactory(Util.getUserAgent(SdkCore.instance.context(), "ExampleAdsSDK-PreCache"))
        )

        val downloadIndex = DefaultDownloadIndex(databaseProvider)
        // Imports legacy action files into the download index; entries from "tracked_actions" are
        // added as completed downloads.
        upgradeActionFile("actions", downloadIndex, false)
        upgradeActionFile("tracked_actions", downloadIndex, true)

        val downloaderFactory = DefaultDownloaderFactory(CacheDataSource.Factory().setCache(cache!!).setUpstreamDataSourceFactory(dataSourceFactory))

        downloadManager = DownloadManager(SdkCore.instance.context(), downloadIndex, downloaderFactory).apply {
            addListener(downloadListener)
            // One download at a time, so queued assets are fetched in turn.
            maxParallelDownloads = 1

            // Downloads can be persisted as paused; resuming ensures queued requests actually run.
            if (this.downloadsPaused) {
                resumeDownloads()
            }
        }

    }

    private fun upgradeActionFile(fileName: String, downloadIndex: DefaultDownloadIndex, addNewDownloadsAsCompleted: Boolean) {
        try {
            ActionFileUpgradeUtil.upgradeAndDelete(
                File(cacheDir, fileName),
                null,
                downloadIndex,
                true,
                addNewDownloadsAsCompleted
            )
        } catch (e: IOException) {
            // A failed upgrade is only logged, so initialization continues with whatever the index
            // holds.
            com.google.android.exoplayer2.util.Log.e("CacheManager", "Failed to upgrade action file: $fileName", e)
        }
    }

    /**
     * The request id and URI are both assetUri; cancelDownload and cancelAllDownloads depend on
     * that match.
     */
    private fun startDownload(assetUri: String) {
        // Create a DownloadRequest
        val request = DownloadRequest(assetUri, "progressive", Uri.parse(assetUri), emptyList(), null, buffer)

        // Add the request to the DownloadManager
        downloadManager?.addDownload(request)
    }

    private val downloadListener = object : DownloadManager.Listener {
        // Events without a request URI are ignored; dispatch goes to per-asset listeners, then
        // global ones, then analytics.
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download?) {
            download?.let { task ->
                val uriString: String? = task.request?.uri?.toString()
                // use uriString as a key for your data or global listener
                uriString?.let {
                    when (task.state) {
                        Download.STATE_QUEUED -> {
                            DebugLog.log(
                                DebugLog.debugLevel,
                                "STATE",
                                "QUEUING ---> uri:$it, percentDownloaded: ${task.percentDownloaded}",
                                false,
                                4
                            )
                            // Marks the asset as queued but not yet started, arming the one-time
                            // start notification.
                            downloadStartedMap[it] = false
                        }
                        Download.STATE_DOWNLOADING -> {

                            DebugLog.log(
                                DebugLog.debugLevel,
                                "STATE",
                                "DOWNLOADING ---> uri:$it, percentDownloaded: ${task.percentDownloaded}",
                                false,
                                4
                            )

                            // With "a.mp4" → false after QUEUED, the first DOWNLOADING event flips
                            // it to true and notifies; later progress events find true and stay
                            // silent.
                            if (downloadStartedMap[it] == false) {
                                downloadStartedMap[it] = true
                                listeners[it]?.forEach { listener ->
                                    listener.get()?.onDownloadStarted(it)
                                }
                                globalListenerList.forEach { listener ->
                                    listener.get()?.onDownloadStarted(it)
                                }
                                logOnDownloadStarted(it)
                            }
                        }
                        Download.STATE_COMPLETED -> {
                            DebugLog.log(
                                DebugLog.debugLevel,
                                "STATE",
                                "COMPLETED ---> uri:$it, percentDownloaded: ${task.percentDownloaded}",
                                false,
                                4
                            )
                            // Clearing the flag lets a later re-queue of the same URI report a
                            // fresh start.
                            downloadStartedMap.remove(it)
                            listeners[it]?.forEach { listener ->
                                listener.get()?.onDownloadCompleted(it)
                            }
                            globalListenerList.forEach { listener ->
                                listener.get()?.onDownloadCompleted(it)
                            }
                            logOnDownloadCompleted(it)
                        }
                        Download.STATE_FAILED -> {
                            // The map entry is kept here, and failureReason goes into the message
                            // as its integer code.
                            Log.d( "STATE", "FAILED ---> uri:$it, dP: ${task.percentDownloaded}")
                            listeners[it]?.forEach { listener ->
                                listener.get()?.onDownloadFailed(it, Error("Failure Reason: ${task.failureReason}"))
                            }
                            globalListenerList.forEach { listener ->
                                listener.get()?.onDownloadFailed(it, Error("Failure Reason: ${task.failureReason}"))
                            }
                            logOnDownloadFailed(it)
                        }
                    }
                }
            }
        }

        // Dropping the per-asset listeners means a later re-add starts with an empty list;
        // downloadStartedMap is left as is.
        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download?) {
            download?.let{
                it.request.uri?.let { uri ->
                    listeners.remove(uri.toString())
                }
            }
        }

    }

    /**
     * Order matters: SimpleCache indexes through the database provider, and initDownloadManager
     * uses both.
     */
    init {
        databaseProvider = ExoDatabaseProvider(SdkCore.instance.context())
        cache = SimpleCache(cacheDir, LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE), databaseProvider)
        initDownloadManager()
    }

    /**
     * Clears weak references whose listener has been garbage-collected.
     */
    private fun pruneGlobalListeners() {
        globalListenerList.forEach { listenerRef ->
            // If the reference is null, remove it from the list
            if (listenerRef.get() == null) {
                globalListenerList.remove(listenerRef)
            }
        }
    }

    /**
     * Only unfinished downloads are removed; one already at 100% stays in the cache.
     */
    fun cancelDownload(assetUri: String) {
        downloadManager?.currentDownloads?.forEach { downloadTask ->
            if (downloadTask.request?.uri.toString() == assetUri) {
                if (downloadTask.percentDownloaded < 100f) {
                    downloadManager?.removeDownload(assetUri)
                }
            }
        }
    }

    /**
     * Tears down and rebuilds in the same order as init.
     */
    @VisibleForTesting
    internal fun reinit() {
        cleanup()
        databaseProvider = ExoDatabaseProvider(SdkCore.instance.context())
        cache = SimpleCache(cacheDir, LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE), databaseProvider)
        initDownloadManager()
    }

    /**
     * Passes request.id to a method that compares against the URI; the two are equal for requests
     * made by startDownload.
     */
    fun cancelAllDownloads() {
        downloadManager?.currentDownloads?.forEach { downloadTask ->
            cancelDownload(downloadTask.request.id)
            Log.d("CacheManager", "REMOVE download:${downloadTask.request?.uri} - ${downloadTask.percentDownloaded}")
        }
    }

    /**
     * The manager is released before the cache it writes into; afterwards removeAssetFromCache
     * throws and getCacheDataSourceFactory gets a null cache.
     */
    fun cleanup() {
        listeners.clear()
        downloadManager?.release()
        cache?.release() // Release the cache properly
        cache = null
        (databaseProvider as? ExoDatabaseProvider)?.close()
        databaseProvider = null
        downloadManager = null
        downloadStartedMap.clear()
        globalListenerList.clear()
    }

    /**
     * The three log methods build the same map: default params, the asset URL and, when it can be
     * found, a MIME type; lookup errors are swallowed so they never block the event.
     */
    private fun logOnDownloadCompleted(assetUri: String) {
        val params = mutableMapOf<String, String?>()
        params.putAll(AnalyticsEvent.defaultParams(null, null, null))
        params.put("assetUrl", assetUri)

        SdkCore.instance.context()?.let { context ->
            try {
                getMimeType(context, assetUri)?.let { params["mimeType"] = it }
            } catch (e: Exception) {}
        }
        val event = AnalyticsEvent(
            "ad-asset-ready",
            "PRE-CACHE",
            AnalyticsCollector.Level.INFO,
            params
        )
        SdkCore.instance.analyticsSink()?.track(event)
    }

    private fun logOnDownloadFailed(assetUri: String) {
        val params = mutableMapOf<String, String?>()
        params.putAll(AnalyticsEvent.defaultParams(null, null, null))
        params.put("assetUrl", assetUri)
        // The error param carries the SDK error code's raw value, not the downloader's
        // failureReason.
        params.put("error", SDKError.SDKErrorCode.PRE_CACHE_DOWNLOAD_FAILED.rawValue.toString())

        SdkCore.instance.context()?.let { context ->
            try {
                getMimeType(context, assetUri)?.let { params["mimeType"] = it }
            } catch (e: Exception) {}
        }

        val event = AnalyticsEvent(
            "ad-asset-download-error",
            "PRE-CACHE",
            AnalyticsCollector.Level.ERROR,
            params
        )
        SdkCore.instance.analyticsSink()?.track(event)
    }

    private fun logOnDownloadStarted(assetUri: String) {
        val params = mutableMapOf<String, String?>()
        params.putAll(AnalyticsEvent.defaultParams(null, null, null))
        params.put("assetUrl", assetUri)

        SdkCore.instance.context()?.let { context ->
            try {
                getMimeType(context, assetUri)?.let { params["mimeType"] = it }
            } catch (e: Exception) {}
        }

        val event = AnalyticsEvent(
            "ad-asset-start-download",
            "PRE-CACHE",
            AnalyticsCollector.Level.INFO,
            params
        )
        SdkCore.instance.analyticsSink()?.track(event)
    }

    private fun getMimeType(context: Context, tagValue: String): String? {
        val uri = Uri.parse(tagValue)
        return if ("content".equals(uri.scheme)) {
            context.contentResolver.getType(uri)
        } else {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.getDefault()))
        }
    }
}
