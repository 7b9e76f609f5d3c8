/*
 * Runs the article screen's view model for a single notification model, turning view events into
 * state subjects and Output values. bind puts each subscription into a new inherited
 * compositeDisposable and returns it for the caller to dispose. Close clicks and position events
 * become Back, and share clicks log analytics and become Share. A page start either marks loading
 * or emits OpenUrl, and page titles clear loading. urls exposes the state subjects to the view.
 */
package my.com.fendavel.radiox.presentation.screens.article

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bind
import my.com.fendavel.radiox.core.models.NotificationModel
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultArticleViewModel(scheduler: SchedulerProvider,
                              private val analyticsService: AnalyticsTracker,
                              private val feed: NotificationModel)
    : BaseViewModel(scheduler),
    ArticleViewModel {

    // Every access recreates the open-URL subject from the feed's link.
    override val urls: ArticleViewModel.ArticleUrls
        get() {
            // This is the only place openUrlSubject is created or fed, so each reader gets
            // feed.linkUrl as its first value, and the subject is uninitialised until urls is
            // read.
            openUrlSubject = BehaviorSubject.createDefault(feed.linkUrl)
            return object : ArticleViewModel.ArticleUrls {
                override fun getOpenUrl(): Observable<String> = openUrlSubject
                override fun getUrl(): Observable<String> = urlSubject
                override val isLoading: Observable<Boolean> get() = loadingSubject
            }
        }

    private lateinit var openUrlSubject: BehaviorSubject<String>
    private val urlSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val textSubject: PublishSubject<String> = PublishSubject.create<String>()
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * A size-one replay hands the latest Output to a subscriber that attaches after it was
     * emitted, and it replays only that one.
     */
    private val outputSubject: ReplaySubject<ArticleViewModel.Output> = ReplaySubject.createWithSize<ArticleViewModel.Output>(1)

    private val navigation: ArticleViewModel.ArticleNavigation = DefaultArticleNavigation()

    override fun getOutput(): ReplaySubject<ArticleViewModel.Output> {
        return outputSubject
    }

    override fun bind(viewEvent: ArticleViewModel.ViewEvents): Disposable {
        // The previous container is replaced rather than cleared, so disposing the returned value
        // stops only the subscriptions made by this call.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            Observable.merge(viewEvent.position.map { }, viewEvent.closeClicks())
                .map<ArticleViewModel.Output> { ArticleViewModel.Output.Back }
                .bind(outputSubject))
        compositeDisposable.add(
            viewEvent.pageStarts().subscribe({
                // Runs before the scheme check, so every page start publishes the share link.
                urlSubject.onNext(feed.shareLinkUrl)
                if (it.startsWith("http://")
                    || it.startsWith("https://")
                    || it.startsWith("about:blank")) {
                    loadingSubject.onNext(true)
                } else {
                    outputSubject.onNext(ArticleViewModel.Output.OpenUrl(it))
                }
            }, {})
        )
        // Every page title resets the flag to false and forwards the title to textSubject, which
        // keeps nothing for later subscribers.
        compositeDisposable.add(
            viewEvent.pageTitles().map {
                textSubject.onNext(it)
                false
            }.bind(loadingSubject)
        )
        compositeDisposable.add(viewEvent.shareClicks().map<ArticleViewModel.Output> {
            // Tracking runs inside map, so each share click is logged once, before its Share
            // output is pushed.
            analyticsService.pressShareArticleDetails(feed, feed.articleSource)
            ArticleViewModel.Output.Share(feed.shareMessage, feed.shareLinkUrl)
        }.bind(outputSubject))
        return compositeDisposable
    }

    class DefaultArticleNavigation : ArticleViewModel.ArticleNavigation {

    }
}
