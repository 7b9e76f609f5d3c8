/*
 * Declares search by content kind, with paging by nullable page number and size. Every method
 * except searchRadio also takes a language. Video, article and contest results are feed items,
 * while radio and podcast results are audio clips.
 */
package my.com.fendavel.radiox.core.repositories.search

import io.reactivex.Observable
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.MutableFeedModel

interface SearchRepository {
    fun searchVideos(pageNumber: Int?, pageSize: Int?, title: String, lang: String): Observable<List<MutableFeedModel>>
    fun searchRadio(pageNumber: Int?, pageSize: Int?, title: String): Observable<List<AudioClipModel>>
    fun searchArticles(pageNumber: Int?, pageSize: Int?, title: String, lang: String): Observable<List<MutableFeedModel>>
    fun searchContests(pageNumber: Int?, pageSize: Int?, title: String, lang: String): Observable<List<MutableFeedModel>>
    fun searchPodcasts(pageNumber: Int?, pageSize: Int?, query: String, language: String): Observable<List<AudioClipModel>>
}
