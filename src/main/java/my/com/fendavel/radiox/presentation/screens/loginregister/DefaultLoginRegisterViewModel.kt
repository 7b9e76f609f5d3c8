/*
 * Turns the login/register screen's view events into navigation outputs and supplies the URL the
 * page should load. bind maps back presses, toolbar close clicks and sids reported by the page to
 * Output values and pushes them into one replaying subject, which getOutput exposes to the
 * coordinator. getUrlProvider feeds the constructor URL to the fragment's WebView.
 */
package my.com.fendavel.radiox.presentation.screens.loginregister

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultLoginRegisterViewModel(scheduler: SchedulerProvider,
        private val url: String) : BaseViewModel(scheduler),
                                   LoginRegisterViewModel
{

    private val urlSubject : PublishSubject<String> = PublishSubject.create()
    private var openUrlSubject = BehaviorSubject.create<String>()
    // Keeps only the latest Output, so a subscriber that arrives after a ReceivedSid was emitted
    // still receives it.
    private val outputSubject : ReplaySubject<LoginRegisterViewModel.Output> = ReplaySubject.create(1)

    private val input = object : LoginRegisterViewModel.Input{}

    override fun bind(viewEvent : LoginRegisterViewModel.ViewEvents) : Disposable
    {
        // A new container is created on each bind call; the fragment stores the returned
        // disposable in its dispose bag.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            Observable.merge(viewEvent.position.map { },
                             viewEvent.closeClicks())
                .map<LoginRegisterViewModel.Output> { LoginRegisterViewModel.Output.NavigateBack }
                .bindTo(outputSubject))
        compositeDisposable.add(
            viewEvent.receivedSid()
                .observeOn(scheduler.mainThread())
                .map<LoginRegisterViewModel.Output> { LoginRegisterViewModel.Output.ReceivedSid(it) }
                .bindTo(outputSubject))
        return compositeDisposable
    }

    override fun getUrlProvider() : LoginRegisterViewModel.UrlProvider
    {
        // Replaced on each call and seeded with the constructor URL, which it replays to every
        // getUrl subscriber.
        openUrlSubject = BehaviorSubject.createDefault(url)

        return object : LoginRegisterViewModel.UrlProvider
        {
            override fun getUrl() : Observable<String> = openUrlSubject.mergeWith(urlSubject)

            override val isLoading : Observable<Boolean> get() = Observable.just(false)
        }
    }

    override fun getOutput() : ReplaySubject<LoginRegisterViewModel.Output> = outputSubject
}
