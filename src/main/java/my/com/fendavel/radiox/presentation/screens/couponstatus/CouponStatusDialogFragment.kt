/*
 * Bottom sheet that draws a coupon status as one of four layouts: claim, redemption, redemption
 * fallback or fail. bindViewData subscribes to the status stream the view model exposes and
 * redraws on each emission. bindViewEvents hands the view model its done clicks, back presses and
 * start signal. onStart fires that start signal, and only then does the view model publish the
 * status, so the render depends on both bindings being in place. Every successful branch hides all
 * four layouts first, so at most one is visible afterwards.
 */
package my.com.fendavel.radiox.presentation.screens.couponstatus

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.CouponStatusBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.core.models.CouponTransactionType
import my.com.fendavel.radiox.presentation.screens.base.BaseBottomSheetDialogFragment
import app.adapters.UiHelper

class CouponStatusDialogFragment :
    BaseBottomSheetDialogFragment<CouponStatusViewModel, CouponStatusBinding>() {

    /**
     * A PublishSubject keeps nothing, so a start emitted before the view model subscribes in set
     * is lost.
     */
    private val startSubject = PublishSubject.create<Unit>()

    private val canonicalName = CouponStatusDialogFragment::class.java.canonicalName

    override fun createBinding(inflater: LayoutInflater): CouponStatusBinding =
        CouponStatusBinding.inflate(inflater)

    override fun bindViewData() {
        super.bindViewData()
        viewModel?.apply {
            // The stream is backed by a BehaviorSubject, so subscribing after the status was
            // published still delivers the latest one.
            this.createDependencies().couponStatus
                .subscribe({
                    when {
                        // A claim renders only when detail exists and successful is true;
                        // otherwise the screen keeps whatever it showed before, because nothing is
                        // hidden.
                        it.type == CouponTransactionType.Claim -> {
                            it.detail?.apply {
                                if (successful == true) {
                                    hideAllStates()
                                    UiHelper.setVisible(binding.claim.root, true)
                                    // setPadding takes raw pixels, so this spacing is not scaled
                                    // by screen density.
                                    binding.content.setPadding(24, 200, 24, 0)
                                    // An amount of 10 gives "RM10"; a null amount is printed by
                                    // the template as "RMnull".
                                    binding.claim.amountText.text = "RM${this.amount}"
                                    binding.statusImage.setImageResource(R.drawable.ic_done_image)
                                }
                            }
                        }
                        it.type == CouponTransactionType.Redemption -> {
                            val detail = it.detail
                            // A missing detail or a successful value other than true falls through
                            // to the fallback layout.
                            if (detail != null && detail.successful == true) {
                                hideAllStates()
                                UiHelper.setVisible(binding.redemption.root, true)
                                val layoutIcon =
                                    binding.statusImage.layoutParams as ConstraintLayout.LayoutParams
                                // The ratio is width to height. It persists on the same params
                                // object, so it also stays in place for any later render.
                                layoutIcon.dimensionRatio = "1.1:1"
                                // Reassigning the params makes the view apply the changed ratio on
                                // the next layout pass.
                                binding.statusImage.layoutParams = layoutIcon

                                binding.content.setPadding(24, 0, 24, 0)
                                // Three lines: date, vendor, then for example "RM 5 Voucher", with
                                // a space after RM, unlike the claim text.
                                binding.redemption.detailText.text =
                                    "${detail.date}\n${detail.vendorInfo}\nRM ${detail.amount} ${detail.title}"
                                binding.statusImage.setImageResource(R.drawable.ic_coupon_image)
                            } else {
                                hideAllStates()
                                UiHelper.setVisible(binding.redemptionFallback.root, true)
                                binding.content.setPadding(24, 0, 24, 0)
                                binding.statusImage.setImageResource(R.drawable.ic_redemption_fallback_image)

                                // A null title sets the text to null, which leaves the field
                                // empty.
                                binding.redemptionFallback.titleText.text = it.detail?.title
                            }
                        }
                        // Fail ignores detail entirely and uses the same top padding as a claim.
                        it.type == CouponTransactionType.Fail -> {
                            hideAllStates()
                            UiHelper.setVisible(binding.fail.root, true)
                            binding.content.setPadding(24, 200, 24, 0)
                            binding.statusImage.setImageResource(R.drawable.ic_failed_image)
                        }
                        else -> {
                            //no-op
                        }
                    }

                }, {
                    //no-op
                })
                .disposedBy(disposeBag)
        }
    }

    override fun bindViewEvents() {
        super.bindViewEvents()
        viewModel?.apply {
            // set returns the view model's subscriptions, so they are disposed together with this
            // fragment's bag.
            this.set(object :
                CouponStatusViewModel.CouponStatusViewEvents {
                override fun doneClicks(): Observable<Unit> =
                    binding.btnCouponStatusDone.clicks()

                // Back presses reach the view model as the same result that a done click would
                // produce.
                override fun backPresses(): Observable<Long> =
                    backButtonPressed

                override fun screenStarted(): PublishSubject<Unit> =
                    startSubject
            })?.disposedBy(disposeBag)
        }
    }

    override fun onStart() {
        super.onStart()
        // Emits the start signal that the view model reads as screenStarted, which publishes the
        // status to draw, so nothing is rendered before onStart. It fires again on every restart,
        // repeating the analytics and the render.
        startSubject.onNext(Unit)
    }

    override fun isFullHeight(): Boolean = false

    private fun hideAllStates() {
        UiHelper.setVisible(binding.redemption.root, false)
        UiHelper.setVisible(binding.claim.root, false)
        UiHelper.setVisible(binding.redemptionFallback.root, false)
        UiHelper.setVisible(binding.fail.root, false)
    }

    /**
     * Peek height follows the sheet's measured height, which is 0 until it has been laid out.
     */
    override fun getPeekHeight(): Int = binding.sheet.height

    override fun onDestroyView() {
        super.onDestroyView()
        //no-op
    }
}
