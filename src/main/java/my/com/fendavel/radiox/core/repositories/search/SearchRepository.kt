package my.com.fendavel.radiox.core.repositories.search

import io.reactivex.Observable as o_2
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.MutableFeedModel

/**
 * Page number and size are nullable in every search, and title is required. Only radio search
 * takes no lang. Radio and podcast searches return audio clips; the rest return feed models.
 */
interface SearchRepository {
    fun getSearchVideoResultsList(pageNumber: Int?, pageSize: Int?, title: String, lang: String): o_2<List<MutableFeedModel>>
    fun getSearchRadioResultsList(pageNumber: Int?, pageSize: Int?, title: String): o_2<List<AudioClipModel>>
    fun getSearchArticleResultsList(pageNumber: Int?, pageSize: Int?, title: String, lang: String): o_2<List<MutableFeedModel>>
    fun getSearchContestResultsList(pageNumber: Int?, pageSize: Int?, title: String, lang: String): o_2<List<MutableFeedModel>>
    fun getSearchPodcastResultsList(pageNumber: Int?, pageSize: Int?, title: String, lang: String): o_2<List<AudioClipModel>>
}
