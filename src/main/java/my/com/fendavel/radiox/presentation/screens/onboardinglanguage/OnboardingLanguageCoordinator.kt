/*
 * Runs one language-selection flow. start() builds and shows the language fragment for the given
 * Type. It then turns the view model's output events into navigation: finishing, a skip
 * confirmation dialog, a toast, or a child radio-station flow. Callers learn the flow has ended
 * through finished() and can follow the raw view model events through output. start() has to run
 * first, because every other method reads the lateinit fragment.
 */
package my.com.fendavel.radiox.presentation.screens.onboardinglanguage

import android.app.AlertDialog
import android.widget.Toast
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.onboardingradiostation.OnboardingRadioStationCoordinator
import my.com.fendavel.radiox.presentation.screens.onboardingradiostation.OnboardingRadioStationViewModel
import app.navigation.Navigator

class OnboardingLanguageCoordinator(presentationComponent: AppComponent, navigationManager: Navigator, coordinatorManager: CoordinatorManager, private val type: Type) : BaseCoordinator<OnboardingLanguageViewModel.OutputEvent>(presentationComponent, navigationManager, coordinatorManager) {

    enum class Type {
        ONBOARDING, SETTING
    }

    private lateinit var fragment: OnboardingLanguageFragment

    /**
     * Backs finished(). As a PublishSubject, it only reaches subscribers already attached when
     * finishWithResult fires.
     */
    private val subject = PublishSubject.create<Unit>()

    override fun start(): Coordinator<OnboardingLanguageViewModel.OutputEvent> {

        // Assigned here. The output handler, the dialog and the finish path all read it.
        fragment = OnboardingLanguageComponent(presentationComponent, type).build()
        showView(fragment)

        // Only ShowRadioStationsEvent opens the radio-station flow. Cancel, Retry and Next all end this
        // flow, Skip asks for confirmation, ConnectionRequired only shows a toast, and other events are ignored.
        fragment.viewModel?.output?.subscribe {
            when (it) {
                OnboardingLanguageViewModel.OutputEvent.CancelEvent -> {
                    finishWithResult()
                }
                OnboardingLanguageViewModel.OutputEvent.RetryEvent -> {
                    finishWithResult()
                }
                OnboardingLanguageViewModel.OutputEvent.ShowRadioStationsEvent -> {
                    showFavoriteRadioStationScreen()
                }
                OnboardingLanguageViewModel.OutputEvent.NextEvent -> {
                    finishWithResult()
                }
                OnboardingLanguageViewModel.OutputEvent.SkipEvent -> {
                    buildConfirmDialog()
                }
                OnboardingLanguageViewModel.OutputEvent.ConnectionRequiredEvent -> {
                    // This does not leave the screen. It only tells the user a connection is
                    // required.
                    navigationManager.showToast(fragment.getString(R.string.connection_required), Toast.LENGTH_SHORT, true)
                }
                else -> { }
            }
        }?.addTo(disposeBag)

        // The output getter re-reads fragment.viewModel on each access. requireNotNull throws
        // IllegalArgumentException when that view model is null.
        return object : Coordinator<OnboardingLanguageViewModel.OutputEvent> {
            override fun finished(): Observable<Unit> =
                subject
            override val output: Observable<OnboardingLanguageViewModel.OutputEvent>
                get() = requireNotNull(fragment.viewModel).output
        }
    }

    /**
     * Signals finished() subscribers first, then calls clearNavigation. Cancel, Retry, Next and
     * the dialog's skip button all end up here.
     */
    private fun finishWithResult() {
        subject.onNext(Unit)
        clearNavigation()
    }

    /**
     * Not cancelable, so the user must choose. "Select now" pushes into the view model's
     * closeSubject and stays in the flow, while "yes skip" finishes it.
     */
    private fun buildConfirmDialog() {
        AlertDialog.Builder(fragment.context)
            .setCancelable(false)
            .setTitle(fragment.context?.getString(R.string.dialog_confirm_skip_language_title))
            .setMessage(fragment.context?.getString(R.string.dialog_confirm_skip_language_description))
            .setPositiveButton(fragment.context?.getString(R.string.dialog_confirm_skip_language_select_now)) { _, _ ->
                fragment.viewModel?.subjects?.closeSubject?.onNext(Unit)
            }
            .setNegativeButton(fragment.context?.getString(R.string.dialog_confirm_skip_language_yes_skip)) { _, _ ->
                finishWithResult()
            }
            .show()
    }

    private fun showFavoriteRadioStationScreen(): Coordinator<OnboardingRadioStationViewModel.OnboardingRadioStationOutput> {
        val coordinator = coordinate(OnboardingRadioStationCoordinator(presentationComponent, navigationManager, coordinatorManager))
        // Only Dismissed from the child flow feeds nextSubject on this screen's view model, and
        // other outputs are ignored. The empty error handler keeps an error in the child stream
        // from being raised as an unhandled RxJava error.
        coordinator.output.subscribe({
            if (it == OnboardingRadioStationViewModel.OnboardingRadioStationOutput.Dismissed) {
                fragment.viewModel?.subjects?.nextSubject?.onNext(Unit)
            }
        }, {}).addTo(disposeBag)
        return coordinator
    }

    companion object {
        private val TAG = OnboardingLanguageCoordinator::class.java.simpleName
    }
}
