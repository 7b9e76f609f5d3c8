/*
 * Shows the player options dialog for one media item and routes what it emits. start() creates the
 * fragment through PodcastPlayerOptionsScreen, adds it through the navigator, and subscribes to
 * the view model's output: Dismissed ends this flow, ShowTimer starts a child TimerCoordinator
 * whose finish also ends this flow, and OpenAppSettings opens the app settings without closing the
 * dialog. Ending emits on dismissSubject, which callers see through finished(), and then clears
 * navigation. Subscriptions are held in disposeBag, and start() must run before the returned
 * output is read because view is assigned only there.
 */
package my.com.fendavel.radiox.presentation.screens.podcastplayeroptions

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.PlayableMedia
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.podcastplayeroptions.PodcastPlayerOptionsViewModel.PodcastPlayerOptionsOutput
import my.com.fendavel.radiox.presentation.screens.timer.TimerCoordinator
import app.navigation.Navigator

class PodcastPlayerOptionsDialogCoordinator(
        presentationComponent: AppComponent,
        navigationManager: Navigator,
        coordinatorManager: CoordinatorManager,
        currentPlayingMedia: PlayableMedia
): BaseCoordinator<PodcastPlayerOptionsOutput>(
        presentationComponent, navigationManager, coordinatorManager
) {

    /**
     * Assigned only in start(); reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var view: PodcastPlayerOptionsDialogFragment
    private val playableMedia = currentPlayingMedia
    /**
     * A PublishSubject keeps no history: a dismissal emitted before anyone subscribes to
     * finished() is not replayed.
     */
    private val dismissSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Listeners of finished() are notified before clearNavigation() runs.
     */
    private fun dismiss() {
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    /**
     * The timer coordinator is given this coordinator's component, navigator and coordinator
     * manager.
     */
    private fun showTimerOption() {
        val coordinator = TimerCoordinator(
                presentationComponent, navigationManager, coordinatorManager
        )
        // Only the finished() stream of the returned coordinator is used: when the timer flow
        // finishes, the options flow is dismissed too.
        val timerOutput = coordinate(coordinator)

        timerOutput.finished()
                .subscribe {
                    dismiss()
                }.addTo(disposeBag)
    }

    override fun start(): Coordinator<PodcastPlayerOptionsOutput> {
        view = PodcastPlayerOptionsScreen(
                presentationComponent,
                playableMedia
        ).createFragment()

        // The fragment is added to navigation before its view model's output is subscribed below.
        navigationManager.addFragment(view)

        (view.viewModel as PodcastPlayerOptionsViewModel?)?.let { viewModel ->
            viewModel.output
                    .subscribe {
                        // Used as a statement, so a case not listed here would simply do nothing.
                        when(it) {
                            PodcastPlayerOptionsOutput.Dismissed -> {
                                // Notifies finished() listeners and then clears navigation, in
                                // that order.
                                dismiss()
                            }
                            PodcastPlayerOptionsOutput.ShowTimer -> {
                                showTimerOption()
                            }
                            PodcastPlayerOptionsOutput.OpenAppSettings -> {
                                // Unlike the other two cases, this leaves the dialog open and
                                // emits nothing on dismissSubject.
                                navigationManager.openAppSettings()
                            }
                        }
                    }
                    .addTo(disposeBag)
        }

        // Reads view.viewModel on each access of output; requireNotNull throws
        // IllegalArgumentException if it is null, whereas the subscription in start() simply skips
        // a null view model.
        return object : Coordinator<PodcastPlayerOptionsOutput> {
            override val output: Observable<PodcastPlayerOptionsOutput> get() {
                return (requireNotNull(view.viewModel) as PodcastPlayerOptionsViewModel).output
            }

            /**
             * Returns the subject typed as Observable, so callers can subscribe to it but are
             * given no onNext through this type.
             */
            override fun finished(): Observable<Unit> {
                return dismissSubject
            }

        }
    }
}
