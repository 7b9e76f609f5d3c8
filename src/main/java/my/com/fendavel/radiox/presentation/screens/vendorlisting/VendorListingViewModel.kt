/*
 * Defines the contract between the vendor listing screen and its view model. The view passes its
 * event streams to bindEvents and reads vendors and error messages from state, and the returned
 * Disposable ends that binding.
 */
package my.com.fendavel.radiox.presentation.screens.vendorlisting

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.VendorModel
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface VendorListingViewModel : ScreenContract {

    fun bindEvents(viewEvent: VendorListingViewEvents): Disposable

    val state: VendorListingViewState

    val output: Observable<VendorListingOutput>

    interface VendorListingInput

    /**
     * The private constructor limits subclasses to ones declared inside this class's own body.
     */
    abstract class VendorListingOutput private constructor() : ScreenContract.Marker

    interface VendorListingViewEvents : ScreenContract.Signals {
        val viewAppeared: Observable<Unit>
        val pageLoad: Observable<Unit>
        val refresh: Observable<Unit>
    }

    interface VendorListingViewState : ScreenContract.StateSignals {
        val vendors: Observable<List<VendorModel>>
        val error: Observable<String>
    }
}
