/*
 * Runs the onboarding radio station screen by building and showing its fragment, listening to its
 * view model's output, and opening child coordinators for the selector options dialog and the age
 * verification popup. Results from those children go back into the view model's subjects, so the
 * screen's own view model receives every event. Idle or Dismissed output emits on the dismiss
 * subject, which the returned coordinator exposes as finished. start must run first, because view
 * is lateinit and every handler reads it.
 */
package my.com.fendavel.radiox.presentation.screens.onboardingradiostation

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogViewModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.onboardingradiostation.OnboardingRadioStationViewModel.OnboardingRadioStationOutput
import my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsCoordinator
import my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput
import app.navigation.Navigator

class OnboardingRadioStationCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<OnboardingRadioStationOutput>(
    presentationComponent, navigationManager, coordinatorManager
) {

    companion object {
        private val TAG = OnboardingRadioStationCoordinator::class.java.simpleName
    }

    /**
     * Assigned only in start. Reading it before start throws UninitializedPropertyAccessException.
     */
    private lateinit var view: OnboardingRadioStationFragment

    /**
     * A PublishSubject does not replay, so a finished() subscriber added after dismiss never sees
     * the signal.
     */
    private val dismissSubject = PublishSubject.create<Unit>()

    /**
     * Emits the finished signal before clearing navigation, so finished() subscribers are notified
     * while navigation is still in place.
     */
    private fun dismiss() {
        dismissSubject.onNext(Unit)
        clearNavigation()
    }

    /**
     * redirectOutput is captured by the subscription and re-emitted through the view model's
     * outputSubject only when the popup grants access. Otherwise it is dropped. Each call adds
     * another subscription to disposeBag.
     */
    private fun showAgeSensitiveContentPopup(redirectOutput: OnboardingRadioStationOutput): AgeVerificationPopupDialogFragment {
        val coordinator =
            AgeVerificationPopupDialogCoordinator(presentationComponent, navigationManager, coordinatorManager)
        coordinate(coordinator)
            .output
            .subscribe(
                {
                    when (it) {
                        is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess -> {
                            // Forward the pending output only when access was granted
                            if (it.canViewAgeSensitiveContent) {
                                // This is a nullable cast, so a null viewModel makes the safe
                                // calls skip the emission instead of throwing.
                                val viewModel = view.viewModel as OnboardingRadioStationViewModel?
                                viewModel?.subjects?.outputSubject?.onNext(redirectOutput)
                            }
                        }
                        else -> {
                            // no-op
                        }
                    }
                },
                this::handleOnError
            )
            .addTo(disposeBag)
        return coordinator.view
    }

    /**
     * Opens the options dialog seeded with the current sort option and languages. Each choice the
     * dialog reports is pushed into the matching view model subject.
     */
    private fun showRadioStationSelectorOptionsDialog(
        selectedSortOption: String,
        selectedLanguages: List<LanguageModel>
    ) {
        val coordinator =
            RadioStationSelectorOptionsCoordinator(
                selectedSortOption, selectedLanguages, presentationComponent, navigationManager, coordinatorManager
            )
        coordinate(coordinator)
            .output
            .subscribe { output ->
                when (output) {
                    // IconViewSelected and ListViewSelected only signal Unit, while
                    // LanguagesSelected carries the chosen list.
                    RadioStationSelectorOptionsOutput.IconViewSelected -> {
                        (view.viewModel as OnboardingRadioStationViewModel?)?.subjects?.iconViewSelected?.onNext(Unit)
                    }
                    RadioStationSelectorOptionsOutput.ListViewSelected -> {
                        (view.viewModel as OnboardingRadioStationViewModel?)?.subjects?.listViewSelected?.onNext(Unit)
                    }
                    is RadioStationSelectorOptionsOutput.LanguagesSelected -> {
                        (view.viewModel as OnboardingRadioStationViewModel?)?.subjects?.languageSelections?.onNext(output.languages)
                    }
                    else -> {}
                }
            }.addTo(disposeBag)
    }

    override fun start(): Coordinator<OnboardingRadioStationOutput> {
        // The fragment is stored in view before the subscription below casts view.viewModel.
        val fragment = OnboardingRadioStationFragmentProvider(presentationComponent).build()
        view = fragment
        showView(fragment)
        (view.viewModel as OnboardingRadioStationViewModel?)?.output?.subscribe { output ->
            when (output) {
                // Idle and Dismissed end this coordinator in the same way.
                OnboardingRadioStationOutput.Idle -> {
                    dismiss()
                }
                OnboardingRadioStationOutput.Dismissed -> {
                    dismiss()
                }
                is OnboardingRadioStationOutput.LanguagesSelected -> {
                    showRadioStationSelectorOptionsDialog(output.selectedSortOption, output.selectedLanguages)
                }
                is OnboardingRadioStationOutput.Redirect -> {
                    // The returned popup fragment is not used here.
                    showAgeSensitiveContentPopup(output.redirectOutput)
                }
            }
        }?.addTo(disposeBag)

        // output reads view.viewModel again on every access. requireNotNull throws
        // IllegalArgumentException if it is null.
        return object :
            Coordinator<OnboardingRadioStationOutput> {
            override fun finished(): Observable<Unit> = dismissSubject

            override val output: Observable<OnboardingRadioStationOutput> get() = (requireNotNull(view.viewModel) as OnboardingRadioStationViewModel).output
        }

    }

}
