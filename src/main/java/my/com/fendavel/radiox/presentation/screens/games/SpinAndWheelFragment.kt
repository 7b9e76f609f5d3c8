package my.com.fendavel.radiox.presentation.screens.games

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.adapters.UiHelper
import app.databinding.WheelScreenBinding
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import my.com.fendavel.android.shared.commons.observables.addTo
import my.com.fendavel.radiox.core.models.GamificationDialogScreen
import my.com.fendavel.radiox.core.models.Prize
import my.com.fendavel.radiox.presentation.commons.view.FortuneWheelContainerView
import my.com.fendavel.radiox.presentation.screens.base.BaseFragment

/**
 * The spin-the-wheel screen. The view hands its signals to the view model through set and renders
 * the state streams with the SpinAndWheelFragment* pieces beside it.
 */
class SpinAndWheelFragment : BaseFragment<SpinAndWheelViewModel, WheelScreenBinding>() {

    private val spinFinishedSubject = PublishSubject.create<Unit>()
    private val loginResultSubject = PublishSubject.create<Pair<Boolean, String>>()
    private val loadingDialog by lazy { SpinAndWheelFragmentNewLoadingDialog() }

    override fun createBinding(inflater: LayoutInflater): WheelScreenBinding {
        return WheelScreenBinding.inflate(inflater)
    }

    override fun onViewInit() {
        super.onViewInit()
        // The wheel reports the end of a spin once the view model has set its result index.
        binding.wheelView.listener = object : FortuneWheelContainerView.PrizeListener {
            override fun onSpinEnd(item: Prize) {
                spinFinishedSubject.onNext(Unit)
            }
        }
    }

    override fun setViewModelViewEvent() {
        super.setViewModelViewEvent()
        val viewEvent = object : SpinAndWheelViewModel.SpinAndWheelInputs {
            override fun viewCreated(): Observable<Unit> = Observable.just(Unit)
            // The close button asks first through the quit dialog; its quit button closes.
            override fun clickClose(): Observable<Unit> = quitButtonPressed
            override fun clickBack(): Observable<Unit> = binding.closeButton.clicks()
            override fun backPressed(): Observable<Unit> = observeBackPressed().map { }
            override fun clickSpin(): Observable<Unit> = binding.wheelView.clicks()
            override fun spinFinished(): Observable<Unit> = spinFinishedSubject
            override fun clickClaim(): Observable<Unit> = binding.confirmLayout.confirmButton.clicks()
            override fun submitBasicUserDetail() = binding.basicDetailLayout.submitButton.clicks()
                .map(SpinAndWheelFragmentClickSubmitInBasicDetails(this@SpinAndWheelFragment))
            override fun submitSlogan() = binding.sloganLayout.submitButton.clicks()
                .map(SpinAndWheelFragmentSubmitSlogan(this@SpinAndWheelFragment))
            override fun submitUserDetail() = binding.userDetailLayout.submitButton.clicks()
                .map(SpinAndWheelFragmentSubmitUserDetail(this@SpinAndWheelFragment))
            override fun clickPlayAgain(): Observable<Unit> = binding.layoutThankYou.playAgainButton.clicks()
            override fun toggleUserDetail() = binding.userDetailLayout.previousEntryCheckBox.clicks()
                .map(SpinAndWheelFragmentClickUserDetailPreviousEntry(this@SpinAndWheelFragment))
            override fun clickTerms(): Observable<Unit> = binding.titleView.clicks()
            override fun clickTryAgain(): Observable<Unit> = okSubject
            override fun clickInfo(): Observable<Unit> = binding.iconView.clicks()
            override fun clickThanksClose(): Observable<Unit> = binding.layoutThankYou.closeButton.clicks()
            override fun clickBanner(): Observable<Unit> = binding.layoutThankYou.ivThankYou.clicks()
            override fun clickContinue(): Observable<Unit> = gamificationButtonPressed
            // This layout has no next button.
            override fun clickNext(): Observable<Unit> = Observable.never()
            override fun sloganChanged(): Observable<String> =
                binding.sloganLayout.sloganInput.textChanges().skipInitialValue().map { it.toString() }
            override fun loginResult(): Observable<Pair<Boolean, String>> = loginResultSubject
            override fun clickQuitConfirm(): Observable<Unit> = quitButtonPressed
        }
        viewModel?.set(viewEvent)?.addTo(disposeBag)
    }

    override fun bindViewData() {
        super.bindViewData()
        val state = viewModel?.getState() ?: return
        state.getPrizes()
            .subscribe(SpinAndWheelFragmentBindPrizes(binding), SpinAndWheelFragmentBindViewData6)
            .addTo(disposeBag)
        state.getWheelSetting()
            .subscribe(SpinAndWheelFragmentApplySetting(binding, this), SpinAndWheelFragmentErrorIgnored10)
            .addTo(disposeBag)
        state.getMessageText()
            .subscribe(SpinAndWheelFragmentShowMessage(binding), SpinAndWheelFragmentErrorIgnored12)
            .addTo(disposeBag)
        state.getPrizeIndex()
            .subscribe(SpinAndWheelFragmentShowResult(binding), SpinAndWheelFragmentErrorIgnored14)
            .addTo(disposeBag)
        state.getSpinStart()
            .subscribe(SpinAndWheelFragmentStartSpin(binding), SpinAndWheelFragmentErrorIgnored16)
            .addTo(disposeBag)
        state.getBasicUserError()
            .subscribe(SpinAndWheelFragmentShowBasicDetailError(binding, this), SpinAndWheelFragmentBindViewData34)
            .addTo(disposeBag)
        state.getUserInfo()
            .subscribe(SpinAndWheelFragmentShowUserDetail(binding), SpinAndWheelFragmentBindViewData36)
            .addTo(disposeBag)
        state.getDialogDismiss()
            .subscribe(SpinAndWheelFragmentResetPreviousEntryCheck(binding), SpinAndWheelFragmentBindViewData38)
            .addTo(disposeBag)
        state.getEnabled()
            .subscribe(SpinAndWheelFragmentSetSubmitEnabled(binding), SpinAndWheelFragmentBindViewData48)
            .addTo(disposeBag)
        state.getUserError()
            .subscribe(
                SpinAndWheelFragmentShowUserDetailError(binding, this),
                SpinAndWheelFragmentErrorIgnored18
            )
            .addTo(disposeBag)
        state.getUlmProfile()
            .subscribe(SpinAndWheelFragmentUpdateProfileButtons(binding), SpinAndWheelFragmentErrorIgnored20)
            .addTo(disposeBag)
        state.isLoading
            .subscribe({ showLoading(it) }, SpinAndWheelFragmentErrorIgnored22)
            .addTo(disposeBag)
        state.getDialog()
            .subscribe({ showQuitDialogForGamification(it) }, SpinAndWheelFragmentErrorIgnored24)
            .addTo(disposeBag)
        state.getMaxChanceReached()
            .subscribe(
                { showQuitDialogForGamification(GamificationDialogScreen.MAX_CHANCE_DIALOG) },
                SpinAndWheelFragmentErrorIgnored26
            )
            .addTo(disposeBag)
        state.getMaxAttemptReached()
            .subscribe(
                { showQuitDialogForGamification(GamificationDialogScreen.MAX_ATTEMPT_DIALOG) },
                SpinAndWheelFragmentErrorIgnored28
            )
            .addTo(disposeBag)
        state.getTitleAndMessage()
            .subscribe(
                { Toast.makeText(requireContext(), "${it.first}\n${it.second}", Toast.LENGTH_SHORT).show() },
                SpinAndWheelFragmentErrorIgnored30
            )
            .addTo(disposeBag)
        state.getSpinFailed()
            .subscribe({ showServerErrorDialog() }, SpinAndWheelFragmentErrorIgnored32)
            .addTo(disposeBag)
        // Each step of the flow shows its own panel: the prize, the basic details, the slogan, the
        // claim form and the thank-you panel.
        state.getSpinItem().subscribe({
            binding.confirmLayout.prizeText.text = it.displayText
            showPanel(binding.confirmLayout.root)
        }, SpinAndWheelFragmentBindViewData40).addTo(disposeBag)
        state.getBasicUserInfo()
            .subscribe({ showPanel(binding.basicDetailLayout.root) }, SpinAndWheelFragmentBindViewData42)
            .addTo(disposeBag)
        state.getShowSlogan()
            .subscribe({ showPanel(binding.sloganLayout.root) }, SpinAndWheelFragmentBindViewData44)
            .addTo(disposeBag)
        state.getShowUserDetail().subscribe({
            // The claim button disabled the forms' submit; the claim form opens ready to submit.
            binding.userDetailLayout.submitButton.isEnabled = true
            showPanel(binding.userDetailLayout.root)
        }, SpinAndWheelFragmentBindViewData46).addTo(disposeBag)
        state.getClaimed()
            .subscribe({ showPanel(binding.layoutThankYou.root) }, SpinAndWheelFragmentBindViewData46)
            .addTo(disposeBag)
    }

    override fun onResume() {
        super.onResume()
        // A login link handed to the root activity carries the code that logs the user in.
        val data = rootActivity?.intent?.dataString
        if (rootActivity?.isFromNewIntent() == true && !data.isNullOrEmpty()) {
            rootActivity?.setFromNewIntent(false)
            val code = Uri.parse(data).takeIf { it.isHierarchical }?.getQueryParameter("code").orEmpty()
            loginResultSubject.onNext(Pair(code.isNotEmpty(), code))
        }
    }

    override fun onPause() {
        super.onPause()
        binding.wheelView.stopAllSounds()
    }

    override fun onDestroyView() {
        binding.wheelView.releasePlayer()
        super.onDestroyView()
    }

    private fun showPanel(panel: View) {
        listOf(
            binding.confirmLayout.root,
            binding.basicDetailLayout.root,
            binding.sloganLayout.root,
            binding.userDetailLayout.root,
            binding.layoutThankYou.root
        ).forEach { UiHelper.setVisibilityState(it, it == panel) }
    }

    private fun showLoading(loading: Boolean) {
        if (loadingDialog.isAdded) {
            loadingDialog.dismiss()
        }
        if (loading) {
            loadingDialog.show(requireActivity().supportFragmentManager, "loading")
        }
    }

    internal fun currentBinding(): WheelScreenBinding = binding

    companion object {
        /** The pieces read the form fields through this. */
        fun getBinding(fragment: SpinAndWheelFragment): WheelScreenBinding = fragment.currentBinding()
    }
}
