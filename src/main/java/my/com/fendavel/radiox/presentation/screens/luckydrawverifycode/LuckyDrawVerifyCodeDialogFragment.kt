/*
 * Runs the dialog where the user types a lucky draw verification code, and links the code input
 * widget to the presenter. Each complete code from the widget goes into otpSubject. setupObservers
 * hands that subject to the presenter, along with back presses and close-button taps. bindViewData
 * subscribes to the presenter's state and loading streams and redraws the title, subtitle and
 * progress views. Every subscription is added to disposeBag, which ends it with the fragment.
 */
package my.com.fendavel.radiox.presentation.screens.luckydrawverifycode

import android.view.LayoutInflater
import android.view.WindowManager
import android.view.animation.AnimationUtils
import app.adapters.UiHelper
import app.databinding.OtpLayoutBinding
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.disposedBy
import my.com.fendavel.radiox.R
import my.com.fendavel.radiox.presentation.commons.view.OtpCallback
import my.com.fendavel.radiox.presentation.screens.base.BaseDialogFragment
import com.jakewharton.rxbinding3.view.clicks

class LuckyDrawVerifyCodeDialogFragment : BaseDialogFragment<LuckyDrawVerifyCodeDialogViewModel, OtpLayoutBinding>() {
    private val TAG = LuckyDrawVerifyCodeDialogFragment::class.java.canonicalName
    /**
     * A PublishSubject keeps no history, so a code completed before the presenter subscribes is
     * lost.
     */
    private val otpSubject: PublishSubject<String> = PublishSubject.create()

    override fun createBinding(inflater: LayoutInflater): OtpLayoutBinding = OtpLayoutBinding.inflate(inflater)

    override fun bindViewData() {
        super.bindViewData()
        // Loaded once and reused, so every state change replays the same shake animation on the
        // card.
        val shake = AnimationUtils.loadAnimation(requireContext(), R.anim.shake_animation)
        // If there is no presenter, no state or loading subscriptions are made and the views keep
        // their layout defaults.
        presenter?.bindings?.let { bindings ->
            // Every new state clears the entered code, updates the messages and shakes the card
            bindings.state.subscribe { state ->
                binding.otpInput.setOTP("")
                if (state == LuckyDrawVerifyCodeDialogViewModel.ViewState.Idle) {
                    binding.subtitleText.setText(getString(R.string.lucky_draw_verify_subtitle_normal))
                    UiHelper.setVisibilityState(binding.titleText, false)
                } else if (state == LuckyDrawVerifyCodeDialogViewModel.ViewState.Verifying) {
                    binding.subtitleText.setText(getString(R.string.lucky_draw_verify_subtitle_error))
                    UiHelper.setVisibilityState(binding.titleText, true)
                    binding.titleText.setText(getString(R.string.lucky_draw_verify_subtitle_invalid_otp))
                } else if (state is LuckyDrawVerifyCodeDialogViewModel.ViewState.Failure) {
                    binding.subtitleText.setText(getString(R.string.lucky_draw_verify_subtitle_error))
                    UiHelper.setVisibilityState(binding.titleText, true)
                    val message = state.message
                    binding.titleText.setText(message ?: getString(R.string.lucky_draw_verify_subtitle_invalid_otp))
                } else if (state == LuckyDrawVerifyCodeDialogViewModel.ViewState.Success) {
                    binding.subtitleText.setText(getString(R.string.lucky_draw_verify_subtitle_normal))
                    UiHelper.setVisibilityState(binding.titleText, true)
                    binding.titleText.setText(getString(R.string.lucky_draw_congratulations_title))
                }
                binding.card.startAnimation(shake)
            }.disposedBy(disposeBag)

            // The footer divider and progress bar are shown together while loading and hidden
            // together when it ends.
            bindings.isLoading.subscribe { isLoading ->
                UiHelper.setVisibility(binding.footerDivider, isLoading, true)
                UiHelper.setVisibility(binding.progressBar, isLoading, true)
            }.disposedBy(disposeBag)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.otpInput.showKeyboard()
        // This sets the soft input mode on the host activity's window, so the activity resizes
        // when the keyboard opened above appears.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun setupObservers() {
        super.setupObservers()
        // The getters run when the presenter reads them, so clicks() builds a new click stream on
        // each read; the returned Disposable ends this wiring with the fragment.
        presenter?.bindEvents(object : LuckyDrawVerifyCodeDialogViewModel.ViewEvents {
            override val position: Observable<Long>
                get() = backButtonPresses()
            override val otpInput: Observable<String>
                get() = otpSubject
            override val closeClicks: Observable<Unit>
                get() = binding.ivClose.clicks()
        })?.disposedBy(disposeBag)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Feeds completed codes to otpSubject; clearing the input hides the title text so an old
        // error or success message goes away.
        binding.otpInput.setOtpListener(object : OtpCallback {
            override fun onOtpComplete(otp: String) {
                otpSubject.onNext(otp)
            }

            override fun onClear() {
                UiHelper.setVisibilityState(binding.titleText, false)
            }
        })
    }
}
