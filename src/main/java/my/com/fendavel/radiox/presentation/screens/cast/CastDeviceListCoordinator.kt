/*
 * Shows the cast device list fragment through the navigator and watches its view model output.
 * When an Idle state arrives, it signals the finished stream and clears navigation. start must run
 * first, because it assigns view.
 */
package my.com.fendavel.radiox.presentation.screens.cast

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class CastDeviceListCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager,
    private val origin: CastDeviceListViewModel.Origin,
    private val isCasting: Boolean = false
) : BaseCoordinator<CastDeviceListViewModel.ViewState>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {

    private val eventSubject: PublishSubject<Unit> = PublishSubject.create()

    private val tag = this::class.java.simpleName

    override fun start(): Coordinator<CastDeviceListViewModel.ViewState> {
        // Accessing view before this assignment throws, because it is lateinit.
        view = CastDeviceListFragmentFactory(presentationComponent, origin, isCasting).build()
        navigationManager.addFragment(view)

        view.viewModel?.apply {
            output?.subscribe(
                {
                    // Only Idle ends the flow; every other state is ignored.
                    if (it is CastDeviceListViewModel.ViewState.Idle)
                        onCastingEvent()
                },
                {
                    it.printStackTrace()
                }
            )?.addTo(disposeBag)
        }
        return object : Coordinator<CastDeviceListViewModel.ViewState> {
            /**
             * A PublishSubject does not replay, so a subscriber attached after an Idle event
             * misses it.
             */
            override fun finished(): Observable<Unit> = eventSubject

            /**
             * The getter re-reads viewModel on each access and throws IllegalArgumentException
             * when it is null.
             */
            override val output get() = requireNotNull(view.viewModel).output
        }
    }

    private fun onCastingEvent() {
        // Subscribers are notified before navigation is cleared.
        eventSubject.onNext(Unit)
        clearNavigation()
    }

    lateinit var view: CastDeviceListFragment

}
