/*
 * Puts the ULM login web screen into the coordinator flow. start() pushes a new
 * UlmLoginWebViewFragment through showView and returns an inline Coordinator built on the spot.
 */
package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

import app.di.AppComponent
import app.navigation.Navigator
import coordinator.Coordinator
import coordinator.CoordinatorManager
import io.reactivex.Observable
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator

/**
 * Shows the ULM login web page. It routes no UlmLoginAction values and never finishes by itself.
 */
class UlmLoginCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<UlmLoginViewContract.UlmLoginAction>(presentationComponent, navigationManager, coordinatorManager) {

    override fun start(): Coordinator<UlmLoginViewContract.UlmLoginAction> {
        showView(UlmLoginWebViewFragment())
        // Observable.never() neither emits nor completes, so anything subscribed to finished or
        // output keeps waiting until it disposes its own subscription.
        return object : Coordinator<UlmLoginViewContract.UlmLoginAction> {
            override fun finished(): Observable<Unit> = Observable.never()
            override val output: Observable<UlmLoginViewContract.UlmLoginAction> get() = Observable.never()
        }
    }
}
