/*
 * Starts the vendor-listing screen by building its fragment and keeping the subscription to the
 * view model's output in disposeBag. It returns a Coordinator whose output reads straight from the
 * fragment's view model and whose finished stream is dismissSubject.
 */
package my.com.fendavel.radiox.presentation.screens.vendorlisting

import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import app.navigation.Navigator

class VendorListingCoordinator(
    presentationComponent: AppComponent,
    navigationManager: Navigator,
    coordinatorManager: CoordinatorManager
) : BaseCoordinator<VendorListingViewModel.VendorListingOutput>(
    presentationComponent,
    navigationManager,
    coordinatorManager
) {
    private val tag = VendorListingCoordinator::class.java.simpleName
    /**
     * Assigned only in start(). Reading it before start() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: VendorListingFragment
        private set
    private val dismissSubject: PublishSubject<Unit> = PublishSubject.create()


    override fun start(): Coordinator<VendorListingViewModel.VendorListingOutput> {
        view = VendorListingFragmentProvider(presentationComponent).build()

        // The safe calls mean that nothing is subscribed if the fragment has no view model at this
        // point.
        view
            .viewModel
            ?.output
            ?.subscribe { }
            ?.addTo(disposeBag)

        return object : Coordinator<VendorListingViewModel.VendorListingOutput> {
            override fun finished(): Observable<Unit> =
                dismissSubject

            // The view model is looked up on each read, and requireNotNull throws
            // IllegalArgumentException if it is null then.
            override val output: Observable<VendorListingViewModel.VendorListingOutput>
                get() = requireNotNull(view.viewModel).output

        }
    }
}
