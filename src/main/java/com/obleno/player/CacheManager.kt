/*
 * Pre-downloads media assets into a size-capped on-disk cache through ExoPlayer's DownloadManager,
 * and hands out a cache-backed data source factory for playback. The first access runs init, which
 * builds the database provider, then the LRU SimpleCache that needs it, then the download manager
 * that needs both. Callers queue URLs with addAssetToCache. The manager's state callbacks reach
 * downloadListener, which turns them into started, completed and failed calls on per-asset and
 * global weakly held listeners and logs a matching analytics event. cleanup releases and nulls all
 * of this shared state, and reinit rebuilds it in the same order as init.
 */
package com.obleno.player

import android.net.Uri
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.obleno.common.CommonContext
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.ad.core.analytics.AnalyticsCollector
import com.ad.core.analytics.AnalyticsEvent
import com.obleno.common.analytics.defaultAnalyticsParams
import com.obleno.common.log.DefaultLogger
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal object CacheManager {

    private const val TAG = "CacheManager"
    // Directory that holds content, action files, and indexed data.
    private const val DOWNLOAD_CONTENT_DIRECTORY = "obleno_downloads"
    /**
     * 30 × 1024 × 1024 = 31,457,280 bytes; once stored content goes past this, the LRU evictor
     * drops the least recently used spans.
     */
    private val MAX_CACHE_SIZE: Long = 30L * 1024 * 1024
    /**
     * Property initializers run in declaration order, so this path is fixed before init runs. With
     * a null context, File(null, name) gives the relative path "obleno_downloads", but init then
     * throws on context!!.
     */
    private val downloadContentDirectory = File(CommonContext.context?.filesDir, DOWNLOAD_CONTENT_DIRECTORY)
    /**
     * Nullable so that cleanup can drop it. After cleanup, callers that use !! on it throw until
     * reinit runs, and callers that use ?. silently do nothing.
     */
    private var exoPlayerCache: Cache? = null
    private var downloadManager: DownloadManager? = null

    // Action file name for the download tracker.
    private const val DOWNLOAD_TRACKER_ACTION_FILE = "tracked_actions"

    // Action file name for the download manager's.
    private const val DOWNLOAD_ACTION_FILE = "actions"

    private var databaseProvider: DatabaseProvider? = null
    /**
     * One shared 1024-byte array, attached as custom data to every download request.
     */
    private var appData = ByteArray(1024)
    /**
     * Per-URL start flag. It is false once the URL is queued, true after "started" has been sent,
     * and removed on completion. This keeps the start notification to one per queuing.
     */
    private val downloadStartedMap: MutableMap<String, Boolean> = LinkedHashMap()

    /**
     * The listeners linked to each asset
     */
    @VisibleForTesting
    internal val listeners: MutableMap<String, CopyOnWriteArrayList<WeakReference<Listener>>> = mutableMapOf()

    /**
     * Global listener not tied to any asset
     */
    internal val globalListenerList = CopyOnWriteArrayList<WeakReference<Listener>>()

    /**
     * Registered in initDownloadManager and removed in cleanup. The overrides that only call super
     * keep the interface's default behaviour.
     */
    private val downloadListener: DownloadManager.Listener = object : DownloadManager.Listener{
        override fun onWaitingForRequirementsChanged(
            downloadManager: DownloadManager,
            waitingForRequirements: Boolean
        ) {
            super.onWaitingForRequirementsChanged(downloadManager, waitingForRequirements)
        }

        // Drops the whole per-asset listener list for the removed URL, so later callbacks for a
        // re-added URL reach only global listeners until someone registers again.
        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            download?.let {
                it.request.uri?.let { uri ->
                    val listenerList = listeners.remove(uri.toString())
                }
            }
        }

        // Not an interface override. The three-argument callback at 138 calls it. The null-safe
        // chain lets it accept a nullable Download.
        fun onDownloadChanged(downloadManager: DownloadManager, download: Download?) {
            download?.let {request ->
                request.request?.let { uriRequest ->
                    uriRequest.uri?.let { uri ->
                        val percentDownloaded = request.percentDownloaded
                        // Any other state, such as stopped, removing or restarting, matches no
                        // branch and does nothing.
                        when (request.state) {
                            (Download.STATE_QUEUED) -> {
                                // Remember which url has started only once, because downloadChanged is triggered multiple times
                                DefaultLogger.d("STATE","QUEUING ---> uri:${uri}, percentDownloaded: $percentDownloaded")
                                // Reset on every queued callback, so a URL that is queued again
                                // reports "started" again.
                                downloadStartedMap[uri.toString()] = false
                            }

                            (Download.STATE_DOWNLOADING) -> {
                                DefaultLogger.d("STATE","DOWNLOADING ---> uri:${uri}, percentDownloaded: $percentDownloaded")
                                // A missing key gives null, and null == false is false. So a
                                // download that reaches downloading without a queued callback seen
                                // here never reports started. Example: queued sets false; the
                                // first downloading callback sets true and notifies; later
                                // progress callbacks see true and skip.
                                if (downloadStartedMap[uri.toString()] == false){
                                    downloadStartedMap[uri.toString()] = true
                                    // notify listeners
                                    listeners[uri.toString()]?.forEach { l -> l.get()?.onDownloadStarted(uri.toString()) }
                                    globalListenerList.forEach { l -> l.get()?.onDownloadStarted(uri.toString()) }

                                    logOnDownloadStarted(uri.toString())
                                }
                            }
                            (Download.STATE_COMPLETED) -> {
                                // notify listeners

                                // This callback can be called multiple times, be sure to
                                // remove it from the map
                                DefaultLogger.d("STATE","COMPLETED ---> uri:${uri}, percentDownloaded: $percentDownloaded")
                                // Listeners and analytics are still called on every completed
                                // callback; only the start flag is cleared.
                                downloadStartedMap.remove(uri.toString())
                                listeners[uri.toString()]?.forEach { l -> l.get()?.onDownloadCompleted(uri.toString()) }
                                globalListenerList.forEach { l -> l.get()?.onDownloadCompleted(uri.toString()) }

                                logOnDownloadCompleted(uri.toString())
                            }
                            (Download.STATE_FAILED) -> {
                                // The start flag is left as it is. Each listener receives its own
                                // Error built from the numeric failure reason.
                                Log.d("STATE","FAILED ---> uri:${uri}, dP: $percentDownloaded")
                                // notify listeners
                                listeners[uri.toString()]?.forEach { l -> l.get()?.onDownloadFailed(
                                    uri.toString(), Error("Failure Reason: ${request.failureReason}"))}
                                globalListenerList.forEach { l -> l.get()?.onDownloadFailed(
                                    uri.toString(), Error("Failure Reason: ${request.failureReason}"))}

                                logOnDownloadFailed(uri.toString())
                            }
                        }
                    }
                }
            }


        } // end of onDownloadChanged

        // The final exception is discarded; only the download's state drives notifications.
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            onDownloadChanged(downloadManager, download)
        }

        override fun onIdle(downloadManager: DownloadManager) {
            super.onIdle(downloadManager)
        }

        override fun onDownloadsPausedChanged(
            downloadManager: DownloadManager,
            downloadsPaused: Boolean
        ) {
            super.onDownloadsPausedChanged(downloadManager, downloadsPaused)
        }

        override fun onRequirementsStateChanged(
            downloadManager: DownloadManager,
            requirements: Requirements,
            notMetRequirements: Int
        ) {
            super.onRequirementsStateChanged(downloadManager, requirements, notMetRequirements)
        }

        override fun onInitialized(downloadManager: DownloadManager) {
            super.onInitialized(downloadManager)
        }

    } //end of downloadListener

    /**
     * Order matters: SimpleCache takes the provider, and initDownloadManager dereferences both
     * with !!. Any of these steps throws if CommonContext.context is null.
     */
    init {
        databaseProvider = ExoDatabaseProvider(CommonContext.context!!)
        exoPlayerCache = SimpleCache(downloadContentDirectory, LeastRecentlyUsedCacheEvictor(
            MAX_CACHE_SIZE
        ), databaseProvider!!)
        initDownloadManager()
    }


    /**
     * Builds an HTTP upstream with the SDK user agent and wraps it in a cache data source, so
     * downloaded bytes land in exoPlayerCache. Legacy action files are migrated into the index
     * before the manager is created, so the manager loads them.
     */
    private fun initDownloadManager() {
        val userAgent = Util.getUserAgent(CommonContext.context!!, "OblenoSDK-PreCache")
        val dataSourceFactory = DefaultDataSourceFactory(CommonContext.context!!, DefaultHttpDataSourceFactory(userAgent))
        val downloadIndex: DefaultDownloadIndex = DefaultDownloadIndex(databaseProvider!!)

        // Upgrade legacy action files if required.
        upgradeActionFile(DOWNLOAD_ACTION_FILE, downloadIndex,  /* addNewDownloadsAsCompleted= */false)
        // Entries from the tracker file enter the index as completed; entries from the manager's
        // file enter as pending downloads.
        upgradeActionFile(DOWNLOAD_TRACKER_ACTION_FILE, downloadIndex,  /* addNewDownloadsAsCompleted= */true)

        val cacheDataSourceFactory: CacheDataSource.Factory =
            CacheDataSource.Factory().setCache(exoPlayerCache!!).setUpstreamDataSourceFactory(dataSourceFactory)
        downloadManager = DownloadManager(
            CommonContext.context!!,
            downloadIndex,
            DefaultDownloaderFactory(cacheDataSourceFactory)
        )

        downloadManager?.addListener(downloadListener)

        // Only one asset downloads at a time; the rest stay queued.
        downloadManager?.maxParallelDownloads = 1

        // Resumes if the manager starts paused, so queued requests run without the caller having
        // to resume them.
        if (downloadManager?.downloadsPaused == true){
            downloadManager?.resumeDownloads()
        }

    }

    private fun upgradeActionFile(
        fileName: String,
        downloadIndex: DefaultDownloadIndex,
        addNewDownloadsAsCompleted: Boolean
    ) {
        // Passes deleteOnFailure = true. An IOException is logged and swallowed, so initialisation
        // goes on even when migration fails.
        try {
            ActionFileUpgradeUtil.upgradeAndDelete(
                File(downloadContentDirectory, fileName),  /* downloadIdProvider= */
                null,
                downloadIndex,  /* deleteOnFailure= */
                true,
                addNewDownloadsAsCompleted
            )
        } catch (e: IOException) {
            com.google.android.exoplayer2.util.Log.e(TAG, "Failed to upgrade action file: $fileName", e)
        }
    }

    /**
     * @param upstreamFactory: The network factory used to download the asset if not present
     * in the cache.
     */
    fun getCacheDataSourceFactory(upstreamFactory: DefaultHttpDataSourceFactory): CacheDataSourceFactory {
        // Playback reads any spans already in the shared cache and fetches misses from
        // upstreamFactory. Because the write sink factory is null, playback does not store what it
        // fetches. FLAG_BLOCK_ON_CACHE makes a read wait when the span is locked by another
        // writer, such as a running download, instead of bypassing the cache. Throws after
        // cleanup.
        return CacheDataSourceFactory(
            exoPlayerCache!!,
            upstreamFactory,
            FileDataSourceFactory(),
            null,
            CacheDataSource.FLAG_BLOCK_ON_CACHE,
            null
        )
    }

    /**
     * Cleanup on deinit
     */
    fun cleanup(){
        // The listener is detached before release, and the cache is released while its database
        // provider is still open. After this call, queue and cancel calls do nothing until reinit
        // runs.
        listeners.clear()
        downloadManager?.removeListener(downloadListener)
        downloadManager?.release()
        exoPlayerCache?.release()
        (databaseProvider as? ExoDatabaseProvider)?.close()
        databaseProvider = null
        exoPlayerCache = null
        downloadManager = null
        downloadStartedMap.clear()
        globalListenerList.clear()
    }

    /**
     * Resets the cache after deletion (to be used in tests)
     */
    @VisibleForTesting
    internal fun reinit(){
        // Rebuilds the same directory, cache and manager, so content already on disk is picked up
        // again.
        cleanup()
        databaseProvider = ExoDatabaseProvider(CommonContext.context!!)
        exoPlayerCache = SimpleCache(downloadContentDirectory, LeastRecentlyUsedCacheEvictor(
            MAX_CACHE_SIZE
        ), databaseProvider!!)
        initDownloadManager()
    }

    /**
     * Prunes cleared weak references from the global list only; per-asset lists are not pruned.
     */
    private fun removeNulls() {
        val nullObjs = globalListenerList.filter { l -> l.get() == null }
        globalListenerList.removeAll(nullObjs)
    }

    /**
     * Parameters:
     * @assetUri the asset to be added to the download queue the id used by the download manager is the just the url
     * @listener this is used to listen for onDownloadCompleted, onDownloadStarted, OnDownloadFailed, all these methods
     * having the URL of the currently changed asset
     */
    fun addAssetToCache(assetUri: String, listener: Listener? = null) {
        // Registering before queuing lets the listener get the first callback. No duplicate check
        // is made, so adding the same listener twice gives two notifications for each event.
        listener?.let { addListener(assetUri, listener) }
        addAssetToDownloadQueue(assetUri)
    }

    private fun addAssetToDownloadQueue(assetUri: String) {
        // The URL string is both the download id and its URI; cancelDownload and
        // cancelAllDownloads rely on that match.
        val downloadRequest: DownloadRequest = DownloadRequest.Builder(assetUri, Uri.parse(
            assetUri)).setData(appData).build()
        downloadManager?.addDownload(downloadRequest)
    }

    /**
     * This will remove the video from cache
     */
    fun removeAssetFromCache(assetUri: String) {
        // Assumes cached spans are keyed by the asset URI string. The listener list is emptied but
        // left in the map, and the download manager's entry is not touched.
        exoPlayerCache!!.removeResource(assetUri)
        listeners[assetUri]?.clear()
    }

    /**
     * Existing downloads will be cancelled and removed from download manager.
     * Call method "addAssetToCache" to start downloading
     */
    fun cancelDownload(assetUri: String){

        // Matches on the URI string but removes by id, which is the same string for requests
        // queued by addAssetToDownloadQueue. Downloads at 100 percent are kept, while an unknown
        // percentage (negative) counts as unfinished and is removed.
        downloadManager?.currentDownloads?.forEach { download ->
            if (download.request?.uri.toString() == assetUri) {
                if (download.percentDownloaded < 100){
                    downloadManager?.removeDownload(assetUri)
                }
            }
        }
    }

    /**
     * Enqueued downloads will be cancelled and removed from download manager.
     */
    fun cancelAllDownloads() {
        // Passes each request id to cancelDownload, which compares it with URI strings; entries
        // whose id differs from their URI are not removed.
        downloadManager?.currentDownloads?.forEach { download ->
            CacheManager.cancelDownload(download.request.id)
            Log.d(TAG, "REMOVE download:${download.request?.uri} - ${download.percentDownloaded}")
        }
    }

    private fun addListener(
        assetUri: String, listener: Listener
    ){
        // Creates the per-asset list the first time that URL gets a listener.
        if(listeners[assetUri] == null) {
            listeners[assetUri] = CopyOnWriteArrayList()
        }
        listeners[assetUri]?.add(WeakReference(listener))
    }

    /**
     * Compares referents with ==, so equal listeners count as duplicates. The return inside the
     * inline forEach leaves the whole function without adding.
     */
    fun addGlobalListener(listener: Listener){
        removeNulls()
        globalListenerList.forEach { l ->
            if (l.get() == listener) return
        }

        globalListenerList.add(WeakReference(listener))
    }

    fun removeListener(
        assetUri: String, listener: Listener
    ){

        // A CopyOnWriteArrayList iterator walks a snapshot, so removing entries during the loop is
        // allowed, and every matching entry is removed.
        val objs = listeners[assetUri]?.iterator()
        objs?.let {
            while (it.hasNext()) {
                val next = it.next()
                if (next.get() == listener) {
                    listeners[assetUri]?.remove(next)
                }
            }
        }
    }

    /**
     * Prunes dead references first, then removes every entry whose referent equals the listener.
     */
    fun removeGlobalListener(listener: Listener){
        removeNulls()
        val objs = globalListenerList.iterator()
        objs.let {
            while (it.hasNext()) {
                val next = it.next()
                if (next.get() == listener) {
                    globalListenerList.remove(next)
                }
            }
        }
    }

    /**
     * Event payload: the default parameters, then the URL and the pre-cache failure code, plus a
     * MIME type when one can be found. Errors from the MIME lookup are ignored, so the event is
     * always sent if analytics exists.
     */
    private fun logOnDownloadFailed(mediaUrl: String){
        val mediaAsset: MutableMap<String, Any?> = mutableMapOf()
        mediaAsset.putAll(defaultAnalyticsParams())
        mediaAsset["assetUrl"] = mediaUrl
        mediaAsset["error"] = SDKError.SDKErrorCode.PRE_CACHE_DOWNLOAD_FAILED.rawValue.toString()
        CommonContext.context?.let { context ->
            try {
                Utils.getMimeType(context, Uri.parse(mediaUrl))?.let { mimeType ->
                    mediaAsset["mimeType"] = mimeType
                }
            } catch (e: Exception) {
                // the mime type is optional
            }
        }
        val analyticsEvent = AnalyticsEvent(
            "ad-asset-download-error",
            "PRE-CACHE",
            AnalyticsCollector.Level.ERROR,
            mediaAsset
        )
        CommonContext.analytics?.log(analyticsEvent)
    }

    /**
     * Same payload as the failure event but without an error code, logged at INFO level.
     */
    private fun logOnDownloadStarted(mediaUrl: String){
        val mediaAsset: MutableMap<String, Any?> = mutableMapOf()
        mediaAsset.putAll(defaultAnalyticsParams())
        mediaAsset["assetUrl"] = mediaUrl
        CommonContext.context?.let { context ->
            try {
                Utils.getMimeType(context, Uri.parse(mediaUrl))?.let { mimeType ->
                    mediaAsset["mimeType"] = mimeType
                }
            } catch (e: Exception) {
                // the mime type is optional
            }
        }
        val analyticsEvent = AnalyticsEvent(
            "ad-asset-start-download",
            "PRE-CACHE",
            AnalyticsCollector.Level.INFO,
            mediaAsset
        )
        CommonContext.analytics?.log(analyticsEvent)
    }

    /**
     * Sent on every completed callback, so a repeated completion logs again.
     */
    private fun logOnDownloadCompleted(mediaUrl: String){
        val mediaAsset: MutableMap<String, Any?> = mutableMapOf()
        mediaAsset.putAll(defaultAnalyticsParams())
        mediaAsset["assetUrl"] = mediaUrl
        CommonContext.context?.let { context ->
            try {
                Utils.getMimeType(context, Uri.parse(mediaUrl))?.let { mimeType ->
                    mediaAsset["mimeType"] = mimeType
                }
            } catch (e: Exception) {
                // the mime type is optional
            }
        }
        val analyticsEvent = AnalyticsEvent(
            "ad-asset-ready",
            "PRE-CACHE",
            AnalyticsCollector.Level.INFO,
            mediaAsset
        )
        CommonContext.analytics?.log(analyticsEvent)

    }

    /**
     * Callbacks receive the asset URL as it was queued. Listeners are held weakly, so the caller
     * must keep a strong reference or callbacks stop once the listener is collected.
     */
    interface Listener {
        fun onDownloadStarted(assetUri: String)
        fun onDownloadFailed(assetUri: String, error: Error)
        fun onDownloadCompleted(assetUri: String)
    }
}
