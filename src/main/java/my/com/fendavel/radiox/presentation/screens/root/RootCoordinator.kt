/*
 * Drives top-level navigation from RootViewModel outputs. start subscribes to those outputs and,
 * per output type, launches a child coordinator, shows a toast or finishes the activity. Each
 * child's output is subscribed in turn and translated back into RootViewModel inputs, so events
 * loop from view model to screen and back. Every subscription sends its errors to handleOnError
 * and is registered in disposeBag. Nothing is wired until start is called.
 */
package my.com.fendavel.radiox.presentation.screens.root

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent as PresentationComponent
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.homecontainer.HomeContainerViewModel
import my.com.fendavel.radiox.presentation.screens.landing.LandingCoordinator
import my.com.fendavel.radiox.presentation.screens.landing.LandingViewModel
import my.com.fendavel.radiox.presentation.screens.loading.LoadingCoordinator
import my.com.fendavel.radiox.presentation.screens.loading.LoadingViewModel
import my.com.fendavel.radiox.presentation.screens.onboardinglanguage.OnboardingLanguageCoordinator
import my.com.fendavel.radiox.presentation.screens.onboardinglanguage.OnboardingLanguageViewModel
import app.navigation.Navigator

class RootCoordinator(
        presentationComponent: PresentationComponent,
        navigationManager: Navigator,
        coordinatorManager: CoordinatorManager,
        rootActivity: RootActivity) : BaseCoordinator<RootViewModel.Output>(presentationComponent, navigationManager, coordinatorManager) {

    private val activity: RootActivity = rootActivity
    /**
     * Read once at construction, so the activity must already hold its view model by then.
     */
    private val viewModel: RootViewModel = rootActivity.viewModel

    companion object {
        private val TAG = RootCoordinator::class.java.simpleName
    }

    /**
     * Wires the view model's outputs to navigation and returns a coordinator that re-exposes those
     * outputs and never reports finishing.
     */
    override fun start(): Coordinator<RootViewModel.Output> {
        viewModel.getOutput()
                .subscribe(Consumer {
                    // DeeplinkReceived opens the home container with both flags at their false
                    // defaults, while DeeplinkWithOptions passes its own refresh and settings
                    // flags.
                    when (it) {
                        is RootViewModel.Output.Minimized -> showLoading()
                        is RootViewModel.Output.OpenDeeplink -> showLanding(it.deeplinkModel)
                        is RootViewModel.Output.Expanded -> showLanguagePreference()
                        is RootViewModel.Output.DeeplinkReceived -> showHomeContainer(it.deeplinkModel)
                        is RootViewModel.Output.Launched -> finishActivity()
                        is RootViewModel.Output.TextMessage -> showMessage(it.text.orEmpty())
                        is RootViewModel.Output.DeeplinkWithOptions -> showHomeContainer(it.deeplinkModel, it.refreshHomeContainer, it.navigateToSetting)
                    }
                }, Consumer<Throwable> {
                    // Errors from the view model stream are not swallowed here but handed to the
                    // inherited handler, like every child subscription below.
                    handleOnError(it)
                }).disposedBy(disposeBag)

        return object : Coordinator<RootViewModel.Output> {
            // Calls getOutput separately from the subscription in start, so consumers of this
            // coordinator subscribe independently of the routing above.
            private val outputStream = viewModel.getOutput()
            // The root flow never finishes by itself
            private val finishStream = Observable.never<Unit>()
            // Because finishStream is never, subscribers to finished receive no item, completion
            // or error.
            override fun finished(): Observable<Unit> {
                return finishStream
            }

            override val output: Observable<RootViewModel.Output> get() {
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
     * Both flags default to false, which is what a plain DeeplinkReceived uses.
     */
    private fun showHomeContainer(deeplinkModel: DeeplinkModel, refreshContent: Boolean = false, navigateToSetting: Boolean = false): Coordinator<HomeContainerViewModel.Output> {

        // apply returns the child coordinator unchanged after subscribing to its output, so
        // callers get the same instance that coordinate produced.
        return coordinate(HomeContainerCoordinator(presentationComponent, navigationManager, coordinatorManager, deeplinkModel, refreshContent, navigateToSetting))
                .apply {
                    output.subscribe(Consumer<HomeContainerViewModel.Output> {
                        when (it) {
                            is HomeContainerViewModel.Output.Retry -> {
                                // Retry and Refresh both feed the same reset input, so the view
                                // model cannot tell them apart.
                                viewModel.getInput().resetToDefault().onNext(Unit)
                            }
                            is HomeContainerViewModel.Output.PlayMedia -> {
                                // Media and autoplay travel together as one Pair so the view model
                                // receives them atomically.
                                viewModel.getInput().playMedia().onNext(Pair(it.media, it.autoplay))
                            }
                            is HomeContainerViewModel.Output.PlayQueue -> {
                                // The media pair is flattened with autoplay, e.g. (a, b) with
                                // autoplay true becomes Triple(a, b, true).
                                viewModel.getInput().showPlaylist().onNext(Triple(it.media.first, it.media.second, it.autoplay))
                            }
                            is HomeContainerViewModel.Output.OpenSearch -> {
                                // Opening search only stops playback here; the search screen
                                // itself is not launched by this coordinator.
                                viewModel.getInput().stop().onNext(Unit)
                            }
                            is HomeContainerViewModel.Output.Refresh -> {
                                viewModel.getInput().resetToDefault().onNext(Unit)
                            }
                            is HomeContainerViewModel.Output.NavigateSettings -> {
                                // The settings flag is routed to refreshContent, not to a
                                // navigation input; the view model decides what to emit next.
                                viewModel.getInput().refreshContent().onNext(it.navigateToSetting)
                            }
                            else -> {}
                        }
                    }, Consumer<Throwable> {
                        handleOnError(it)
                    }).disposedBy(disposeBag)
                }
    }

    private fun showLanding(deeplinkModel: DeeplinkModel): Coordinator<LandingViewModel.LandingEvent> {
        // Close sends the view model back, while Sid and Back both lead to the language screen.
        return coordinate(LandingCoordinator(presentationComponent, navigationManager, coordinatorManager, deeplinkModel))
                .apply {
                    this.output.subscribe({
                        when (it) {
                            is LandingViewModel.LandingEvent.Close -> viewModel.getInput().navigateBack().onNext(Unit)
                            is LandingViewModel.LandingEvent.Sid -> viewModel.getInput().navigateToLanguage().onNext(Unit)
                            is LandingViewModel.LandingEvent.Back -> viewModel.getInput().navigateToLanguage().onNext(Unit)
                            else -> {}
                        }
                    }, {
                        handleOnError(it)
                    }).disposedBy(disposeBag)
                }
    }

    private fun showLanguagePreference(): Coordinator<OnboardingLanguageViewModel.OutputEvent> {
        // The language screen is opened in ONBOARDING mode; cancelling navigates back and retrying
        // asks the view model to show home.
        return coordinate(OnboardingLanguageCoordinator(presentationComponent, navigationManager, coordinatorManager , OnboardingLanguageCoordinator.Type.ONBOARDING)).apply {
            this.output.subscribe({
                when (it) {
                    is OnboardingLanguageViewModel.OutputEvent.CancelEvent -> viewModel.getInput().navigateBack().onNext(Unit)
                    is OnboardingLanguageViewModel.OutputEvent.RetryEvent -> viewModel.getInput().showHome().onNext(Unit)
                    else -> {}
                }
            }, { handleOnError(it) }).disposedBy(disposeBag)
        }
    }

    /**
     * Unlike its siblings this returns nothing, since no caller needs the loading coordinator.
     */
    private fun showLoading() {
        coordinate(LoadingCoordinator(presentationComponent, navigationManager, coordinatorManager))
                .apply {
                    this.output.subscribe({
                        // Proceed reports a logged-out user, Cancel resets to default and Start
                        // marks the screen ready; other actions are ignored.
                        when (it) {
                            is LoadingViewModel.LoadingAction.Proceed -> viewModel.getInput().userNotLoggedIn().onNext(Unit)
                            is LoadingViewModel.LoadingAction.Cancel -> viewModel.getInput().resetToDefault().onNext(Unit)
                            is LoadingViewModel.LoadingAction.Start -> viewModel.getInput().screenReady().onNext(Unit)
                            else -> {}
                        }
                    }, {
                        handleOnError(it)
                    }).disposedBy(disposeBag)
                }
    }
}
