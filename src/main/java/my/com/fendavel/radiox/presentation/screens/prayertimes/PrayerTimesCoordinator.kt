/*
 * Builds the prayer-times fragment and exposes its view model's output and a dismissal stream as a
 * coordinator.
 */
package my.com.fendavel.radiox.presentation.screens.prayertimes

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class PrayerTimesCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<PrayerTimesViewModel.Output>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    private val dismissSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Set only by start; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var view: PrayerTimesFragment
        private set

    override fun start(): Coordinator<PrayerTimesViewModel.Output> {
        view = PrayerTimesScreen(presentationComponent).build()
        return object : Coordinator<PrayerTimesViewModel.Output> {
            // Reads the view model on every access; requireNotNull throws IllegalArgumentException
            // if the fragment has none.
            override val output: Observable<PrayerTimesViewModel.Output> get() = requireNotNull(view.viewModel).output
            // A PublishSubject, so a subscriber sees only emissions made after it subscribes.
            override fun finished(): Observable<Unit> = dismissSubject
        }
    }

}
