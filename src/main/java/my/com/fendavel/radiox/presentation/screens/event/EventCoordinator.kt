/*
 * Runs the event screen: it builds the event fragment and reacts to its view model's actions by
 * closing, opening the QR scanner, or showing scanner instructions. Each sub-flow (scanner, user
 * registration, redemption, coupon status, survey, the three tab listings) is started as a child
 * coordinator, and its output is handled here. Those handlers push results back into the event
 * view model's int and string subjects and into the retry signals of the cached listing fragments.
 * The inner pager adapter creates those tab fragments on first use and stores them in nullable
 * fields that the handlers read. start must run first, since it sets the lateinit view that every
 * handler uses; all subscriptions are added to disposeBag.
 */
package my.com.fendavel.radiox.presentation.screens.event

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import coordinator.Coordinator
import coordinator.CoordinatorManager
import app.di.AppComponent as PresentationComponent
import app.navigation.Navigator
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.CouponStatus
import my.com.fendavel.radiox.core.models.CouponTransactionType
import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator
import my.com.fendavel.radiox.presentation.screens.couponhistorylisting.CouponHistoryListingCoordinator
import my.com.fendavel.radiox.presentation.screens.couponhistorylisting.CouponHistoryListingFragment
import my.com.fendavel.radiox.presentation.screens.couponhistorylisting.CouponHistoryListingViewModel
import my.com.fendavel.radiox.presentation.screens.couponlisting.CouponListingCoordinator
import my.com.fendavel.radiox.presentation.screens.couponlisting.CouponListingFragment
import my.com.fendavel.radiox.presentation.screens.couponlisting.CouponListingViewModel
import my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction.CouponQrScannerInstructionCoordinator
import my.com.fendavel.radiox.presentation.screens.couponqrscannerinstruction.CouponQrScannerInstructionViewModel
import my.com.fendavel.radiox.presentation.screens.couponstatus.CouponStatusCoordinator
import my.com.fendavel.radiox.presentation.screens.couponstatus.CouponStatusViewModel
import my.com.fendavel.radiox.presentation.screens.couponsurvey.CouponSurveyCoordinator
import my.com.fendavel.radiox.presentation.screens.couponsurvey.CouponSurveyFragment
import my.com.fendavel.radiox.presentation.screens.eCouponQR.CouponQRScannerCoordinator
import my.com.fendavel.radiox.presentation.screens.eCouponQR.CouponQRScannerFragment
import my.com.fendavel.radiox.presentation.screens.eCouponQR.CouponQRScannerViewModel
import my.com.fendavel.radiox.presentation.screens.eCouponSelection.CouponRedemptionCoordinator
import my.com.fendavel.radiox.presentation.screens.eCouponSelection.CouponRedemptionFragment
import my.com.fendavel.radiox.presentation.screens.eCouponSelection.CouponRedemptionViewModel
import my.com.fendavel.radiox.presentation.screens.ecouponEventUserRegistration.EventUserRegistrationCoordinator
import my.com.fendavel.radiox.presentation.screens.ecouponEventUserRegistration.EventUserRegistrationFragment
import my.com.fendavel.radiox.presentation.screens.ecouponEventUserRegistration.EventUserRegistrationViewModel
import my.com.fendavel.radiox.presentation.screens.vendorlisting.VendorListingCoordinator
import my.com.fendavel.radiox.presentation.screens.vendorlisting.VendorListingFragment

/**
 * Ties the event screen's actions to the child coordinators it starts, and refreshes the tab
 * listings when a child flow ends.
 */
class EventCoordinator(presentationComponent: PresentationComponent, navigationManager: Navigator, coordinatorManager: CoordinatorManager) : BaseCoordinator<EventViewModel.EventAction>(presentationComponent, navigationManager, coordinatorManager) {
    /**
     * Set only in start; any handler or adapter call made before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: EventFragment
    /**
     * Filled by EventPagerAdapter for position 0 and null until that tab is first requested, so
     * retry signals sent earlier are skipped by the safe calls.
     */
    private var couponListingFragment: CouponListingFragment? = null
    private var couponHistoryListingFragment: CouponHistoryListingFragment? = null
    private var vendorListingFragment: VendorListingFragment? = null
    private val TAG = EventCoordinator::class.java.simpleName
    /**
     * Emits once for each Close action, through notifyFinished, and is exposed as finished() of
     * the coordinator returned by start. A PublishSubject does not replay, so a subscriber that
     * joins after the emission misses it.
     */
    private val unitSubject = PublishSubject.create<Unit>()
    override fun start(): Coordinator<EventViewModel.EventAction> {
        view = EventFragmentProvider(this@EventCoordinator.presentationComponent).build()
        showView(view)
        view.coordinator = this@EventCoordinator
        // viewModel is nullable; when it is null here, no subscription is made and Close, ScanQr
        // and ShowQrInstruction are never handled.
        view.viewModel?.output?.subscribe {
            when (it) {
                is EventViewModel.EventAction.Close ->
                    notifyFinished()
                EventViewModel.EventAction.ScanQr -> {
                    showQRScanner()
                }

                EventViewModel.EventAction.ShowQrInstruction -> {
                    showQrInstructionPopup()
                }
            }
        }?.addTo(this@EventCoordinator.disposeBag)
        // output is read from the fragment on each access, and requireNotNull throws
        // IllegalStateException if the viewModel is null at that moment.
        return object : Coordinator<EventViewModel.EventAction>{
            override fun finished() = unitSubject

            override val output get() = requireNotNull(view.viewModel).output

        }
    }

    /**
     * Called for ScanQr and for NavigateToRedeem from the coupon listing, so both entry points
     * share this output handling; callers ignore the returned fragment.
     */
    private fun showQRScanner(): CouponQRScannerFragment {
        val coordinator = CouponQRScannerCoordinator(this.presentationComponent, this.navigationManager, this.coordinatorManager)
        coordinate(coordinator).output.subscribe({ output ->
            when (output) {
                is CouponQRScannerViewModel.Output.NavigateToUserRegistration -> {
                    showEventUserRegistration(output.qrCode)
                }
                is CouponQRScannerViewModel.Output.NavigateToCouponRedeem -> {
                    showCouponRedemption(output.qrCode)
                }
                is CouponQRScannerViewModel.Output.ShowCouponStatus -> {
                    showCouponStatusDialog(output.couponStatus)
                }
                is CouponQRScannerViewModel.Output.ShowError -> {
                    // On a scan error both listings are asked to reload before the message goes to
                    // the event view model. A tab that has not been built yet is skipped.
                    couponHistoryListingFragment?.viewModel?.actions?.retry?.onNext(Unit)
                    couponListingFragment?.viewModel?.retry?.retrySignal?.onNext(Unit)
                    view.viewModel?.subjects()?.stringSubject()?.onNext(output.errorMessage)
                }
                else -> {}
            }

        }, ::handleOnError).addTo(this.disposeBag)
        return coordinator.view
    }

    /**
     * The popup's outputs are ignored; the subscription only routes stream errors to
     * handleOnError.
     */
    private fun showQrInstructionPopup(): Coordinator<CouponQrScannerInstructionViewModel.Output> {
        val coordinator = coordinate(
            CouponQrScannerInstructionCoordinator(this.presentationComponent, this.navigationManager, this.coordinatorManager)
        )
        coordinator.output.subscribe({ }, ::handleOnError).addTo(this.disposeBag)
        return coordinator
    }

    /**
     * Builds the vendor tab on the adapter's first request for position 2; its outputs are not
     * acted on.
     */
    private fun showVendorListing(): VendorListingFragment {
        val coordinator = VendorListingCoordinator(presentationComponent, navigationManager, coordinatorManager)
        coordinate(coordinator).output.subscribe({ }, ::handleOnError).addTo(this.disposeBag)
        return coordinator.view
    }

    /**
     * Signals finished before clearNavigation, so subscribers to finished() get the event before
     * navigation is cleared.
     */
    private fun notifyFinished() {
        this.unitSubject.onNext(Unit)
        this.clearNavigation()
    }

    /**
     * In the history tab, selecting an entry opens the same status dialog that follows a scan, so
     * its dismiss and confirm handling applies here too.
     */
    private fun showCouponHistoryListingFragment(): CouponHistoryListingFragment {
        val coordinator = CouponHistoryListingCoordinator(this.presentationComponent, this.navigationManager, this.coordinatorManager)
        coordinate(coordinator).output.subscribe({ output ->
            when (output) {
                is CouponHistoryListingViewModel.Output.NavigateToCouponHistoryDetail -> {
                    showCouponStatusDialog(output.status)
                }
                else -> {}
            }

        }, ::handleOnError).addTo(this.disposeBag)

        return coordinator.view
    }

    private fun showCouponListing(): CouponListingFragment {
        val coordinator = CouponListingCoordinator(this.presentationComponent, this.navigationManager, this.coordinatorManager)
        coordinate(coordinator).output.subscribe({ output ->
            when (output) {
                CouponListingViewModel.Output.NavigateToRedeem -> {
                    // Redeem from the listing opens the same scanner flow as ScanQr,
                    // with the same output handling.
                    showQRScanner()
                }
            }

        }, ::handleOnError).addTo(this.disposeBag)
        return coordinator.view
    }

    /**
     * The scanned code is passed to the redemption coordinator's constructor; a status result from
     * that flow opens the status dialog.
     */
    private fun showCouponRedemption(qrCode: String): CouponRedemptionFragment {
        val coordinator = CouponRedemptionCoordinator(this.presentationComponent, this.navigationManager, this.coordinatorManager, qrCode)
        coordinate(coordinator).output.subscribe({ output ->
            when (output) {
                is CouponRedemptionViewModel.Output.CouponRedemptionOutputShowStatus -> {
                    showCouponStatusDialog(output.couponStatus)
                }
                else -> {}
            }

        }, ::handleOnError).addTo(this.disposeBag)
        return coordinator.view
    }

    /**
     * Acts on the dialog's result only for a successful transaction. For example, a Redemption
     * with detail.successful true that is Dismissed sends 1 to intSubject and reloads both
     * listings. A successful Claim that is Dismissed sends 0. A null detail makes the check false,
     * so nothing is refreshed.
     */
    private fun showCouponStatusDialog(couponStatus: CouponStatus): Coordinator<CouponStatusViewModel.Output> {
        val coordinator = coordinate(CouponStatusCoordinator(this.presentationComponent, this.navigationManager, this.coordinatorManager, couponStatus))
        coordinator.output.subscribe({ output ->
            val dismissed = (output == CouponStatusViewModel.Output.Dismissed)
            if (dismissed) {
                // Only Redemption and Claim are handled; any other transaction type is ignored on
                // dismiss.
                when (couponStatus.type) {
                    CouponTransactionType.Redemption -> {
                        if (couponStatus.detail?.successful == true) {
                            view.viewModel?.subjects()?.intSubject()?.onNext(1)
                            couponHistoryListingFragment?.viewModel?.actions?.retry?.onNext(Unit)
                            couponListingFragment?.viewModel?.retry?.retrySignal?.onNext(Unit)
                        }
                    }
                    CouponTransactionType.Claim -> {
                        if (couponStatus.detail?.successful == true) {
                            view.viewModel?.subjects()?.intSubject()?.onNext(0)
                            couponListingFragment?.viewModel?.retry?.retrySignal?.onNext(Unit)
                            couponHistoryListingFragment?.viewModel?.actions?.retry?.onNext(Unit)
                        }
                    }
                    else -> {}
                }

            }
            else{
                // On Confirmed only Redemption is handled, and a confirmed Claim does nothing.
                // Outputs that are neither Dismissed nor Confirmed fall through with no effect.
                val confirm = (output == CouponStatusViewModel.Output.Confirmed)
                if (confirm) {
                    when (couponStatus.type) {
                        CouponTransactionType.Redemption -> {
                            if (couponStatus.detail?.successful == true) {
                                view.viewModel?.subjects()?.intSubject()?.onNext(1)
                                couponHistoryListingFragment?.viewModel?.actions?.retry?.onNext(Unit)
                                couponListingFragment?.viewModel?.retry?.retrySignal?.onNext(Unit)
                            }

                            // Runs after the success check, so the survey opens on confirm even
                            // when the redemption was not successful.
                            showCouponSurvey("https://www.surveymonkey.com/r/EVENT2022")


                        }
                        else -> {}
                    }

                }

            }

        }, ::handleOnError).addTo(this.disposeBag)
        return coordinator

    }

    /**
     * The survey link is passed to the child coordinator's constructor; its outputs are ignored
     * apart from errors.
     */
    private fun showCouponSurvey(surveyLink : String) : CouponSurveyFragment {
        val coordinator = CouponSurveyCoordinator(this.presentationComponent, this.navigationManager, this.coordinatorManager, surveyLink)
        coordinate(coordinator).output.subscribe({ }, ::handleOnError).addTo(this.disposeBag)

        return coordinator.view
    }

    /**
     * Registration reports either a coupon status, which opens the status dialog, or an error. The
     * error path is handled like a scanner error: both listings reload and the message is sent to
     * the string subject.
     */
    private fun showEventUserRegistration(qrCode : String): EventUserRegistrationFragment {
        val coordinator = EventUserRegistrationCoordinator(this.presentationComponent, this.navigationManager, this.coordinatorManager, qrCode)
        coordinate(coordinator).output.subscribe({ output ->
            when (output) {
                is EventUserRegistrationViewModel.EventUserRegistrationOutput.EventUserRegistrationOutputCouponStatus -> {
                    showCouponStatusDialog(output.couponStatus)
                }
                is EventUserRegistrationViewModel.EventUserRegistrationOutput.EventUserRegistrationOutputError -> {
                    couponHistoryListingFragment?.viewModel?.actions?.retry?.onNext(Unit)
                    couponListingFragment?.viewModel?.retry?.retrySignal?.onNext(Unit)
                    view.viewModel?.subjects()?.stringSubject()?.onNext(output.errorMessage)
                }
                else -> {}
            }
        }, ::handleOnError).addTo(this.disposeBag)
        return coordinator.view
    }

    /**
     * Declared inner so it can read and assign the coordinator's cached tab fragments; getItem is
     * what starts the listing coordinators.
     */
    inner class EventPagerAdapter(fm : FragmentManager) : FragmentPagerAdapter(fm){
        override fun getItem(position: Int): Fragment {
            return when(position){
                0 -> {
                    // The first request for a position starts the child coordinator and caches its
                    // fragment. Later requests return the same instance, so the listing's
                    // coordinator and subscription are not created twice.
                    if(couponListingFragment == null){
                        couponListingFragment = showCouponListing()
                    }
                    return couponListingFragment!!
                }
                1 -> {
                    if(couponHistoryListingFragment == null){
                        couponHistoryListingFragment = showCouponHistoryListingFragment()
                    }
                    return couponHistoryListingFragment!!
                }
                2 -> {
                    if(vendorListingFragment == null){
                        vendorListingFragment = showVendorListing()
                    }

                    return vendorListingFragment!!
                }

                else -> showCouponListing()
            }
        }

        /**
         * Must match the positions handled in getItem and getPageTitle: 0 coupons, 1 history, 2
         * vendors.
         */
        override fun getCount(): Int {
            return 3
        }

        /**
         * Positions outside 0..2 reuse the first tab's title, mirroring the fallback in getItem.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when(position){
                0 -> "E-COUPON"
                1 -> "HISTORY"
                2 -> "VENDOR LIST"
                else -> "E-COUPON"
            }
        }
    }
}
