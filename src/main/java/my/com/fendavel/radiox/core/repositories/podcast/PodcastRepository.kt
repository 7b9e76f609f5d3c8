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
import io.reactivex.Observable as o_2

interface PodcastRepository {
    fun getPodcastsByLanguage(lang: String, page: Int, count: Int): o_2<List<PodcastModel>>

    fun getMyLibrary(): o_2<MyLibrary>

    fun createMyLibraryFolder(folder: MyLibraryFolder): o_2<MyLibrary>

    fun deleteMyLibraryFolder(folder: MyLibraryFolder): o_2<MyLibrary>

    /**
     * order, exclude, deviceId and userId default to null and may be omitted.
     */
    fun getPodcastDetails(
        podcastAlbumId: Int,
        pageNumber: Int,
        pageItems: Int,
        order: String? = null,
        exclude: String? = null,
        deviceId: String? = null,
        userId: String? = null
    ): o_2<PodcastModel>

    fun getAudioClipsByLanguage(lang: String, pageNumber: Int, pageItems: Int): o_2<List<AudioClip>>

    fun getFollowingPodcastDetails(podcastAlbumId: Int, pageNumber: Int, pageItems: Int, social: Boolean? = null): o_2<PodcastShow>

    fun getEpisodeComments(episodeId: String): o_2<List<PodcastComment>>

    fun updateEpisodeComment(episodeId: String, podcastComment: PodcastComment)

    fun updateMyLibraryFolder(folderName: String, podcasts: List<PodcastModel>, newName: String? = null): o_2<MyLibrary>

    /**
     * page and limit are nullable here, unlike the other paged calls.
     */
    fun getLatestAudioClips(page: Int?, limit: Int?): o_2<List<AudioClip>>

    fun getFeaturedAudioClips(lang: String): o_2<List<AudioClip>>

    fun getPodcastCategories(): o_2<List<PodcastCategory>>

    fun getPodcastHighlights(lang: String, page: Int, limit: Int): o_2<PodcastHighlightPagination>

    fun getPodcastCategoryShows(categoryId: Int, page: Int, limit: Int): o_2<List<PodcastCategoryShow>>

    fun getAudioClip(episodeId: Int): o_2<AudioClipModel>

    /**
     * Returns nothing, so callers get no result or error from this call.
     */
    fun downloadEpisode(podcastEpisode: AudioClipModel)

    fun hasNewDownloads(): o_2<Boolean>

    /**
     * Unlike most methods here, this and the download getters below may return null instead of an
     * o_2, so callers must null-check the returned value itself.
     */
    fun getEpisodeDownloadItem(podcastEpisode: AudioClipModel): o_2<DownloadItem>

    fun getDownloadedFolders(): o_2<Downloaded>?

    fun getDownloadItems(): o_2<List<DownloadItem>>

    fun getDownloadItemById(id: String): o_2<DownloadItem>

    fun deleteDownloadItem(id: String)

    fun isItemDownloaded(id: String): o_2<Boolean>

    fun updateMyDownloadedFolder(folderName: String, episodes: List<AudioClipModel>, newName: String? = null): o_2<Downloaded>

    fun createDownloadedFolder(folder: DownloadedFolder): o_2<Downloaded>

    fun deleteDownloadedFolder(folder: DownloadedFolder): o_2<Downloaded>

    fun updatePlaybackProgress(episodeId: String, playedDuration: Int): o_2<EmptyResponse>

    fun postEpisodeMessage(episodeId: String, message: String)
}
