/*
 * Declares the podcast data operations the app relies on. These cover browsing podcasts, audio
 * clips, categories and highlights by language and page, keeping My Library folders, reading and
 * posting episode comments, and tracking playback progress. They also cover managing downloaded
 * episodes and their folders. Most reads and folder edits return an RxJava Observable. Folder
 * create, delete and update calls emit the whole resulting MyLibrary or Downloaded state rather
 * than just the changed folder. A few commands return nothing, so callers get no completion or
 * error signal from them.
 */
package my.com.fendavel.radiox.core.repositories.podcast

import my.com.fendavel.radiox.core.apis.syokmiddleware.models.AudioClip
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.EmptyResponse
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategory
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastCategoryShow
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastHighlightPagination
import my.com.fendavel.radiox.core.apis.syokmiddleware.models.PodcastShow
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.DownloadItem
import my.com.fendavel.radiox.core.models.Downloaded
import my.com.fendavel.radiox.core.models.DownloadedFolder
import my.com.fendavel.radiox.core.models.MyLibrary
import my.com.fendavel.radiox.core.models.MyLibraryFolder
import my.com.fendavel.radiox.core.models.PodcastComment
import my.com.fendavel.radiox.core.models.PodcastModel
import io.reactivex.Observable
interface PodcastRepository {
    fun getPodcastsByLanguage(lang: String, page: Int, count: Int): Observable<List<PodcastModel>>

    fun getMyLibrary(): Observable<MyLibrary>

    fun createMyLibraryFolder(folder: MyLibraryFolder): Observable<MyLibrary>

    fun deleteMyLibraryFolder(folder: MyLibraryFolder): Observable<MyLibrary>

    /**
     * Only the album ID and paging values are required. Order, exclude, device ID and user ID
     * default to null when omitted.
     */
    fun getPodcastDetails(
        podcastAlbumId: Int,
        pageNumber: Int,
        pageItems: Int,
        order: String? = null,
        exclude: String? = null,
        deviceId: String? = null,
        userId: String? = null
    ): Observable<PodcastModel>

    fun getAudioClipsByLanguage(lang: String, pageNumber: Int, pageItems: Int): Observable<List<AudioClip>>

    fun getFollowingPodcastDetails(podcastAlbumId: Int, pageNumber: Int, pageItems: Int, social: Boolean? = null): Observable<PodcastShow>

    fun getEpisodeComments(episodeId: String): Observable<List<PodcastComment>>

    fun updateEpisodeComment(episodeId: String, podcastComment: PodcastComment)

    /**
     * The folder is chosen by folderName. newName is optional and defaults to null.
     */
    fun updateMyLibraryFolder(folderName: String, podcasts: List<PodcastModel>, newName: String? = null): Observable<MyLibrary>

    /**
     * Both paging values are nullable, so callers may leave either one out.
     */
    fun getLatestAudioClips(page: Int?, limit: Int?): Observable<List<AudioClip>>

    fun getFeaturedAudioClips(lang: String): Observable<List<AudioClip>>

    fun getPodcastCategories(): Observable<List<PodcastCategory>>

    fun getPodcastHighlights(lang: String, page: Int, limit: Int): Observable<PodcastHighlightPagination>

    fun getPodcastCategoryShows(categoryId: Int, page: Int, limit: Int): Observable<List<PodcastCategoryShow>>

    fun getAudioClip(episodeId: Int): Observable<AudioClipModel>

    fun downloadEpisode(podcastEpisode: AudioClipModel)

    fun isCommentBlacklisted(): Observable<Boolean>

    /**
     * Unlike most methods here, this and the download getters below may return null instead of an
     * Observable, so callers must null-check the returned value itself.
     */
    fun getEpisodeDownloadItem(podcastEpisode: AudioClipModel): Observable<DownloadItem>

    /**
     * This is the only method here whose return type is nullable. Callers must check the
     * Observable itself for null before subscribing.
     */
    fun getDownloadedFolders(): Observable<Downloaded>?

    fun getDownloadItems(): Observable<List<DownloadItem>>

    fun getDownloadItemById(id: String): Observable<DownloadItem>

    fun deleteDownloadItem(id: String)

    fun isItemDownloaded(id: String): Observable<Boolean>

    /**
     * This is the downloads counterpart of updateMyLibraryFolder, and it emits the resulting
     * Downloaded state.
     */
    fun updateMyDownloadedFolder(folderName: String, episodes: List<AudioClipModel>, newName: String? = null): Observable<Downloaded>

    fun createDownloadedFolder(folder: DownloadedFolder): Observable<Downloaded>

    fun deleteDownloadedFolder(folder: DownloadedFolder): Observable<Downloaded>

    /**
     * It emits only an EmptyResponse, so subscribers learn just whether the update finished or
     * failed.
     */
    fun updatePlaybackProgress(episodeId: String, playedDuration: Int): Observable<EmptyResponse>

    fun postEpisodeMessage(episodeId: String, message: String)
}
