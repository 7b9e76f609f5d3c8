/*
 * Builds the coupon listing fragment through CouponListingScreen and exposes its view model's
 * output stream as a Coordinator. start must run before view is read, because view is lateinit and
 * only start assigns it. The returned coordinator does not capture the stream up front; it looks
 * up the view model again each time output is read.
 */
package my.com.fendavel.radiox.presentation.screens.couponlisting

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class CouponListingCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<CouponListingViewModel.Output>(
    presentationComponent,
    navigationManager,
    coordinatorManager) {

    private val tag = CouponListingCoordinator::class.java.simpleName

    private val subject = PublishSubject.create<Unit>()
    lateinit var view: CouponListingFragment
        private set

    override fun start(): Coordinator<CouponListingViewModel.Output> {
        // Each call to start builds a new fragment and replaces the previous view.
        view = CouponListingScreen(presentationComponent).build()

        // The subscription is added to disposeBag, so it lasts only as long as that bag.
        view.viewModel?.output?.let { output ->
            output.subscribe {

            }?.let {
                it.addTo(disposeBag)
            }
        }

        return object : Coordinator<CouponListingViewModel.Output> {
            override fun finished() = subject

            override val output: io.reactivex.Observable<CouponListingViewModel.Output> get() {
                // requireNotNull throws IllegalArgumentException here if the fragment has no view
                // model when output is read.
                return requireNotNull(view.viewModel).output
            }
        }
    }
}
