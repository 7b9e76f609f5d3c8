/*
 * Turns documentation screen events into state streams and a single Dismissed output, with RxJava
 * subjects as the state shared between bindEvents and viewState. bindEvents subscribes to the
 * view's event streams and pushes their values into private subjects, and viewState hands those
 * same subjects back to the view. The current DocumentationModel starts as the constructor value
 * and is replaced whenever a model arrives through modelProvider.
 */
package my.com.fendavel.radiox.presentation.screens.documentation

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bindTo
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.core.services.analytics.AnalyticsTracker
import my.com.fendavel.radiox.presentation.screens.base.BaseViewModel
import schedulers.SchedulerProvider

class DefaultDocumentationViewModel(
    scheduler: SchedulerProvider,
    private val analyticsService: AnalyticsTracker,
    documentation: DocumentationModel
) : BaseViewModel(scheduler),
    DocumentationViewModel {

    private var documentation: DocumentationModel = documentation

    private val modelSubject = PublishSubject.create<DocumentationModel>()
    private val linkSubject = BehaviorSubject.create<String>()
    private val titleSubject = BehaviorSubject.create<String>()
    /**
     * Starts at false, so a view subscribing to isLoading gets a value at once.
     */
    private val loadingSubject = BehaviorSubject.createDefault<Boolean>(false)

    private val toggleSubject = BehaviorSubject.create<Boolean>()
    private val mailtoSubject = PublishSubject.create<String>()
    private val urlSubject = PublishSubject.create<String>()
    private val backSubject = PublishSubject.create<Unit>()
    /**
     * Keeps only the latest output, so a subscriber that attaches after a dismissal still receives
     * it.
     */
    private val outputSubject: ReplaySubject<DocumentationViewModel.Output> = ReplaySubject.create(1)

    /**
     * Lets outside code push a replacement model; as a PublishSubject it delivers only models sent
     * after bindEvents has subscribed.
     */
    val modelProvider =
        object : DocumentationViewModel.ModelSource {
            override val modelSubject: PublishSubject<DocumentationModel>
                get() = this@DefaultDocumentationViewModel.modelSubject
        }

    override fun bindEvents(viewEvent: DocumentationViewModel.ViewEvents): Disposable {
        // Each call builds a fresh CompositeDisposable and returns it, so the caller must dispose
        // it to end the subscriptions made here.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            Observable.merge<Any>(viewEvent.position, viewEvent.closeClicks)
                .map { toBackOutput(it) }
                .bindTo(output)
        )


        // Stores the new model and republishes its link and title, so url and title observers see
        // the change.
        compositeDisposable.add(
            modelProvider.modelSubject.subscribe(
                { model ->
                    documentation = model
                    linkSubject.onNext(documentation.link)
                    titleSubject.onNext(documentation.title)
                },
                {}
            )
        )

        // The empty error handlers drop any error, which ends that one subscription without a
        // signal.
        compositeDisposable.add(
            viewEvent.loadingEvents.subscribe(
                { loadingSubject.onNext(it) },
                {}
            )
        )

        compositeDisposable.add(
            viewEvent.isEnabled.subscribe(
                { toggleSubject.onNext(it) },
                {}
            )
        )

        // Splits links by the pair's second element: exactly "mailto" goes to externalLink, any
        // other value such as "https" goes to reloadUrl, and the first element is what gets
        // emitted.
        compositeDisposable.add(
            viewEvent.externalUrls.subscribe(
                {
                    if (it.second == "mailto") {
                        mailtoSubject.onNext(it.first)
                    } else {
                        urlSubject.onNext(it.first)
                    }
                },
                {}
            )
        )

        compositeDisposable.add(
            viewEvent.reloadClicks.subscribe({
                backSubject.onNext(Unit)
            })
        )

        return compositeDisposable
    }

    /**
     * Each access pushes the current link and title into their BehaviorSubjects, so new
     * subscribers get them at once, and returns a new state object over the same subjects.
     */
    override val viewState: DocumentationViewModel.ViewState get() {
        linkSubject.onNext(documentation.link)
        titleSubject.onNext(documentation.title)

        return object : DocumentationViewModel.ViewState {
            override val isLoading: Observable<Boolean> get() {
                return loadingSubject
            }

            override val errorShown: Observable<Boolean> get() {
                return toggleSubject
            }

            override val reloadRequests: Observable<Unit> get() {
                return backSubject
            }

            override val externalLink: Observable<String> get() {
                return mailtoSubject
            }

            override val reloadUrl: Observable<String> get() {
                return urlSubject
            }

            override val title: Observable<String> get() {
                return titleSubject
            }

            override val url: Observable<String> get() {
                return linkSubject
            }
        }
    }

    override val output: ReplaySubject<DocumentationViewModel.Output>
        get() = outputSubject

    /**
     * Ignores its argument, so both a position event and a close click become Dismissed.
     */
    private fun toBackOutput(it: Any): DocumentationViewModel.Output {
        return DocumentationViewModel.Output.Dismissed
    }

}
