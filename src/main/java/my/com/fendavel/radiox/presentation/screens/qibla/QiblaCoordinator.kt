/*
 * Runs the Qibla screen. start builds and shows the fragment, then reacts to its view model's
 * outputs, finishing the flow on Dismissed and opening app settings on OpenSettings. The returned
 * Coordinator exposes finishSubject as finished() and forwards the view model's output. Both read
 * the lateinit view, so start must run before either is used.
 */
package my.com.fendavel.radiox.presentation.screens.qibla

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.DeeplinkModel
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class QiblaCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val deeplinkModel: DeeplinkModel
) : BaseCoordinator<QiblaViewModel.QiblaOutput>(
    presentationComponent, navigationManager, coordinatorManager
) {
    private val finishSubject = PublishSubject.create<Unit>()
    private lateinit var view: QiblaFragment

    /**
     * Listeners on finished() are notified before navigation is cleared.
     */
    private fun finishFlow() {
        finishSubject.onNext(Unit)
        clearNavigation()
    }

    private fun openAppSettings() {
        navigationManager.openAppSettings()
    }

    override fun start(): Coordinator<QiblaViewModel.QiblaOutput> {
        view = QiblaFragmentBuilder(presentationComponent, deeplinkModel).build()
        showView(view)

        (view.viewModel as QiblaViewModel?)?.let {
            it.output?.subscribe(
                { output ->
                    when (output) {
                        QiblaViewModel.QiblaOutput.Dismissed -> finishFlow()
                        // Opening app settings does not finish the flow.
                        QiblaViewModel.QiblaOutput.OpenSettings -> openAppSettings()
                    }
                },
                {}
            )?.addTo(disposeBag)
        }

        return object : Coordinator<QiblaViewModel.QiblaOutput> {
            override fun finished(): Observable<Unit> =
                finishSubject

            override val output: Observable<QiblaViewModel.QiblaOutput>
                get() = (requireNotNull(view.viewModel) as QiblaViewModel).output
        }
    }
}
