/*
 * Shows the station selector options sheet and reports when it closes. start builds the fragment
 * through its factory with the current sort option and languages, and adds it with the navigator.
 * It also subscribes to the view model's output so that Dismissed runs dismissSelf, and keeps that
 * subscription in disposeBag. The returned coordinator exposes the same output stream to its
 * caller and signals finished through dismissSubject.
 */
package my.com.fendavel.radiox.presentation.screens.radiostationselectoroptions

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import app.navigation.Navigator
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.LanguageModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator

class RadioStationSelectorOptionsCoordinator(
    private val selectedSortOption: String,
    private val selectedLanguages: List<LanguageModel>,
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    private lateinit var view: RadioStationSelectorOptionsFragment
    /**
     * Being a publish subject, it only reaches subscribers attached before dismissal, so callers
     * should subscribe to finished right after start.
     */
    private val dismissSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun start(): Coordinator<RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput> {
        view = RadioStationSelectorOptionsFragmentFactory(
            selectedSortOption,
            selectedLanguages,
            presentationComponent
        ).build()

        navigationManager.addFragment(view)

        (view.viewModel as RadioStationSelectorOptionsViewModel?)?.output
            ?.subscribe {
                // Only Dismissed is handled here. Sort and language outputs reach the caller
                // through the returned coordinator's output.
                when(it) {
                    RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput.Dismissed -> {
                        dismissSelf()
                    }
                    else -> {}
                }
            }?.addTo(disposeBag)

        return object: Coordinator<RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput> {
            // requireNotNull throws if the fragment has no view model at the moment output is
            // read.
            override val output: Observable<RadioStationSelectorOptionsViewModel.RadioStationSelectorOptionsOutput>
                get() = (requireNotNull(view.viewModel) as RadioStationSelectorOptionsViewModel).output
            override fun finished(): Observable<Unit> =
                dismissSubject
        }
    }

    /**
     * Navigation is cleared before finished is signalled, so whoever listens to finished sees the
     * sheet already removed.
     */
    private fun dismissSelf() {
        clearNavigation()
        dismissSubject.onNext(Unit)
    }
}
