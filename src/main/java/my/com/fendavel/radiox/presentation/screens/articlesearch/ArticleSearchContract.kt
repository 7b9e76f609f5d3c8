/*
 * Defines how an article search screen and its view model talk to each other. The view passes its
 * event streams to bindEvents, reads results from viewState, and pushes search text and refreshes
 * into the subjects. The view model reports navigation and dialog requests as Output values on
 * output.
 */
package my.com.fendavel.radiox.presentation.screens.articlesearch

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.core.models.MutableFeedModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface ArticleSearchContract : ScreenContract {
  val viewState: ViewState
  val subjects: ViewSubjects
  val output: Observable<Output>

  /**
   * Takes the view's event streams all at once; disposing the returned Disposable ends that
   * binding.
   */
  fun bindEvents(viewEvent: ViewEvents): Disposable

  interface ViewState : ScreenContract.StateSignals {
    override val isLoading: Observable<Boolean>
    val resetPaging: Observable<Unit>
    val isEmpty: Observable<Boolean>
    val articles: Observable<List<MutableFeedModel>>
  }

  interface ViewSubjects {
    /**
     * Returns a PublishSubject, so the view can push values with onNext, and subscribers only get
     * values emitted after they subscribe.
     */
    fun textEvents(): PublishSubject<String>
    fun refreshEvents(): PublishSubject<Unit>
  }

  interface ViewEvents : ScreenContract.Signals {
    fun screenStarted(): Observable<Unit>

    fun onArticleSelected(): Observable<MutableFeedModel>

    fun onUserScroll(): Observable<Unit>

    fun onLoadMore(): Observable<Unit>

    fun searchActiveChanges(): Observable<Boolean>
  }

  sealed class Output : ScreenContract.Marker {
    /**
     * Wraps another Output, so an output can be passed on as it stands.
     */
    class Forward(val output: Output) : Output()
    object Dismiss : Output()
    class OpenArticle(val article: MutableFeedModel) : Output()
    class ShowDialog(val data: Triple<Boolean, String, String>) : Output()
    class ShowAlert(val data: Triple<Boolean, String, String>) : Output()
  }
}
