package my.com.fendavel.radiox.presentation.screens.root

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di2.AppComponent as PresentationComponent
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerViewModel
import my.com.fendavel.radiox.presentation.screens.landing.LandingCoordinator
import my.com.fendavel.radiox.presentation.screens.landing.LandingEvent
import my.com.fendavel.radiox.presentation.screens.loading.LoadingCoordinator
import my.com.fendavel.radiox.presentation.screens.loading.LoadingViewModel
import my.com.fendavel.radiox.presentation.screens.onboardinglanguage.OnboardingLanguageCoordinator
import my.com.fendavel.radiox.presentation.screens.onboardinglanguage.OnboardingLanguageViewModel
import app.navigation.Navigator

class RootCoordinator(
        presentationComponent: PresentationComponent,
        navigationManager: Navigator,
        coordinatorManager: CoordinatorManager,
        rootActivity: RootActivity) : BaseCoordinator<RootViewModel.RootOutput>(presentationComponent, navigationManager, coordinatorManager) {

    private val activity: RootActivity = rootActivity
    /**
     * Read once at construction, so the activity's view model must already exist when this
     * coordinator is built.
     */
    private val viewModel: RootViewModel = rootActivity.viewModel

    companion object {
        private val TAG = RootCoordinator::class.java.simpleName
    }

    /**
     * Turns each root output into a child screen, then exposes the same output stream to the
     * caller.
     */
    override fun start(): Coordinator<RootViewModel.RootOutput> {
        viewModel.output
                .subscribe(Consumer {
                    when (it) {
                        is RootViewModel.RootOutput.Minimized -> showLoading()
                        is RootViewModel.RootOutput.OpenDeeplink -> showLanding(it.deeplinkModel)
                        is RootViewModel.RootOutput.Expanded -> showLanguagePreference()
                        is RootViewModel.RootOutput.DeeplinkReceived -> showHomeContainer(it.deeplinkModel)
                        is RootViewModel.RootOutput.Launched -> finishActivity()
                        is RootViewModel.RootOutput.TextMessage -> showMessage(it.text)
                        is RootViewModel.RootOutput.DeeplinkWithOptions -> showHomeContainer(it.deeplinkModel, it.refreshHomeContainer, it.navigateToSetting)
                    }
                }, Consumer<Throwable> {
                    // Errors from the root stream go to the shared handler instead of crashing the
                    // subscriber.
                    handleOnError(it)
                }).disposedBy(disposeBag)

        return object : Coordinator<RootViewModel.RootOutput> {
            // This is the same stream subscribed to above, so outside subscribers see the events
            // that drive navigation here.
            private val outputStream = viewModel.output
            // The root flow never finishes by itself
            private val finishStream = Observable.never<Unit>()
            override fun finished(): Observable<Unit> {
                return finishStream
            }

            override val output: Observable<RootViewModel.RootOutput> get() {
                return outputStream
            }
        }
    }

    private fun finishActivity() {
        activity.finish()
    }

    private fun showMessage(message: String) {
        navigationManager.showToast(message)
    }

    /**
     * Child outputs are fed back into the root view model's subjects rather than handled here.
     */
    private fun showHomeContainer(deeplinkModel: DeeplinkModel, refreshContent: Boolean = false, navigateToSetting: Boolean = false): Coordinator<HomeContainerViewModel.Output> {

        return coordinate(HomeContainerCoordinator(presentationComponent, navigationManager, coordinatorManager, deeplinkModel, refreshContent, navigateToSetting))
                .apply {
                    outputs().subscribe(Consumer<HomeContainerViewModel.Output> {
                        when (it) {
                            is HomeContainerViewModel.Output.Retry -> {
                                // A retry from the home container is sent as a dismiss, not a
                                // retry.
                                viewModel.subjects.dismissSubject().onNext(Unit)
                            }
                            is HomeContainerViewModel.Output.PlayMedia -> {
                                viewModel.subjects.playMediaSubject().onNext(Pair(it.media, it.autoplay))
                            }
                            is HomeContainerViewModel.Output.PlayQueue -> {
                                // Consumers depend on this order: queue id, queue source,
                                // autoplay.
                                viewModel.subjects.playQueueSubject().onNext(Triple(it.queue.queueId(), it.queue.queueSource(), it.autoplay))
                            }
                            is HomeContainerViewModel.Output.OpenSearch -> {
                                viewModel.subjects.openSearchSubject().onNext(Unit)
                            }
                            is HomeContainerViewModel.Output.Refresh -> {
                                viewModel.subjects.refreshSubject().onNext(Unit)
                            }
                            is HomeContainerViewModel.Output.NavigateSettings -> {
                                viewModel.subjects.navigateSettingsSubject().onNext(it.navigateToSettings)
                            }
                        }
                    }, Consumer<Throwable> {
                        handleOnError(it)
                    }).disposedBy(disposeBag)
                }
    }

    private fun showLanding(deeplinkModel: DeeplinkModel): Coordinator<LandingEvent.Output> {
        return coordinate(LandingCoordinator(presentationComponent, navigationManager, coordinatorManager, deeplinkModel))
                .apply {
                    this.outputs().subscribe({
                        when (it) {
                            is LandingEvent.Output.Dismiss -> viewModel.subjects.dismissSubject().onNext(Unit)
                            is LandingEvent.Output.Continue -> viewModel.subjects.continueSubject().onNext(Unit)
                            is LandingEvent.Output.Skip -> viewModel.subjects.skipSubject().onNext(Unit)
                        }
                    }, {
                        handleOnError(it)
                    }).disposedBy(disposeBag)
                }
    }

    private fun showLanguagePreference(): Coordinator<OnboardingLanguageViewModel.OutputEvent> {
        return coordinate(OnboardingLanguageCoordinator(presentationComponent, navigationManager, coordinatorManager , OnboardingLanguageCoordinator.Type.ONBOARDING)).apply {
            this.output.subscribe({
                when (it) {
                    is OnboardingLanguageViewModel.OutputEvent.CancelEvent -> viewModel.subjects.dismissSubject().onNext(Unit)
                    is OnboardingLanguageViewModel.OutputEvent.RetryEvent -> viewModel.subjects.retrySubject().onNext(Unit)
                }
            }, { handleOnError(it) }).disposedBy(disposeBag)
        }
    }

    /**
     * The child coordinator is not returned, unlike the other screens.
     */
    private fun showLoading() {
        coordinate(LoadingCoordinator(presentationComponent, navigationManager, coordinatorManager))
                .apply {
                    this.outputs().subscribe({
                        when (it) {
                            is LoadingViewModel.LoadingAction.Proceed -> viewModel.subjects.proceedSubject().onNext(Unit)
                            is LoadingViewModel.LoadingAction.Cancel -> viewModel.subjects.dismissSubject().onNext(Unit)
                            is LoadingViewModel.LoadingAction.Start -> viewModel.subjects.startSubject().onNext(Unit)
                        }
                    }, {
                        handleOnError(it)
                    }).disposedBy(disposeBag)
                }
    }
}
