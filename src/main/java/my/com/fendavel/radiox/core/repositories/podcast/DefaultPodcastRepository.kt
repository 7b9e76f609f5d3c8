/*
 * Serves podcast data to the app by joining remote API calls, a DAO of downloaded episodes, folder
 * lists kept as JSON in key-value storage, and a comment store. The init block subscribes to the
 * DAO stream, drops entries whose files are gone, and keeps the result both in downloadedEpisodes
 * and in a replaying subject. Remote results pass through markDownloadedEpisode, which reads that
 * in-memory list, so clips only show as downloaded after the DAO's first emission has arrived.
 * Folder operations load the stored JSON, change it, save it back and then return a fresh snapshot
 * built by getDownloadedFolders or getMyLibrary.
 */
package my.com.fendavel.radiox.core.repositories.podcast

import api.RadioxApi
import environment.EnvironmentService
import java.io.File
import app.logging.LoggerService
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.AudioClip
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.EmptyResponse
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategory
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlightPagination
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastShow
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.UlmProfile
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadItem
import my.com.fendavel.radiox.core.models.DownloadItemStatus
import my.com.fendavel.radiox.core.models.Downloaded
import my.com.fendavel.radiox.core.models.DownloadedEpisode
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.FolderStorage
import my.com.fendavel.radiox.core.models.MyLibrary
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.PodcastComment
import my.com.fendavel.radiox.core.models.PodcastModel
import my.com.fendavel.radiox.core.repositories.auth.DefaultAuthRepository
import my.com.fendavel.radiox.core.repositories.config.ConfigRepository
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.core.services.download.DownloadController
import my.com.fendavel.radiox.core.services.storage.DownloadedEpisodeDao
import my.com.fendavel.radiox.core.services.storage.SocialInteractionStorage
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import io.reactivex.Observable
import app.prefs.StorageService
import app.util.GsonHolder

/**
 * The first four constructor arguments are handed to DefaultAuthRepository; the remaining ones are
 * used directly by the podcast, download, folder and comment methods below.
 */
class DefaultPodcastRepository(
    syokMiddlewareDataProvider: RadioxApi,
    loggerService: LoggerService,
    encryptedStorageService: StorageService,
    environmentService: EnvironmentService,
    private val fireStoreService: SocialInteractionStorage,
    private val configRepository: ConfigRepository,
    private val downloadManager: DownloadController,
    private val downloadPodcastDao: DownloadedEpisodeDao,
    private val storageService: StorageService,
    private val analyticsService: AnalyticsTracker
) : DefaultAuthRepository(
    encryptedStorageService,
    environmentService,
    loggerService,
    syokMiddlewareDataProvider
), PodcastRepository {

    /**
     * A BehaviorSubject replays its latest list to each new subscriber, so getDownloadedFolders
     * and the blockingFirst calls on it get the current episodes at once, but only after the DAO
     * has emitted at least once.
     */
    private val downloadedEpisodesSubject =
        io.reactivex.subjects.BehaviorSubject.create<List<DownloadedEpisode>>()

    /**
     * In-memory copy of the verified episodes, replaced on every DAO emission and shrunk by
     * deleteDownloadItem; isItemDownloaded and markDownloadedEpisode read it synchronously, so it
     * is empty until the first emission.
     */
    private var downloadedEpisodes = mutableListOf<DownloadedEpisode>()

    /**
     * Holds the profile subscriptions started by updateEpisodeComment and postEpisodeMessage.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        // The DAO query runs on the io scheduler while the checks and the assignment to
        // downloadedEpisodes run on the main thread; asReversed flips the order the DAO delivers
        // before anything else sees the list.
        downloadPodcastDao.getDownloadedEpisodes()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map { it.asReversed() }
            .doOnNext { episodes ->
                // Drop episodes whose downloaded file no longer exists
                val verifiedEpisodes = episodes.toMutableList()
                // An explicit iterator lets entries be removed while the list is being walked
                // without a ConcurrentModificationException.
                val iterator = verifiedEpisodes.iterator()
                while (iterator.hasNext()) {
                    val episode = iterator.next()
                    val localFile = File(episode.localFilePath)
                    if (localFile.exists().not()) {
                        // The stale row is deleted in the background without waiting, while the
                        // iterator removal below already keeps the episode out of this emission.
                        io.reactivex.Completable.fromAction { downloadPodcastDao.delete(episode) }
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
                        iterator.remove()
                    }
                }
                // doOnNext runs before the value is handed on by bindTo, so the synchronous
                // lookups see the same list that subject subscribers receive.
                downloadedEpisodes = verifiedEpisodes
            }.bindTo(downloadedEpisodesSubject)
    }

    /**
     * An empty stored string means no folders were ever saved and yields an empty list; otherwise
     * the JSON array is parsed into FolderStorage entries.
     */
    private fun loadDownloadedFolders(): List<FolderStorage> {
        val json = storageService.getString(MY_DOWNLOADED_FOLDERS)
        return if (json.isNotEmpty()) {
            GsonHolder.gson.fromJson(json, Array<FolderStorage>::class.java).toList()
        } else {
            emptyList()
        }
    }

    /**
     * Same parsing as the downloaded folders but under its own key, and a blank value also counts
     * as nothing stored.
     */
    private fun loadLibraryFolders(): List<FolderStorage> {
        val json = storageService.getString(MY_LIBRARY_FOLDERS)
        return if (!json.isNullOrBlank()) {
            GsonHolder.gson.fromJson(json, Array<FolderStorage>::class.java).toList()
        } else {
            emptyList()
        }
    }

    /**
     * Serialises the whole list and overwrites the key, so every caller must load, change and save
     * the full list.
     */
    private fun saveDownloadedFolders(folders: List<FolderStorage>) {
        val json = GsonHolder.gson.toJson(folders)
        storageService.putString(MY_DOWNLOADED_FOLDERS, json)
    }

    private fun saveLibraryFolders(folders: List<FolderStorage>) {
        val json = GsonHolder.gson.toJson(folders)
        storageService.putString(MY_LIBRARY_FOLDERS, json)
    }

    /**
     * fromCallable defers the work until subscription; names are not checked, so two folders with
     * the same name can be stored, and later updates or deletes by name touch only the first.
     */
    override fun createDownloadedFolder(folder: DownloadedFolder): Observable<Downloaded> {
        return Observable.fromCallable {
            val folders = loadDownloadedFolders().toMutableList()
            folders.add(folder.toStorageFormat())
            saveDownloadedFolders(folders)
            analyticsService.trackDownloadFolderOpen(folder)
            // blockingFirst waits on the subject, so this call does not return until the DAO has
            // delivered its first list.
            getDownloadedFolders().blockingFirst()
        }
    }

    override fun getDownloadedFolders(): Observable<Downloaded> {
        // Folders are reloaded from storage on each episode emission, so a saved folder change
        // shows up on the next emission or for a new subscriber, which gets the replayed list
        // mapped with fresh folders.
        return downloadedEpisodesSubject.map { episodeList ->
            val podcastEpisodes = episodeList.map { episode -> episode.podcastEpisode }
            val folders = loadDownloadedFolders()
            Downloaded(podcastEpisodes, folders)
        }
    }

    override fun updateMyDownloadedFolder(
        folderName: String,
        episodes: List<AudioClipModel>,
        newName: String?
    ): Observable<Downloaded> {
        return Observable.fromCallable {
            val downloadedFolders = loadDownloadedFolders().toMutableList()
            // indexOfFirst returns -1 when no folder has that name; the list is then saved
            // unchanged.
            val folderIndex = downloadedFolders.indexOfFirst { folder -> folder.name == folderName }
            if (folderIndex != -1) {
                // The folder is rebuilt rather than merged, so the given episodes replace its old
                // contents; a null newName keeps the name, e.g. ("Morning", eps, null) stays
                // "Morning" with only eps inside.
                downloadedFolders[folderIndex] = DownloadedFolder(
                    name = newName ?: folderName,
                    episodes = episodes
                ).toStorageFormat()
            }
            saveDownloadedFolders(downloadedFolders)
            getDownloadedFolders().blockingFirst()
        }
    }

    override fun deleteDownloadedFolder(folder: DownloadedFolder): Observable<Downloaded> {
        return Observable.fromCallable {
            val downloadedFolders = loadDownloadedFolders().toMutableList()
            // Only the first folder with a matching name is removed; when none matches the
            // unchanged list is still saved.
            downloadedFolders.firstOrNull { it.name == folder.name }?.let { storage ->
                downloadedFolders.remove(storage)
            }
            saveDownloadedFolders(downloadedFolders)
            getDownloadedFolders().blockingFirst()
        }
    }

    /**
     * Combines the followed podcasts from the config repository with the saved library folders,
     * then writes those folders back through toStorageFormat, so every call rewrites
     * MY_LIBRARY_FOLDERS.
     */
    override fun getMyLibrary(): Observable<MyLibrary> {
        return Observable.fromCallable {
            val followedPodcasts = configRepository.getPodcastFollow().podcasts.toList()
            val libraryFolders = loadLibraryFolders()
            MyLibrary(
                followedPodcasts,
                libraryFolders
            ).also {
                saveLibraryFolders(it.folders.map { folder -> folder.toStorageFormat() })
            }
        }
    }

    override fun getFollowingPodcastDetails(
        podcastAlbumId: Int,
        pageNumber: Int,
        pageItems: Int,
        social: Boolean?
    ): Observable<PodcastShow> {
        // Each episode gets the show's language copied onto it and its download state applied
        // before the show is emitted.
        return getSyokMiddlewareDataProvider().getPodcastDetails(
            podcastAlbumId,
            pageNumber,
            pageItems
        ).compose(getTransformer()).map { it.response }.map {
            it.episodeList.forEach { episode ->
                episode.language = it.language
                episode.markDownloadedEpisode()
            }
            it
        }.doOnError {
            // doOnError only logs the wrapped error; the original error still reaches the
            // subscriber.
            getLoggerService().logException(SyokMiddlewareApiException(it))
        }
    }

    override fun getPodcastDetails(
        podcastAlbumId: Int,
        pageNumber: Int,
        pageItems: Int,
        order: String?,
        exclude: String?,
        deviceId: String?,
        userId: String?
    ): Observable<PodcastModel> {
        // The optional parameters are passed through to the API unchanged.
        return getSyokMiddlewareDataProvider().getPodcastDetails(
            podcastAlbumId,
            pageNumber,
            pageItems,
            order,
            exclude,
            deviceId,
            userId
        ).compose(getTransformer())
            .map<PodcastModel> {
                // Each episode takes the show's categoryString; a null response throws inside map,
                // which Rx turns into onError, so the caller gets an error instead of an empty
                // model.
                it.response?.also { podcast ->
                    podcast.episodeList.forEach { episode ->
                        episode.showCategory = podcast.categoryString
                        episode.markDownloadedEpisode()
                    }
                } ?: throw SyokMiddlewareApiException(Throwable("Podcast id not found"))
            }.doOnError {
                getLoggerService().logException(SyokMiddlewareApiException(it))
            }
    }

    override fun getPodcastsByLanguage(
        lang: String,
        page: Int,
        count: Int
    ): Observable<List<PodcastModel>> {
        // flatMapIterable spreads the response list into single items and toList gathers them
        // again, so one list is emitted after the upstream completes, empty when the response is
        // empty.
        return getSyokMiddlewareDataProvider().getPodcastShows(lang, page, count)
            .compose(getTransformer())
            .flatMapIterable<PodcastModel> { it.response }
            .toList()
            .toObservable()
            .doOnError {
                getLoggerService().logException(SyokMiddlewareApiException(it))
            }
    }

    override fun getPodcastHighlights(
        lang: String,
        page: Int,
        limit: Int
    ): Observable<PodcastHighlightPagination> {
        return getSyokMiddlewareDataProvider().getPodcastHighLightShows(lang, page, limit)
            .compose(getTransformer())
            .map {
                // Copies the paging fields from the raw response into one pagination object for
                // the caller.
                PodcastHighlightPagination(
                    it.response,
                    it.total,
                    it.hasMoreItems,
                    it.nextPage
                )
            }
            .doOnError { getLoggerService().logException(SyokMiddlewareApiException(it)) }
    }

    override fun getAudioClipsByLanguage(
        lang: String,
        pageNumber: Int,
        pageItems: Int
    ): Observable<List<AudioClip>> {
        // Clips are marked in place and the same list instance is returned.
        return getSyokMiddlewareDataProvider().getPodcastEpisodes(lang, pageNumber, pageItems)
            .compose(getTransformer())
            .map {
                it.response.forEach { episode ->
                    episode.markDownloadedEpisode()
                }
                it.response
            }
            .doOnError {
                getLoggerService().logException(SyokMiddlewareApiException(it))
            }
    }

    override fun getFeaturedAudioClips(lang: String): Observable<List<AudioClip>> {
        // Trending clips get the same in-place download marking as the other clip lists.
        return getSyokMiddlewareDataProvider().getTrendingPodcasts(lang)
            .compose(getTransformer())
            .map { resp ->
                resp.response.forEach { clip ->
                    clip.markDownloadedEpisode()
                }
                resp.response
            }
            .doOnError {
                getLoggerService().logException(SyokMiddlewareApiException(it))
            }
    }

    override fun getLatestAudioClips(page: Int?, limit: Int?): Observable<List<AudioClip>> {
        // The device id from the environment is the key for the play history, so the history
        // follows the device rather than a signed-in user.
        val deviceId = getEnvironmentService().environment.deviceId
        return getSyokMiddlewareDataProvider().getPodcastPlayHistory(deviceId, page, limit)
            .compose(getTransformer())
            .flatMapIterable {
                it.response.forEach { clip ->
                    clip.markDownloadedEpisode()
                }
                it.response
            }
            .toList()
            .toObservable()
            .doOnError {
                getLoggerService().logException(SyokMiddlewareApiException(it))
            }
    }

    /**
     * A null response becomes an error; a found clip is marked and returned as its AudioClipModel
     * type.
     */
    override fun getAudioClip(episodeId: Int): Observable<AudioClipModel> {
        return getSyokMiddlewareDataProvider().getPodcastEpisode(episodeId)
            .compose(getTransformer())
            .map {
                (
                    it.response
                        ?.also { clip -> clip.markDownloadedEpisode() }
                        ?.let { clip -> clip as AudioClipModel }
                        ?: throw SyokMiddlewareApiException(Throwable("Episode id not found"))
                )
            }
            .doOnError {
                getLoggerService().logException(SyokMiddlewareApiException(it))
            }
    }

    override fun getPodcastCategories(): Observable<List<PodcastCategory>> {
        return getSyokMiddlewareDataProvider().getPodcastCategories()
            .compose(getTransformer())
            .flatMapIterable { it.response }
            .toList()
            .toObservable()
            .doOnError {
                getLoggerService().logException(SyokMiddlewareApiException(it))
            }
    }

    override fun getPodcastCategoryShows(
        categoryId: Int,
        page: Int,
        limit: Int
    ): Observable<List<PodcastCategoryShow>> {
        return getSyokMiddlewareDataProvider().getPodcastShowsByCategory(categoryId, page, limit)
            .compose(getTransformer())
            .flatMapIterable { it.response }
            .toList()
            .toObservable()
            .doOnError {
                getLoggerService().logException(SyokMiddlewareApiException(it))
            }
    }

    override fun updatePlaybackProgress(
        episodeId: String,
        playedDuration: Int
    ): Observable<EmptyResponse> {
        // The request is keyed by device id, matching the key used to read play history in
        // getLatestAudioClips.
        val deviceId = getEnvironmentService().environment.deviceId
        // For episodeId "42" and playedDuration 120 the body holds deviceId, "episodeId":"42" and
        // "playedDuration":120.
        val json = JSONObject().apply {
            put("deviceId", deviceId)
            put("episodeId", episodeId)
            put("playedDuration", playedDuration)
        }
        val body = json.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        return getSyokMiddlewareDataProvider().postPodcastPlayed(body)
            .compose(getTransformer())
            .doOnError {
                getLoggerService().logException(SyokMiddlewareApiException(it))
            }
    }

    /**
     * Resolves the current profile asynchronously and returns nothing to the caller; the comment
     * is deleted only when the profile is not EMPTY_OBJECT, its id equals the comment's userId and
     * the comment has an id.
     */
    override fun updateEpisodeComment(episodeId: String, podcastComment: PodcastComment) {
        disposables.add(
            getUlmProfile().subscribe {
                if (it == UlmProfile.EMPTY_OBJECT) return@subscribe
                // The user id is epuId when non-empty, else puId when non-empty, else null; a null
                // id matches only a comment whose userId is null.
                val epuId = if (it?.epuId.isNullOrEmpty().not()) it.epuId else if (it?.puId.isNullOrEmpty().not()) it.puId else null
                if (epuId == podcastComment.userId) {
                    podcastComment.id?.also { id ->
                        fireStoreService.deleteComment(episodeId, id)
                    }
                }
            }
        )
    }

    override fun postEpisodeMessage(episodeId: String, message: String) {
        disposables.add(
            getUlmProfile().subscribe {
                // An EMPTY_OBJECT profile means nothing is posted.
                if (it == UlmProfile.EMPTY_OBJECT) return@subscribe
                val epuId = if (it?.epuId.isNullOrEmpty().not()) it.epuId else if (it?.puId.isNullOrEmpty().not()) it.puId else null
                // The shown name falls back from name to username to "Guest" plus characters 0
                // through 5 of the id, e.g. epuId "abcdef123" gives "Guestabcdef".
                val userId = if (it.name.isNullOrEmpty().not()) it.name else if (it.username.isNullOrEmpty().not()) it.username else "Guest${epuId?.slice(0..5)}"
                val podcastComment = PodcastComment(
                    name = userId,
                    message = message,
                    displayName = userId,
                    userId = epuId
                )
                // The same value is used for both name and displayName, and the resolved id is
                // stored as userId so updateEpisodeComment can later match it.
                fireStoreService.insertComment(episodeId, podcastComment)
            }
        )
    }

    /**
     * Comments, download state and blacklist status are passed straight through from their
     * services.
     */
    override fun getEpisodeComments(episodeId: String): Observable<List<PodcastComment>> {
        return fireStoreService.observeComments(episodeId)
    }

    override fun getDownloadItems(): Observable<List<DownloadItem>> {
        return downloadManager.observeItems()
    }

    override fun getDownloadItemById(id: String): Observable<DownloadItem> {
        return downloadManager.observe(id)
    }

    override fun isCommentBlacklisted(): Observable<Boolean> {
        return fireStoreService.observeBlacklisted()
    }

    /**
     * Checked against the in-memory list only, so it answers false before the DAO's first emission
     * and as soon as deleteDownloadItem removes the entry.
     */
    override fun isItemDownloaded(id: String): Observable<Boolean> {
        val podcastDownloaded = downloadedEpisodes.firstOrNull {
            it.id == id
        }
        return Observable.just(podcastDownloaded != null)
    }

    /**
     * An AudioClip downloads from its source field and any other model from mediaURL; the mediaId
     * is the key the controller tracks it by.
     */
    override fun getEpisodeDownloadItem(podcastEpisode: AudioClipModel): Observable<DownloadItem> {
        return downloadManager.enqueue(
            podcastEpisode.mediaId,
            podcastEpisode.displayTitle,
            (podcastEpisode as? AudioClip)?.source ?: podcastEpisode.mediaURL
        ).doOnNext {
            // Only a finished item with a local path is saved; the DownloadedEpisode id is the
            // controller's contentIdentifier, which markDownloadedEpisode later compares with
            // mediaId.
            if (it.status == DownloadItemStatus.DOWNLOADED && it.localFilePath != null) {
                val item = DownloadedEpisode(
                    id = it.contentIdentifier,
                    podcastEpisode = podcastEpisode,
                    localFilePath = it.localFilePath!!
                )
                // Analytics and the DAO insert run together in the background without waiting; the
                // insert is on its own and does not update downloadedEpisodes here.
                io.reactivex.Completable.fromAction {
                    analyticsService.trackAudioDownload(item.podcastEpisode)
                    downloadPodcastDao.insert(item)
                }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
            }
        }.doOnError {
            getLoggerService().logException(SyokMiddlewareApiException(it))
        }
    }

    /**
     * Passes the episode's mediaId to the download controller's cancel; nothing is enqueued by
     * this method.
     */
    override fun downloadEpisode(podcastEpisode: AudioClipModel) {
        downloadManager.cancel(podcastEpisode.mediaId)
    }

    override fun deleteDownloadItem(id: String) {
        // Ids not in the in-memory list are ignored, including downloads that are still running.
        val itemToRemove = downloadedEpisodes.firstOrNull { it.id == id } ?: return
        val localFile = File(itemToRemove.localFilePath)
        // The file is removed first, then any transfer under the same id is cancelled.
        if (localFile.exists()) {
            localFile.delete()
        }
        downloadManager.cancel(id)
        // The DAO row is deleted in the background, while the in-memory removal below takes effect
        // at once so lookups stop reporting the item.
        io.reactivex.Completable.fromAction {
            downloadPodcastDao.delete(itemToRemove)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
        downloadedEpisodes.remove(itemToRemove)
    }

    /**
     * Like createDownloadedFolder, the folder is appended without a name check, and the returned
     * library comes from a fresh getMyLibrary read.
     */
    override fun createMyLibraryFolder(folder: MyLibraryFolder): Observable<MyLibrary> {
        return Observable.fromCallable {
            val libraryFolders = loadLibraryFolders().toMutableList()
            libraryFolders.add(folder.toStorageFormat())
            saveLibraryFolders(libraryFolders)
            analyticsService.trackLibraryFolderClose(folder)
            getMyLibrary().blockingFirst()
        }
    }

    override fun updateMyLibraryFolder(
        folderName: String,
        podcasts: List<PodcastModel>,
        newName: String?
    ): Observable<MyLibrary> {
        return Observable.fromCallable {
            val libraryFolders = loadLibraryFolders().toMutableList()
            // The loop stops at the first folder with that name; the replacement holds a copy of
            // the given podcasts and keeps the old name when newName is null.
            for (i in libraryFolders.indices) {
                if (libraryFolders[i].name == folderName) {
                    libraryFolders[i] = MyLibraryFolder(newName ?: folderName, podcasts.toList()).toStorageFormat()
                    break
                }
            }
            saveLibraryFolders(libraryFolders)
            getMyLibrary().blockingFirst()
        }
    }

    override fun deleteMyLibraryFolder(folder: MyLibraryFolder): Observable<MyLibrary> {
        return Observable.fromCallable {
            val libraryFolders = loadLibraryFolders().toMutableList()
            // Unlike deleteDownloadedFolder, storage is written only when a folder was actually
            // removed.
            val index = libraryFolders.indexOfFirst { it.name == folder.name }
            if (index != -1) {
                libraryFolders.removeAt(index)
                saveLibraryFolders(libraryFolders)
            }
            // getMyLibrary runs synchronously here, so the returned library reflects the saved
            // change.
            getMyLibrary().blockingFirst()
        }
    }

    /**
     * Matches the clip's mediaId against the downloaded episode ids and, on a match, copies the
     * local path and sets isDownloaded; with no match the clip is left as it came from the API.
     */
    private fun AudioClipModel.markDownloadedEpisode() {
        downloadedEpisodes
            .firstOrNull { this.mediaId == it.id }?.let {
                this.apply {
                    localFilePath = it.localFilePath
                    isDownloaded = true
                }
            }
    }

    /**
     * Storage keys for the two JSON folder lists kept in storageService.
     */
    companion object {
        private const val MY_DOWNLOADED_FOLDERS = "MY_DOWNLOADED_FOLDERS"
        private const val MY_LIBRARY_FOLDERS = "MY_LIBRARY_FOLDERS"
    }
}
