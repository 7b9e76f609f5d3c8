/*
 * Builds the play container fragment through its factory, reacts to its view model's actions, and
 * swaps contest and sticker listing child fragments into the container's root view. A stack keeps
 * the shown child fragments in order. Back actions pop it and show the previous fragment, or, at
 * the bottom, send the back signal to the container's view model. Actions from the child
 * coordinators are turned into emissions on the container view model's subjects. Every
 * subscription is added to disposeBag, and start must run first because the handlers read view.
 */
package my.com.fendavel.radiox.presentation.screens.playcontatiner

import androidx.fragment.app.Fragment
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Stack
import app.logging.AndroidLogger
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.NavigationPosition
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.contest.ContestCoordinator
import my.com.fendavel.radiox.presentation.screens.contest.ContestFragment
import my.com.fendavel.radiox.presentation.screens.contest.ContestViewModel
import my.com.fendavel.radiox.presentation.screens.stickerlisting.StickerListingCoordinator
import my.com.fendavel.radiox.presentation.screens.stickerlisting.StickerListingFragment
import my.com.fendavel.radiox.presentation.screens.stickerlisting.StickerListingViewModel
import my.com.fendavel.radiox.presentation.screens.playcontatiner.PlayContainerViewModel.PlayContainerAction
import app.navigation.Navigator

class PlayContainerCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val deeplinkModel: DeeplinkModel,
    private val navigationPosition: NavigationPosition
) : BaseCoordinator<PlayContainerAction>(presentationComponent, navigationManager, coordinatorManager) {
    /**
     * Assigned only in start; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var view: PlayContainerFragment
        private set
    /**
     * The first showContest stores the child coordinator's view here. Later calls reuse this same
     * instance, even though each call creates a new ContestCoordinator.
     */
    private var fragmentContest: ContestFragment? = null
    private var fragmentStickerList: StickerListingFragment? = null

    /**
     * Returned as the finished stream of the coordinator built in start.
     */
    private val closeSubject = PublishSubject.create<Unit>()
    /**
     * The top entry is the fragment currently shown in playContainerRoot. Each show call pushes
     * even when the cached instance is already on the stack, so one fragment can appear more than
     * once.
     */
    private val fragmentStack = Stack<Fragment>()

    override fun start(): Coordinator<PlayContainerAction> {
        val factory = PlayContainerFragmentFactory(presentationComponent, deeplinkModel)
        view = factory.build()
        view.viewModel?.let {
            // The error callback below only logs. In RxJava an error ends the subscription, so no
            // later actions are handled after one.
            it.output.subscribe ({
                when(it) {
                    PlayContainerViewModel.PlayContainerAction.Back -> goBack()
                    // Close, LoginCheck, Dismiss, Ignored and Unknown do nothing here; they still
                    // reach whoever subscribes to the returned coordinator's output.
                    PlayContainerViewModel.PlayContainerAction.Close -> {}
                    PlayContainerViewModel.PlayContainerAction.ShowContest -> showContest()
                    is PlayContainerViewModel.PlayContainerAction.LoginCheck -> {}
                    PlayContainerViewModel.PlayContainerAction.Dismiss -> {}
                    PlayContainerAction.ContestSubmit -> {
                        // peek needs at least one shown child fragment and throws
                        // EmptyStackException when the stack is empty.
                        val currentFragment = fragmentStack.peek()
                        // The refresh is sent only when the contest fragment is on top; with the
                        // sticker listing on top, the submit is dropped.
                        if(currentFragment == fragmentContest) {
                            if(currentFragment is ContestFragment) {
                                currentFragment.viewModel?.subjects?.refreshSubject?.onNext(Unit)
                            }
                        }
                    }
                    PlayContainerAction.Ignored -> {}
                    PlayContainerAction.Unknown -> {}
                }
            }, {
                AndroidLogger.logError(this::class.java.simpleName, it.stackTraceToString())
            }).addTo(disposeBag)
        }
        // Its output reads view.viewModel on each access. requireNotNull throws
        // IllegalArgumentException if the fragment has no view model.
        return object : Coordinator<PlayContainerAction> {
            override fun finished(): Observable<Unit> = closeSubject

            override val output: Observable<PlayContainerAction> get() =
                requireNotNull(view.viewModel).output
        }
    }

    private fun goBack() {
        // Does nothing unless the navigation position equals 3.
        if(navigationPosition.position != 3) return
        if(canGoBack()) return
        // Example: with the stack [contest, sticker], the sticker entry is popped and contest is
        // shown again. With only [contest], the stack stays as it is and backSubject emits
        // instead.
        if(fragmentStack.isNotEmpty()) {
            if(fragmentStack.size == 1) {
                view.viewModel?.subjects?.backSubject?.onNext(Unit)
            }
            else {
                fragmentStack.pop()
                val nextFrag = fragmentStack.peek()
                view.childFragmentManager.beginTransaction()
                    .replace(view.playContainerRoot.id, nextFrag)
                    .commit()
            }
        }
    }

    /**
     * Each call creates and coordinates a new ContestCoordinator and subscribes to its output,
     * then shows the contest fragment and pushes it.
     */
    private fun showContest() {
        val contestInput = ContestCoordinator(presentationComponent, navigationManager, coordinatorManager, deeplinkModel)
        coordinate(contestInput).output.subscribe {
            when(it) {
                is ContestViewModel.ContestAction.ContestHomeAction -> {
                    // A contest home action is forwarded as a sticker signal to the container's
                    // view model.
                    view.viewModel?.subjects?.stickerSubject?.onNext(Unit)
                }
                is ContestViewModel.ContestAction.OpenDeeplinkAction -> {
                    showStickerListing(it.deeplinkModel)
                }
                ContestViewModel.ContestAction.ContestDismissAction -> {
                    // Dismissing the contest follows the same back path as a Back action, so it is
                    // still subject to the position-3 check.
                    goBack()
                }
                ContestViewModel.ContestAction.ContestLoginAction -> {}
                is ContestViewModel.ContestAction.LoginStatusAction -> {
                    // The login flags are copied one-to-one into a GamificationBannerClickEvent,
                    // with isAcceptedTnC becoming isAcceptTnC.
                    view.viewModel?.subjects?.outputSubject?.onNext(
                        PlayContainerViewModel.GamificationBannerClickEvent(
                        it.isAcceptedTnC,
                        it.isAlreadyLogin,
                        it.shouldAskUserInfo
                        )
                    )
                }
                is ContestViewModel.ContestAction.ContestRetryAction -> {
                    // A retry is forwarded to contestSubmitSubject in the view model.
                    view.viewModel?.subjects?.contestSubmitSubject?.onNext(Unit)
                }
                ContestViewModel.ContestAction.Unknown -> {}
                else -> {}
            }
        }.addTo(disposeBag)
        // The cache is checked after subscribing. On a repeat call, the new coordinator's output
        // is still handled, but its view is not shown.
        fragmentContest = if(fragmentContest == null) {
            contestInput.view
        } else {
            fragmentContest
        }
        // commit schedules the replacement, while the push happens at once, so the stack is ahead
        // of the visible fragment until the transaction runs.
        view.childFragmentManager.beginTransaction()
            .replace(view.playContainerRoot.id, fragmentContest!!)
            .commit()
        fragmentStack.push(fragmentContest)
    }

    /**
     * Mirrors showContest for the sticker listing. An Idle event goes back one step, and Close
     * sends the sticker signal.
     */
    private fun showStickerListing(deeplinkModel: DeeplinkModel) {
        val stickerListingInput = StickerListingCoordinator(presentationComponent, navigationManager, coordinatorManager, deeplinkModel)
        coordinate(stickerListingInput).output.subscribe {
            when(it) {
                is StickerListingViewModel.StickerListingEvent.Idle -> {
                    goBack()
                }
                is StickerListingViewModel.StickerListingEvent.Close -> {
                    view.viewModel?.subjects?.stickerSubject?.onNext(Unit)
                }
                else -> {}
            }
        }.addTo(disposeBag)
        // Only the first call's view is kept. Later calls show that cached fragment, while the new
        // deeplinkModel goes only to the new coordinator.
        fragmentStickerList = if(fragmentStickerList == null) {
            stickerListingInput.view
        } else {
            fragmentStickerList
        }
        view.childFragmentManager.beginTransaction()
            .replace(view.playContainerRoot.id, fragmentStickerList!!)
            .commit()
        fragmentStack.push(fragmentStickerList)
    }

 }
