/*
 * Builds the coupon history listing fragment and exposes its view model's output stream as a
 * coordinator. start has to run before requireFragment or the output getter, since both read the
 * fragment that start creates and stores.
 */
package my.com.fendavel.radiox.presentation.screens.couponhistorylisting

import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import io.reactivex.Observable
import app.di.AppComponent as PresentationComponent
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.navigation.Navigator

class CouponHistoryListingCoordinator constructor(
    presentationComponent: PresentationComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<CouponHistoryListingViewModel.Output>(
    presentationComponent = presentationComponent,
    navigationManager = navigationManager,
    coordinatorManager = coordinatorManager
) {
    private val tag: String = CouponHistoryListingCoordinator::class.java.simpleName
    private val refreshSubject = PublishSubject.create<Unit>()
    lateinit var view: CouponHistoryListingFragment


    override fun start(): Coordinator<CouponHistoryListingViewModel.Output> {
        view = CouponHistoryListingBuilder(presentationComponent).build()

        // The empty subscriber keeps the view model's output subscribed for as long as disposeBag
        // lives. If viewModel is null, the safe calls skip the subscription entirely.
        view.viewModel?.output?.subscribe { }?.addTo(disposeBag)

        return object : Coordinator<CouponHistoryListingViewModel.Output> {
            override fun finished(): Observable<Unit> {
                return refreshSubject
            }


            override val output: Observable<CouponHistoryListingViewModel.Output> get() {
                // The view model is read again on each access, so this throws
                // IllegalArgumentException if the fragment has no view model at that moment.
                return requireNotNull(view.viewModel).output
            }

        }


    }

    fun requireFragment() = view

}
