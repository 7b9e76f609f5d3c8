/*
 * Shows the radio station selector fragment and routes what its view model emits to child flows: a
 * sort and language options dialog, an age verification popup, a URL opener, or closing the
 * selector. `start` must run first, because it sets the shared `view` that every other method
 * reads to reach the view model. Results from the child coordinators are pushed back into the
 * selector's view model subjects. Closing emits on `closeSubject` and then dismisses the fragment.
 * Every subscription is tied to `disposeBag`.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselector

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.core.apis.radioactive.models.RadioStreamGroup
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogCoordinator
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogFragment
import my.com.fendavel.radiox.presentation.screens.ageVerificationPopupdialog.AgeVerificationPopupDialogViewModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsCoordinator
import my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions.RadioStationSelectorOptionsViewModel
import app.navigation.Navigator

/**
 * The `stations` list is handed unchanged to the factory that builds the fragment.
 */
class RadioStationSelectorCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val stations: List<RadioStreamGroup>
) : BaseCoordinator<RadioStationSelectorViewModel.RadioStationSelectorOutput>(
    presentationComponent = presentationComponent,
    navigationManager = navigationManager,
    coordinatorManager = coordinatorManager
) {

    /**
     * A PublishSubject only reaches subscribers present when it emits, so a close signal sent
     * before anyone subscribes to `finished()` is lost.
     */
    private val closeSubject = PublishSubject.create<Unit>()
    /**
     * Assigned only in `start`; reading it before `start` runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: RadioStationSelectorFragment

    override fun start(): Coordinator<RadioStationSelectorViewModel.RadioStationSelectorOutput> {

        view = RadioStationSelectorFactory(presentationComponent, stations).build()
        navigationManager.addFragment(view)

        (view.viewModel as RadioStationSelectorViewModel?)?.output?.subscribe {
            // If viewModel is null, the cast yields null and no output is handled at all.
            when (it) {
                is RadioStationSelectorViewModel.RadioStationSelectorOutput.ApplyFilterOutput -> {
                    // The current sort option and language list are passed in so the options
                    // dialog can open with them preselected.
                    showRadioStationSelectorOptionsDialog(it.selectedSortOption, it.selectedLanguages)
                }
                RadioStationSelectorViewModel.RadioStationSelectorOutput.DismissOutput -> {
                    onDismissRequested()
                }
                is RadioStationSelectorViewModel.RadioStationSelectorOutput.PlayStationOutput -> {
                    // Choosing a station closes the selector the same way an explicit dismiss
                    // does.
                    onDismissRequested()
                }
                is RadioStationSelectorViewModel.RadioStationSelectorOutput.RedirectOutput -> {
                    // The wrapped output is kept and acted on only after the popup confirms
                    // access.
                    showAgeSensitiveContentPopupForRadioStation(it.redirectOutput)
                }
                is RadioStationSelectorViewModel.RadioStationSelectorOutput.OpenUrlOutput -> {
                    // A null URL gives null here and an empty one gives false, so both skip
                    // opening; that makes the `!!` on the next line unable to fail.
                    if (it.url?.isNotEmpty() == true) {
                        openUrl(view.requireContext(), it.url!!)
                    }
                }
                else -> {
                    // No-op
                }
            }
        }?.disposedBy(disposeBag)

        // The returned coordinator exposes the close signal and the view model's output stream
        // instead of this object itself.
        return object : Coordinator<RadioStationSelectorViewModel.RadioStationSelectorOutput> {

            override fun finished(): Observable<Unit> = closeSubject

            // Unlike the subscription above, this throws when viewModel is null instead of
            // silently skipping.
            override val output: Observable<RadioStationSelectorViewModel.RadioStationSelectorOutput> get() =
                (requireNotNull(view.viewModel) as RadioStationSelectorViewModel).output
        }
    }

    /**
     * Starts a child age verification coordinator and replays the held output into the selector
     * once access is granted. The caller ignores the returned fragment.
     */
    private fun showAgeSensitiveContentPopupForRadioStation(redirectOutput: RadioStationSelectorViewModel.RadioStationSelectorOutput): AgeVerificationPopupDialogFragment {
        val coordinator = AgeVerificationPopupDialogCoordinator(
            presentationComponent,
            navigationManager,
            coordinatorManager
        )
        // Errors from the popup go to `handleOnError`; any emission other than a granted
        // AgeSensitiveAccess is dropped.
        coordinate(coordinator).output.subscribe({
            if (it is AgeVerificationPopupDialogViewModel.ViewModelOutput.AgeSensitiveAccess) {
                if (it.canViewAgeSensitiveContent) {
                    // Only a held PlayStationOutput is replayed into `outputSubject`; any other
                    // redirected output is discarded even when access is granted.
                    when (redirectOutput) {
                        is RadioStationSelectorViewModel.RadioStationSelectorOutput.PlayStationOutput -> {
                            (view.viewModel as RadioStationSelectorViewModel?)?.subjects?.outputSubject?.onNext(redirectOutput)
                        }
                        else -> {}
                    }
                }
            }
        }, this::handleOnError).disposedBy(disposeBag)
        return coordinator.view
    }

    /**
     * Opens the options dialog as a child coordinator and turns each choice into an event on the
     * selector's view model subjects.
     */
    private fun showRadioStationSelectorOptionsDialog(
        selectedSortOption: String,
        selectedLanguages: List<LanguageModel>
    ) {

        coordinate(
            RadioStationSelectorOptionsCoordinator(
                selectedSortOption,
                selectedLanguages,
                presentationComponent,
                navigationManager,
                coordinatorManager
            )
        ).output.subscribe {

            // If the view model is null, the safe calls make every branch do nothing.
            when (it) {
                // The options dialog's result is forwarded into the selector's view model.
                // IconViewSelected and ListViewSelected set the view mode, and
                // LanguagesSelected pushes the new language list.
                RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput.IconViewSelected -> {
                    (view.viewModel as RadioStationSelectorViewModel?)?.subjects?.iconViewSelected?.onNext(
                        Unit
                    )
                }
                RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput.ListViewSelected -> {
                    (view.viewModel as RadioStationSelectorViewModel?)?.subjects?.listViewSelected?.onNext(
                        Unit
                    )
                }
                is RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput.LanguagesSelected -> {
                    (view.viewModel as RadioStationSelectorViewModel?)?.subjects?.languagesSubject?.onNext(
                        it.languages
                    )
                }
                else -> {
                    // No op
                }
            }
        }.disposedBy(disposeBag)
    }

    /**
     * Called for both DismissOutput and PlayStationOutput.
     */
    private fun onDismissRequested() {
        // Subscribers to finished() release this coordinator before the sheet goes away.
        closeSubject.onNext(Unit)
        view.dismiss()
    }
}
