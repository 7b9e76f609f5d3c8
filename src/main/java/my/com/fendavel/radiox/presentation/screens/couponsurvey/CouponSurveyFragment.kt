/*
 * Shows the coupon survey dialog and feeds its user events to the presenter view model. On start
 * it asks the presenter to create its dependencies. In setupObservers it wraps back presses, close
 * clicks and go clicks into a CouponSurveyViewEvents object and binds it to the presenter.
 */
package my.com.fendavel.radiox.presentation.screens.couponsurvey

import android.view.LayoutInflater
import com.jakewharton.rxbinding3.view.clicks
import app.databinding.CouponSurveyBinding
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.presentation.screens.base.BaseDialogFragment
import io.reactivex.Observable
class CouponSurveyFragment : BaseDialogFragment<CouponSurveyViewModel, CouponSurveyBinding>(
) {
    private val canonicalName = CouponSurveyFragment::class.java.canonicalName

    override fun onStarted() {
        super.onStarted()
        // Without a presenter the dependency step is skipped rather than failing.
        val viewModel = presenter ?: return
        viewModel.createDependencies()
    }

    override fun setupObservers() {
        super.setupObservers()
        val viewEvent = object : CouponSurveyViewModel.CouponSurveyViewEvents {
            // position is inherited from ScreenContract.Signals and here carries the dialog's back
            // button presses.
            override val position: Observable<Long>
                get() = this@CouponSurveyFragment.backButtonPresses()
            // Each read of these getters calls clicks() on the view again, creating a new
            // observable.
            override val closeClicks: Observable<Unit>
                get() = binding.cvClose.clicks()
            override val goClicks: Observable<Unit>
                get() = binding.btnCouponSurveyGo.clicks()
        }
        // The returned disposable is kept in disposeBag; with no presenter, nothing is bound.
        presenter?.bindEvents(viewEvent)?.addTo(disposeBag)
    }

    override fun createBinding(inflater: LayoutInflater): CouponSurveyBinding {
        return CouponSurveyBinding.inflate(inflater)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun setupViews() {
        super.setupViews()
    }

}
