/*
 * Holds the web screen's view model. It exposes a fixed url, a share flag and a dark-mode flag as
 * observable state, and turns the view's back, close and share events into outputs. The view hands
 * its event sources to set, which maps them into output and returns the disposables for the caller
 * to own. getState rebuilds the url subject on every call, so each new state starts again from the
 * constructor url.
 */
package my.com.fendavel.radiox.presentation.screens.webview

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindOutputTo
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultWebViewViewModel(
    scheduler: SchedulerProvider,
    private val url: String,
    private val canShare: Boolean,
    private val isSupportDarkMode: Boolean
) : BaseViewModel(scheduler), WebViewViewModel {

    private val openUrlInput: PublishSubject<String> = PublishSubject.create()
    private var openUrlViewData: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Replays only the latest output, so an output pushed before the coordinator subscribes still
     * reaches it once.
     */
    override val output: ReplaySubject<WebViewViewModel.Output> = ReplaySubject.create<WebViewViewModel.Output>(1)
    private val eventMarker: WebViewViewModel.WebViewEventMarker = object : WebViewViewModel.WebViewEventMarker {}
    /**
     * Created with a default, so each subscriber gets the constructor flag at once on subscribe.
     */
    private val canShareSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(canShare)
    private val supportDarkModeSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(isSupportDarkMode)

    override fun set(viewEvent: WebViewViewModel.WebViewEvents): Disposable {
        // Each call starts a new group, and the caller disposes the group returned below.
        compositeDisposable = CompositeDisposable()

        compositeDisposable.add(
            Observable.merge(
                viewEvent.pressBack(),
                viewEvent.onBackClicked()
            ).map<WebViewViewModel.Output> {
                // The system back press and the toolbar close click both map to this same output.
                WebViewViewModel.Output.NavigateBack
            }.bindOutputTo(output)
        )
        compositeDisposable.add(
            viewEvent.onShareClicked().map<WebViewViewModel.Output> {
                WebViewViewModel.Output.Share(url)
            }.bindOutputTo(output)
        )

        return compositeDisposable
    }

    override fun getState(): WebViewViewModel.WebViewState {
        // A new subject on each call emits the constructor url to every new subscriber. getUrl
        // then also passes on any value pushed into openUrlInput after that.
        openUrlViewData = BehaviorSubject.createDefault(url)
        return object : WebViewViewModel.WebViewState {
            override fun isShareable(): Observable<Boolean> = canShareSubject

            override fun getUrl(): Observable<String> = openUrlViewData.mergeWith(openUrlInput)

            override fun isDarkModeSupported(): Observable<Boolean> = supportDarkModeSubject
        }
    }
}
