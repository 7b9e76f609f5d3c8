/*
 * Runs a three-page lucky draw screen and the screens that follow from it. start builds the main
 * fragment and routes its view model's outputs, and the inner pager adapter creates each page on
 * first request through a show method. Each show method starts a child coordinator with
 * coordinate, subscribes to its output into disposeBag and returns the child's view. Child outputs
 * are sent back into the main view model's subjects (submitEnabled, events, index) or into the
 * event page's triggers. That makes mainFragment and eventFragment state shared by many callbacks,
 * and start must run before the adapter or any callback reads mainFragment.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawmain

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.core.models.LuckyDrawUserInfo
import my.com.fendavel.radiox.core.models.LuckyDrawUserSubmissionResult
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationViewModel
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationCoordinator
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawconfirmation.LuckyDrawConfirmationViewModel
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventCoordinator
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawevent.LuckyDrawEventViewModel
import my.com.fendavel.radiox.presentation.screens.luckydraweventdetails.LuckyDrawEventDetailsCoordinator
import my.com.fendavel.radiox.presentation.screens.luckydraweventdetails.LuckyDrawEventDetailsFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawhowtojoin.LuckyDrawHowToJoinCoordinator
import my.com.fendavel.radiox.presentation.screens.luckydrawhowtojoin.LuckyDrawHowToJoinFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult.LuckyDrawSubmissionResultCoordinator
import my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult.LuckyDrawSubmissionResultFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawsubmissionresult.LuckyDrawSubmissionResultViewModel
import my.com.fendavel.radiox.presentation.screens.luckydrawverifycode.LuckyDrawVerifyCodeDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.luckydrawverifycode.LuckyDrawVerifyCodeDialogFragment
import my.com.fendavel.radiox.presentation.screens.luckydrawverifycode.LuckyDrawVerifyCodeDialogViewModel
import io.reactivex.Observable
import app.di.AppComponent
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.navigation.Navigator
import app.logging.AndroidLogger

class LuckyDrawMainCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<LuckyDrawMainViewModel.Output>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {

    /**
     * Assigned only in start; as a lateinit field, any read before that throws
     * UninitializedPropertyAccessException, including the adapter's page titles.
     */
    private lateinit var mainFragment: LuckyDrawMainFragment
    /**
     * Page caches stay null until the adapter first asks for that position; callbacks reach
     * eventFragment through safe calls, so its signals are skipped while it is null.
     */
    private var howToJoinFragment: LuckyDrawHowToJoinFragment? = null
    private var eventFragment: LuckyDrawEventFragment? = null
    private var eventDetailsFragment: LuckyDrawEventDetailsFragment? = null
    /**
     * A PublishSubject only reaches observers subscribed at the moment of emission, so a caller
     * must subscribe to finished() before Dismiss arrives to see the done signal.
     */
    private val doneSubject = PublishSubject.create<Unit>()

    companion object {
        private val TAG = LuckyDrawMainCoordinator::class.java.simpleName
    }

    // Pages: how to join, event, event details; each page is created lazily once
    inner class LuckyDrawMainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Titles come from string resources through mainFragment's context; requireContext throws
         * if that fragment is not attached, and positions outside 0..2 get the literal fallback.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> mainFragment.requireContext().getString(R.string.lucky_draw_how_to_join_page_title)
                1 -> mainFragment.requireContext().getString(R.string.lucky_draw_main_event_page_title)
                2 -> mainFragment.requireContext().getString(R.string.lucky_draw_event_details_page_title)
                else -> "ERROR"
            }
        }

        /**
         * On first request for a position the matching show method builds and subscribes a child
         * coordinator; later requests return the cached fragment without a new subscription. For
         * example, position 1 runs showUserInfo once, then returns eventFragment.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    if (howToJoinFragment == null) {
                        howToJoinFragment = showHowToJoin()
                    }
                    howToJoinFragment!!
                }
                1 -> {
                    if (eventFragment == null) {
                        eventFragment = showUserInfo()
                    }
                    eventFragment!!
                }
                2 -> {
                    if (eventDetailsFragment == null) {
                        eventDetailsFragment = showEventDetails()
                    }
                    eventDetailsFragment!!
                }
                else -> Fragment()
            }
        }

        /**
         * Must match the positions handled above; a count of 4 would make page 3 a blank Fragment
         * titled "ERROR".
         */
        override fun getCount(): Int = 3
    }

    override fun start(): Coordinator<LuckyDrawMainViewModel.Output> {
        // The fragment is built first because showView and setCoordinator both need it, and the
        // output subscription below reads its view model.
        mainFragment = LuckyDrawMainScreen(presentationComponent).build()
        showView(mainFragment)
        mainFragment.setCoordinator(this)

        // If the view model is null, no outputs are handled here, while output below
        // fails with IllegalArgumentException instead.
        val viewModel = mainFragment.viewModel
        // Dismiss finishes this flow, Navigate forwards a submit request into the event page, and
        // Submitted opens the verify code dialog.
        viewModel?.output?.subscribe(
            { output ->
                when (output) {
                    LuckyDrawMainViewModel.Output.Dismiss -> {
                        emitDoneAndFinish()
                    }
                    LuckyDrawMainViewModel.Output.Navigate -> {
                        // If the event page has not been created yet, this submit request is
                        // dropped rather than queued.
                        eventFragment?.viewModel?.triggers?.submitSignal?.onNext(Unit)
                    }
                    LuckyDrawMainViewModel.Output.Submitted -> {
                        showVerifyCode()
                    }
                }
            }, {
                // Errors are only logged; under RxJava rules onError ends this subscription, so
                // later outputs are not handled here.
                AndroidLogger.logError(javaClass.simpleName, it.stackTraceToString())
            }
        )?.addTo(disposeBag)

        // The returned coordinator reads the main view model on each access of output rather than
        // holding it.
        return object : Coordinator<LuckyDrawMainViewModel.Output> {

            override val output: Observable<LuckyDrawMainViewModel.Output>
                get() = requireNotNull(mainFragment.viewModel).output

            // Emits once per Dismiss, through emitDoneAndFinish.
            override fun finished(): Observable<Unit> =
                doneSubject
        }
    }

    /**
     * The done signal is emitted before navigation is cleared, so observers of finished() are
     * notified first.
     */
    private fun emitDoneAndFinish() {
        doneSubject.onNext(Unit)
        clearNavigation()
    }

    /**
     * Starts the documentation screen for the given model; the only caller discards the returned
     * coordinator, so its outputs are not observed.
     */
    private fun createDocumentation(documentation: DocumentationModel): Coordinator<DocumentationViewModel.Output> {
        return coordinate(
            DocumentationCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                documentation
            )
        )
    }

    private fun showEventDetails(): LuckyDrawEventDetailsFragment {
        val coordinator = LuckyDrawEventDetailsCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager
        )

        // Subscribed with no handlers; the disposable is still kept in disposeBag.
        coordinate(coordinator).output.subscribe().addTo(disposeBag)
        return coordinator.view
    }

    private fun showHowToJoin(): LuckyDrawHowToJoinFragment {
        val coordinator =
            LuckyDrawHowToJoinCoordinator(presentationComponent, navigationManager, coordinatorManager)
        coordinate(coordinator).output.subscribe().addTo(disposeBag)
        return coordinator.view
    }

    /**
     * Last step of the chain that starts at the event page's UserInfoResult and passes through the
     * confirmation screen; only TryAgain is acted on.
     */
    private fun showSubmissionResult(result: LuckyDrawUserSubmissionResult): LuckyDrawSubmissionResultFragment {
        val coordinator = LuckyDrawSubmissionResultCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager,
            result
        )
        coordinate(coordinator).output.subscribe(
            { output ->
                when (output) {
                    // Fires the event page's reload trigger and selects index 1, the event page
                    // in this adapter's ordering.
                    LuckyDrawSubmissionResultViewModel.LuckyDrawSubmissionResultOutput.TryAgainOutput -> {
                        eventFragment?.viewModel?.triggers?.reloadSignal?.onNext(Unit)
                        mainFragment.viewModel?.subjects?.index?.onNext(1)
                    }
                    else -> {
                        // noop
                    }
                }
            },
            ::handleOnError
        ).addTo(disposeBag)
        return coordinator.view
    }

    /**
     * Builds the event page and routes its results: DismissResult opens code verification,
     * DocumentationResult opens documentation, UserInfoResult opens confirmation, and
     * EnabledResult and StateResult feed the main screen.
     */
    private fun showUserInfo(): LuckyDrawEventFragment {
        val coordinator = LuckyDrawEventCoordinator(presentationComponent, navigationManager, coordinatorManager)
        coordinate(coordinator).output.subscribe(
            { output ->
                when (output) {
                    LuckyDrawEventViewModel.LuckyDrawEventResult.DismissResult -> {
                        showVerifyCode()
                    }
                    is LuckyDrawEventViewModel.LuckyDrawEventResult.DocumentationResult -> {
                        createDocumentation(output.documentation)
                    }
                    is LuckyDrawEventViewModel.LuckyDrawEventResult.EnabledResult -> {
                        // The event page's enabled flag is pushed into the main view model, so the
                        // main screen's submit state follows the event page.
                        mainFragment.viewModel?.subjects?.submitEnabled?.onNext(output.enabled)
                    }
                    is LuckyDrawEventViewModel.LuckyDrawEventResult.StateResult -> {
                        // Event page state is relayed unchanged into the main view model's events
                        // subject.
                        mainFragment.viewModel?.subjects?.events?.onNext(output.state)
                    }
                    is LuckyDrawEventViewModel.LuckyDrawEventResult.UserInfoResult -> {
                        showUserInfoConfirmation(output.info)
                    }
                }
            },
            ::handleOnError
        ).addTo(disposeBag)
        return coordinator.view
    }

    /**
     * Opened with the user info from the event page; only a SubmissionOutput moves on, to the
     * result screen with its submission result.
     */
    private fun showUserInfoConfirmation(userInfo: LuckyDrawUserInfo): LuckyDrawConfirmationFragment {
        val coordinator =
            LuckyDrawConfirmationCoordinator(presentationComponent, navigationManager, coordinatorManager, userInfo)
        coordinate(coordinator).output.subscribe(
            { output ->
                when (output) {
                    is LuckyDrawConfirmationViewModel.LuckyDrawConfirmationOutput.SubmissionOutput -> {
                        showSubmissionResult(output.submissionResult)
                    }
                    else -> {
                        // noop
                    }
                }
            },
            ::handleOnError
        ).addTo(disposeBag)
        return coordinator.view
    }

    /**
     * Reached both from the main Submitted output and from the event page's DismissResult; only
     * Verified is acted on.
     */
    private fun showVerifyCode(): LuckyDrawVerifyCodeDialogFragment {
        val coordinator =
            LuckyDrawVerifyCodeDialogCoordinator(presentationComponent, navigationManager, coordinatorManager)

        coordinate(coordinator).output.subscribe(
            { output ->
                when (output) {
                    // Same follow-up as TryAgain: reload the event page and return to page
                    // 1.
                    LuckyDrawVerifyCodeDialogViewModel.Output.Verified -> {
                        eventFragment?.viewModel?.triggers?.reloadSignal?.onNext(Unit)
                        mainFragment.viewModel?.subjects?.index?.onNext(1)
                    }
                    else -> {
                        // noop
                    }
                }
            },
            ::handleOnError
        ).addTo(disposeBag)
        return coordinator.view
    }
}
