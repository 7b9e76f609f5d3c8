/*
 * Coordinates the settings screen: start builds the settings fragment, subscribes to its view
 * model's output events and maps each event to a child coordinator, a navigator action or
 * dismissal. The age verification and language preference child flows report back by pushing
 * values into the settings view model's input subjects. Each subscription made here is added to
 * disposeBag, and dismissSubject reaches callers through the finished stream of the coordinator
 * that start returns. start must run before getView, requireFragment or any show method, because
 * they all read the lateinit view.
 */
package my.com.fendavel.radiox.presentation.screens.setting

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.core.models.DocumentationModel
import my.com.fendavel.radiox.presentation.screens.aboutus.AboutUsCoordinator
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogViewModel
import my.com.fendavel.radiox.presentation.screens.alarm.AlarmCoordinator
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationCoordinator
import my.com.fendavel.radiox.presentation.screens.documentation.DocumentationViewModel
import my.com.fendavel.radiox.presentation.screens.onboardinglanguage.OnboardingLanguageCoordinator
import my.com.fendavel.radiox.presentation.screens.onboardinglanguage.OnboardingLanguageViewModel
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerCoordinator
import my.com.fendavel.radiox.presentation.screens.prayertimescontainer.PrayerTimesContainerViewModel
import my.com.fendavel.radiox.presentation.screens.timer.TimerCoordinator
import app.navigation.Navigator

/**
 * The given DeeplinkModel goes to the settings fragment factory and to the about-us coordinator,
 * while prayer times get DeeplinkModel.EMPTY_DEEPLINKMODEL instead.
 */
class SettingCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val deeplinkModel: DeeplinkModel
) : BaseCoordinator<SettingViewModel.Output>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    override fun start(): Coordinator<SettingViewModel.Output> {
        // view has to be assigned before the output subscription below and before the returned
        // coordinator's output getter runs, since reading an unassigned lateinit property throws
        // UninitializedPropertyAccessException.
        view = SettingFragmentFactory(
            presentationComponent,
            deeplinkModel
        ).build()

        // If the fragment has no view model at this point, the safe calls skip the subscription,
        // and no events are routed for this screen. Stream errors go to the empty handler and are
        // dropped.
        view.viewModel?.output
            ?.subscribe({
                // Output cases not listed here fall into the empty else, so a newly added output
                // does nothing until it gets a branch.
                when (it) {
                    // Back emits on dismissSubject and then clears navigation through
                    // notifyDismissed.
                    SettingViewModel.Output.Back -> notifyDismissed()
                    SettingViewModel.Output.OpenAboutUs -> showAboutUs()
                    SettingViewModel.Output.OpenLanguagePreference -> showLanguagePreferenceScreen()
                    is SettingViewModel.Output.OpenDocumentation -> {
                        showDocumentation(it.documentation)
                    }
                    SettingViewModel.Output.OpenFeedback -> {
                        openFeedbackEmail()
                    }
                    SettingViewModel.Output.OpenPrayerTimes -> showPrayerTimes()
                    is SettingViewModel.Output.OpenUrl -> {
                        openUrl(it.url)
                    }
                    SettingViewModel.Output.OpenTimer -> {
                        showTimer()
                    }
                    SettingViewModel.Output.OpenAlarm -> {
                        // Set Alarm Screen
                        showAlarm()
                    }
                    SettingViewModel.Output.OpenAgeVerification -> {
                        // Show Age Verification Popup
                        showSensitiveContentPopup()
                    }
                    SettingViewModel.Output.Rate -> navigationManager.rateApp()
                    else -> {}
                }
            }, {
            })?.addTo(disposeBag)

        // The output getter reads view.viewModel on every access, and requireNotNull throws
        // IllegalArgumentException if the view model is null at that moment.
        return object : Coordinator<SettingViewModel.Output> {
            override val output: Observable<SettingViewModel.Output>
                get() = requireNotNull(view.viewModel).output

            override fun finished(): Observable<Unit> =
                dismissSubject
        }
    }

    private fun showAlarm() {
        coordinate(AlarmCoordinator(presentationComponent, navigationManager, coordinatorManager))
    }

    private fun showSensitiveContentPopup(): AgeVerificationPopupDialogFragment {
        val coordinator = AgeVerificationPopupDialogCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager
        )
        // Unlike the other subscriptions in this class, errors from the popup stream go to
        // handleOnError.
        coordinate(coordinator).output.subscribe({
            // Dismissed sends false, so closing the popup without a result pushes the same
            // value as a denied check.
            when (it) {
                is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess ->
                    view.viewModel?.inputs?.ageSensitiveSubject?.onNext(
                        it.canViewAgeSensitiveContent
                    )
                is AgeVerificationPopupDialogViewModel.ViewModelOutput.Dismissed ->
                    view.viewModel?.inputs?.ageSensitiveSubject?.onNext(
                        false
                    )
                else -> {}
            }
        }, this::handleOnError).addTo(disposeBag)
        // Returns the popup fragment held by the child coordinator, and the call in start ignores
        // it.
        return coordinator.view
    }

    private fun showAboutUs() {
        coordinate(AboutUsCoordinator(presentationComponent, navigationManager, coordinatorManager, deeplinkModel))
    }

    private fun showTimer() {
        coordinate(TimerCoordinator(presentationComponent, navigationManager, coordinatorManager))
    }

    private fun showLanguagePreferenceScreen(): Coordinator<OnboardingLanguageViewModel.OutputEvent> {
        val coordinator = coordinate(
            OnboardingLanguageCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                OnboardingLanguageCoordinator.Type.SETTING
            )
        )
        // Only NextEvent is acted on, by pushing false into toggleSubject. The !! throws
        // NullPointerException if the settings view model is null when the event arrives.
        coordinator.output.subscribe({
            when (it) {
                OnboardingLanguageViewModel.OutputEvent.NextEvent -> {
                    view.viewModel!!.inputs.toggleSubject.onNext(false)
                }
                else -> {}
            }
        }, {
        }).addTo(disposeBag)
        return coordinator
    }

    private fun openUrl(url: String) {
        navigationManager.openUrl(url)
    }

    private fun openFeedbackEmail() {
        navigationManager.openFeedbackEmail()
    }

    private fun showDocumentation(documentation: DocumentationModel): Coordinator<DocumentationViewModel.Output> {
        return coordinate(
            DocumentationCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                documentation
            )
        )
    }

    /**
     * Prayer times open with the empty deeplink model, not with the one given to this coordinator.
     */
    private fun showPrayerTimes(): Coordinator<PrayerTimesContainerViewModel.PrayerTimesContainerOutput> {
        return coordinate(
            PrayerTimesContainerCoordinator(
                presentationComponent,
                navigationManager,
                coordinatorManager,
                DeeplinkModel.EMPTY_DEEPLINKMODEL
            )
        )
    }

    /**
     * Declared here but only assigned inside start.
     */
    private lateinit var view: SettingFragment

    /**
     * Returns the same fragment as requireFragment, and both throw if called before start.
     */
    fun getView(): SettingFragment = view
    /**
     * A PublishSubject does not replay, so anything that subscribes to finished() after Back has
     * fired misses the dismissal.
     */
    private val dismissSubject = PublishSubject.create<Unit>()

    /**
     * Emitting before clearNavigation lets finished() observers hear about the dismissal before
     * the navigation state is cleared.
     */
    private fun notifyDismissed() {
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    fun requireFragment() = view
}
