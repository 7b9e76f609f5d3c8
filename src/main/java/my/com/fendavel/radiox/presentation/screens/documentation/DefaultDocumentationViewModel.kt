package my.com.fendavel.radiox.presentation.screens.documentation

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import my.com.fendavel.android.shared.commons.observables.bind2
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
     * Starts at false so a new subscriber immediately sees "not loading".
     */
    private val loadingSubject = BehaviorSubject.createDefault<Boolean>(false)

    /**
     * No default, so error state emits nothing until the view reports a toggle.
     */
    private val toggleSubject = BehaviorSubject.create<Boolean>()
    private val mailtoSubject = PublishSubject.create<String>()
    private val urlSubject = PublishSubject.create<String>()
    private val backSubject = PublishSubject.create<Unit>()
    /**
     * The argument is a capacity hint, not a size limit, so late subscribers receive every output
     * emitted so far.
     */
    private val outputSubject: ReplaySubject<DocumentationViewModel.Output> = ReplaySubject.create(1)

    val modelProvider =
        object : DocumentationViewModel.ModelSource {
            override fun getModelSubject(): PublishSubject<DocumentationModel> {
                return modelSubject
            }
        }

    override fun bindEvents(viewEvent: DocumentationViewModel.ViewEvents): Disposable {
        // Each bind starts a fresh container; the caller owns and disposes the returned one.
        compositeDisposable = CompositeDisposable()
        compositeDisposable.add(
            viewEvent.pressBackClicks
                .mergeWith(viewEvent.closeClicks)
                .map { toBackOutput(it) }
                .bind2(output)
        )


        // modelSubject is a PublishSubject, so only models pushed after this subscription replace
        // the current documentation.
        compositeDisposable.add(
            modelProvider.getModelSubject().subscribe(
                { model ->
                    documentation = model
                    linkSubject.onNext(documentation.link)
                    titleSubject.onNext(documentation.title)
                },
                {}
            )
        )

        compositeDisposable.add(
            viewEvent.loadingEvents.subscribe(
                { loadingSubject.onNext(it) },
                {}
            )
        )

        compositeDisposable.add(
            viewEvent.toggleChanges.subscribe(
                { toggleSubject.onNext(it) },
                {}
            )
        )

        compositeDisposable.add(
            viewEvent.externalUrls.subscribe(
                {
                    // The pair's second value is a scheme. "mailto" goes to getExternalLink; any
                    // other value goes to getReloadUrl with the first value.
                    if (it.second == "mailto") {
                        mailtoSubject.onNext(it.first)
                    } else {
                        urlSubject.onNext(it.first)
                    }
                },
                {}
            )
        )

        // Reload clicks reach the view through getReloadRequests.
        compositeDisposable.add(
            viewEvent.reloadClicks.subscribe({
                backSubject.onNext(Unit)
            })
        )

        return compositeDisposable
    }

    override fun getViewState(): DocumentationViewModel.ViewState {
        // Re-emits the current link and title so the BehaviorSubjects hold values before the view
        // subscribes.
        linkSubject.onNext(documentation.link)
        titleSubject.onNext(documentation.title)

        return object : DocumentationViewModel.ViewState {
            override fun getIsLoading(): Observable<Boolean> {
                return loadingSubject
            }

            override fun getErrorShown(): Observable<Boolean> {
                return toggleSubject
            }

            override fun getReloadRequests(): Observable<Unit> {
                return backSubject
            }

            override fun getExternalLink(): Observable<String> {
                return mailtoSubject
            }

            override fun getReloadUrl(): Observable<String> {
                return urlSubject
            }

            override fun getTitle(): Observable<String> {
                return titleSubject
            }

            override fun getUrl(): Observable<String> {
                return linkSubject
            }
        }
    }

    override fun getOutput(): ReplaySubject<DocumentationViewModel.Output> {
        return outputSubject
    }

    /**
     * Both back-press and close events become Dismissed; the event value is ignored.
     */
    private fun toBackOutput(it: Any): DocumentationViewModel.Output {
        return DocumentationViewModel.Output.Dismissed
    }

}
