/*
 * Defines the scanner screen contract. The view supplies back, close and scanned-code streams
 * through ViewEvent. bind turns them into Output navigation and status values, plus error and
 * finished events.
 */
package my.com.fendavel.radiox.presentation.screens.eCouponQR

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import my.com.fendavel.radiox.core.models.CouponStatus
import my.com.fendavel.radiox.presentation.screens.base.ScreenContract

interface CouponQRScannerViewModel : ScreenContract {
    interface ViewEvent : ScreenContract.Signals {
        val backClicks: Observable<Unit>
        val closeClicks: Observable<Unit>
        val qrCodeScanned: Observable<String>
    }

    interface CouponQRScannerEvents : ScreenContract.StateSignals {
        val error: Observable<String>
        val finished: Observable<Unit>
    }

    val output: Observable<Output>

    val events: CouponQRScannerEvents

    fun bind(viewEvent: ViewEvent): Disposable

    sealed class Output : ScreenContract.Marker {
        object NavigateBack : Output()
        /**
         * Both navigation cases keep the scanned text, and as data classes two instances with
         * equal codes compare equal.
         */
        data class NavigateToCouponRedeem(val qrCode: String) : Output()
        data class NavigateToUserRegistration(val qrCode: String) : Output()
        class ShowCouponStatus(val couponStatus: CouponStatus) : Output()
        class ShowError(val errorMessage: String) : Output()
    }

    /**
     * Input has no members; the default view model only holds an empty instance of it.
     */
    interface Input
}
