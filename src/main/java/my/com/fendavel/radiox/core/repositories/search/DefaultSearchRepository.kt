/*
 * Runs text searches against the middleware API, with one method per content kind. Each method
 * passes a fixed type string ("video", "radio", "article", "contest" or "episode") to the same
 * getSearchResults call. The response then goes through defaultTransformer from
 * DefaultAuthRepository. The items in its response are flattened and collected into one list, and
 * any error is logged before it reaches the subscriber.
 */
package my.com.fendavel.radiox.core.repositories.search

import api.RadioxApi
import app.logging.LoggerService
import app.prefs.StorageService
import environment.EnvironmentService
import io.reactivex.Observable
import my.com.fendavel.radiox.core.commons.exceptions.SyokMiddlewareApiException
import my.com.fendavel.radiox.core.models.AudioClipModel
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.core.repositories.auth.DefaultAuthRepository

/**
 * The constructor parameters are only forwarded to DefaultAuthRepository. Plain parameters are not
 * visible inside methods, so the bodies below use the superclass members of the same names.
 */
class DefaultSearchRepository(
    syokMiddlewareDataProvider: RadioxApi,
    encryptedStorageService: StorageService,
    environmentService: EnvironmentService,
    loggerService: LoggerService
) : DefaultAuthRepository(encryptedStorageService, environmentService, loggerService, syokMiddlewareDataProvider),
    SearchRepository {
    /**
     * toList emits once, after the source completes, with the items from every response. An empty
     * response yields an empty list. The explicit type argument on flatMapIterable sets the
     * element type for this search kind.
     */
    override fun searchVideos(pageNumber: Int?, pageSize: Int?, title: String, lang: String): Observable<List<MutableFeedModel>> =
        syokMiddlewareDataProvider.getSearchResults(pageNumber, pageSize, title, "video", lang)
            .compose(defaultTransformer())
            .flatMapIterable<MutableFeedModel> { it.response }
            .toList()
            .toObservable()
            .doOnError {
                // doOnError only logs: the wrapped exception goes to the logger, and the
                // subscriber still receives the original throwable.
                loggerService.logException(SyokMiddlewareApiException(it))
            }

    /**
     * Radio search passes null as the language, so results are not filtered by language here.
     */
    override fun searchRadio(pageNumber: Int?, pageSize: Int?, title: String): Observable<List<AudioClipModel>> =
        syokMiddlewareDataProvider.getSearchResults(pageNumber, pageSize, title, "radio", null)
            .compose(defaultTransformer())
            .flatMapIterable<AudioClipModel> { it.response }
            .toList()
            .toObservable()
            .doOnError {
                loggerService.logException(SyokMiddlewareApiException(it))
            }

    override fun searchArticles(pageNumber: Int?, pageSize: Int?, title: String, lang: String): Observable<List<MutableFeedModel>> =
        syokMiddlewareDataProvider.getSearchResults(pageNumber, pageSize, title, "article", lang)
            .compose(defaultTransformer())
            .flatMapIterable<MutableFeedModel> { it.response }
            .toList()
            .toObservable()
            .doOnError {
                loggerService.logException(SyokMiddlewareApiException(it))
            }

    override fun searchContests(pageNumber: Int?, pageSize: Int?, title: String, lang: String): Observable<List<MutableFeedModel>> =
        syokMiddlewareDataProvider.getSearchResults(pageNumber, pageSize, title, "contest", lang)
            .compose(defaultTransformer())
            .flatMapIterable<MutableFeedModel> { it.response }
            .toList()
            .toObservable()
            .doOnError {
                loggerService.logException(SyokMiddlewareApiException(it))
            }

    /**
     * Podcasts are searched with the "episode" type, and their results are read as audio clips
     * rather than feed items.
     */
    override fun searchPodcasts(pageNumber: Int?, pageSize: Int?, query: String, language: String): Observable<List<AudioClipModel>> =
        syokMiddlewareDataProvider.getSearchResults(pageNumber, pageSize, query, "episode", language)
            .compose(defaultTransformer())
            .flatMapIterable<AudioClipModel> { it.response }
            .toList()
            .toObservable()
            .doOnError {
                loggerService.logException(SyokMiddlewareApiException(it))
            }

}
